/*
 * Shows the about screen, with the layout's toolbar set as the support action bar and an up arrow
 * that acts as back. The toolbar is fetched once through a small id-to-view cache written inline
 * in onCreate.
 */
package com.example.delete.ui.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.codepundit.whatsdeletedmessages.R;

import app.resources.ids.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AboutActivity extends AppCompatActivity {
    public HashMap viewCache;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        int toolbarId = ViewIds.toolbar;
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // The int id is boxed to Integer, matching the keys stored by put below.
        View view = (View) viewCache.get(toolbarId);
        if (view == null) {
            view = findViewById(toolbarId);
            viewCache.put(toolbarId, view);
        }
        // setSupportActionBar throws if the theme already supplies a window action bar, so the
        // layout's theme must not have one.
        setSupportActionBar((Toolbar) view);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        } else {
            // Null here aborts onCreate with a NullPointerException.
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
            // Up behaves like back and returns to whichever screen opened this one.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
