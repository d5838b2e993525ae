/*
 * Help screen that wires four buttons to HelpClickListener, each given its own index from 0 to 3.
 * It loads a banner ad, fills a six-column grid with ThemeAdapter and adds a PressAnimator to
 * three of the buttons. Up navigation starts a new MainActivity with custom animations and
 * finishes this screen instead of going back. openYoutubeVideo is a static helper that tries the
 * YouTube app's vnd.youtube scheme and falls back to the web watch address. Views are fetched
 * through findCachedViewById, which stores each lookup in viewCache.
 */
package com.example.delete.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.activity.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.animation.PressAnimator;
import app.resources.ids.ViewIds;
import app.ui.adapters.ThemeAdapter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import unnamed.HelpClickListener;

public final class HelpActivity extends AppCompatActivity {
    /**
     * Set in onCreate before it is given to the RecyclerView.
     */
    public ThemeAdapter themeAdapter;
    public HashMap viewCache;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(MainActivity.themeConfig.get());
        setContentView(R.layout.activity_help);
        ActionBar ab = getSupportActionBar();
        // All of the view setup depends on the action bar; without one nothing is wired and a
        // NullPointerException is thrown.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ((Button) findCachedViewById(ViewIds.btn_faq)).setOnClickListener(new HelpClickListener(0, this));
            ((Button) findCachedViewById(ViewIds.btn_contact)).setOnClickListener(new HelpClickListener(1, this));
            ((Button) findCachedViewById(ViewIds.btn_privacy_policy)).setOnClickListener(new HelpClickListener(2, this));
            ((Button) findCachedViewById(ViewIds.btn_how_to_use)).setOnClickListener(new HelpClickListener(3, this));
            ((AdView) findCachedViewById(ViewIds.adView)).loadAd(new AdRequest.Builder().build());
            // The adapter gets this activity as its Context.
            this.themeAdapter = new ThemeAdapter(this);
            RecyclerView theme_chooser = (RecyclerView) findCachedViewById(ViewIds.theme_chooser);
            Intrinsics.checkExpressionValueIsNotNull(theme_chooser, "theme_chooser");
            // Six theme entries per row in the chooser grid.
            theme_chooser.setLayoutManager(new GridLayoutManager(this, 6));
            RecyclerView theme_chooser2 = (RecyclerView) findCachedViewById(ViewIds.theme_chooser);
            Intrinsics.checkExpressionValueIsNotNull(theme_chooser2, "theme_chooser");
            ThemeAdapter themeAdapter2 = this.themeAdapter;
            if (themeAdapter2 != null) {
                theme_chooser2.setAdapter(themeAdapter2);
                Button btn_contact = (Button) findCachedViewById(ViewIds.btn_contact);
                Intrinsics.checkExpressionValueIsNotNull(btn_contact, "btn_contact");
                // Each PressAnimator is created and not kept; btn_how_to_use is the only wired
                // button that gets none.
                new PressAnimator(btn_contact);
                Button btn_faq = (Button) findCachedViewById(ViewIds.btn_faq);
                Intrinsics.checkExpressionValueIsNotNull(btn_faq, "btn_faq");
                new PressAnimator(btn_faq);
                Button btn_privacy_policy = (Button) findCachedViewById(ViewIds.btn_privacy_policy);
                Intrinsics.checkExpressionValueIsNotNull(btn_privacy_policy, "btn_privacy_policy");
                new PressAnimator(btn_privacy_policy);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        } else if (item.getItemId() == android.R.id.home) {
            // Starts MainActivity instead of calling onBackPressed, so up always leads to the main
            // screen, whichever screen opened Help.
            startActivity(new Intent(this, MainActivity.class));
            // overridePendingTransition must follow startActivity to apply to this transition.
            overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_pop_exit_anim);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the video in the YouTube app, falling back to the browser.
     */
    public static final void openYoutubeVideo(HelpActivity activity, String key) {
        // A null activity throws a NullPointerException before any intent is built.
        if (activity == null) {
            throw null;
        }
        // The key is appended to each scheme prefix as is, without encoding, so it must already be
        // a valid video id.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + key));
        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + key));
        try {
            // ActivityNotFoundException means no installed app handles vnd.youtube; the web intent
            // is tried next and can throw the same exception if no browser exists.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            activity.startActivity(intent2);
        }
    }

    /**
     * Looks up a view by id, caching the result.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A cached null counts as a miss, so an id absent from the layout is searched again each
        // time.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
