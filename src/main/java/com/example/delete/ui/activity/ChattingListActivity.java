/*
 * Shows the stored messages of one chat, chosen by the "userName" extra: when "isGroup" is true it
 * matches PostEntity rows by msgGroupName, otherwise by msgSenderName. onCreate builds a Room
 * query by hand on the DAO taken from StorageViewModel's repository. It turns that query into
 * LiveData through the database's invalidation tracker, so the observer runs again whenever
 * PostEntity changes. The action bar shows the same name with an up arrow, and a banner ad loads.
 * The menu offers up navigation, which first asks BaseActivity to show an interstitial, and a
 * delete item that opens a Yes/No dialog.
 */
package com.example.delete.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.base.BaseActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.resources.ids.ViewIds;
import app.storage.StorageViewModel;
import app.cache.dao.CacheDaoImpl;
import app.cache.dao.GetPostsQueryCallable;
import app.cache.dao.GetPostsListCallable;
import app.cache.entity.PostEntity;
import app.ui.adapters.ChatAdapter;
import app.ads.ChattingDismissListener;
import app.ads.ClearChatListener;

import unnamed.ChatListObserver;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * As a Function1<PostEntity, Unit> this activity can serve as a per-entry callback; its invoke
 * does nothing beyond rejecting null.
 */
public final class ChattingListActivity extends BaseActivity implements Function1<PostEntity, Unit> {
    public ChatAdapter chatListHelper;
    public StorageViewModel storageViewModel;
    /**
     * Lazily created map from view id to View, filled by findCachedViewById.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        setTheme(MainActivity.themeConfig.get());
        setContentView(R.layout.activity_chatting_list);
        // Calling create on the factory directly returns a new instance that is not stored in a
        // ViewModelStore, so it is not kept across configuration changes.
        ViewModel viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(StorageViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider.Androi\u2026ageViewModel::class.java)");
        this.storageViewModel = (StorageViewModel) viewModel;
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle extras = intent.getExtras();
        // Missing extras end onCreate with a NullPointerException, so callers must pass "isGroup"
        // and "userName".
        if (extras == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // getBoolean defaults to false, so an absent "isGroup" takes the sender-name branch.
        if (extras.getBoolean("isGroup")) {
            StorageViewModel storageViewModel = this.storageViewModel;
            if (storageViewModel != null) {
                Intent intent2 = getIntent();
                Intrinsics.checkExpressionValueIsNotNull(intent2, "intent");
                Bundle extras2 = intent2.getExtras();
                if (extras2 != null) {
                    // String.valueOf turns a missing "userName" into the text "null", and that
                    // text is then bound as the query value.
                    String userName = String.valueOf(extras2.getString("userName"));
                    // Casts to CacheDaoImpl to reach its database field; any other CacheDao
                    // implementation would fail here with ClassCastException.
                    CacheDaoImpl postDao = (CacheDaoImpl) storageViewModel.repository.postDao;
                    if (postDao == null) {
                        throw null;
                    }
                    // The 1 is the count of ? placeholders, filled by the bindString call that
                    // follows.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PostEntity WHERE msgGroupName=?", 1);
                    query.bindString(1, userName);
                    // createLiveData runs the callable on Room's query executor while the LiveData
                    // is active and again each time PostEntity is invalidated; false means the
                    // query is not run inside a transaction.
                    LiveData posts = postDao.database.getInvalidationTracker().createLiveData(new String[]{"PostEntity"}, false, new GetPostsQueryCallable(postDao, query));
                    // The observer follows this activity's lifecycle; its first argument, 0 here
                    // and 1 in the sender branch, is the only difference between the two
                    // observers.
                    posts.observe(this, new ChatListObserver<>(0, this));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mStorageViewModel");
                throw null;
            }
        } else {
            StorageViewModel storageViewModel2 = this.storageViewModel;
            if (storageViewModel2 != null) {
                Intent intent3 = getIntent();
                Intrinsics.checkExpressionValueIsNotNull(intent3, "intent");
                Bundle extras3 = intent3.getExtras();
                if (extras3 != null) {
                    String userName = String.valueOf(extras3.getString("userName"));
                    CacheDaoImpl postDao = (CacheDaoImpl) storageViewModel2.repository.postDao;
                    if (postDao == null) {
                        throw null;
                    }
                    // Same flow as the group branch, but it matches msgSenderName and uses
                    // GetPostsListCallable.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PostEntity WHERE msgSenderName=?", 1);
                    query.bindString(1, userName);
                    LiveData posts = postDao.database.getInvalidationTracker().createLiveData(new String[]{"PostEntity"}, false, new GetPostsListCallable(postDao, query));
                    posts.observe(this, new ChatListObserver<>(1, this));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mStorageViewModel");
                throw null;
            }
        }
        // A null action bar ends onCreate with a NullPointerException after the observer is
        // already registered.
        ActionBar actionBarTitle = getSupportActionBar();
        if (actionBarTitle != null) {
            actionBarTitle.setDisplayHomeAsUpEnabled(true);
            ActionBar actionBarTitle2 = getSupportActionBar();
            if (actionBarTitle2 != null) {
                Intrinsics.checkExpressionValueIsNotNull(actionBarTitle2, "supportActionBar!!");
                Intent intent3 = getIntent();
                Intrinsics.checkExpressionValueIsNotNull(intent3, "intent");
                Bundle extras3 = intent3.getExtras();
                if (extras3 != null) {
                    // The title uses the same String.valueOf conversion as the query, so a missing
                    // name shows as "null".
                    actionBarTitle2.setTitle(String.valueOf(extras3.getString("userName")));
                    ((AdView) findCachedViewById(ViewIds.adViewChattingList)).loadAd(new AdRequest.Builder().build());
                    // The banner ad is requested only on this path, once the title has been set.
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        } else if (item.getItemId() == android.R.id.home) {
            // The interstitial is requested before leaving, so a loaded ad appears as this screen
            // closes.
            showInterstitialAd();
            onBackPressed();
        } else if (item.getItemId() == R.id.delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want clear all messages?");
            builder.setPositiveButton("Yes", new ClearChatListener(this));
            builder.setNegativeButton("No", new ChattingDismissListener(this));
            AlertDialog create = builder.create();
            // Only the dialog is shown here; nothing is cleared until the Yes listener runs.
            create.show();
            // Both buttons turn black only after show(), since the buttons do not exist before that.
            create.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            create.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        }
        // Every item, including those handled above, also goes to super, and super's result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkExpressionValueIsNotNull(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.nav_delete, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public Unit invoke(PostEntity postEntity) {
        if (postEntity == null) {
            Intrinsics.checkNotNullParameter(postEntity, "p1");
            throw null;
        }
        // The entry is not used; the callback always returns Unit.
        return Unit.INSTANCE;
    }

    /**
     * Looks up a view by id, caching the result.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A stored null counts as a miss, so an id missing from the layout is looked up again on
        // each call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
