/*
 * Shows the FAQ page bundled in the app's assets in a WebView, under the theme from
 * MainActivity.themeConfig, with an up arrow that acts as back.
 */
package com.example.delete.ui.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.activity.MainActivity;

import app.resources.ids.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity to open Faq.
 */
public final class FaqActivity extends AppCompatActivity {
    public HashMap viewCache;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the inflated views use it.
        setTheme(MainActivity.themeConfig.get());
        setContentView(R.layout.activity_faq);
        ActionBar ab = getSupportActionBar();
        // The page is loaded only when an action bar exists; without one onCreate throws before
        // the WebView is touched.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            int faqViewId = ViewIds.wv_faq;
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            // The inline cache stores the WebView under its id; a stored null counts as a miss and
            // is looked up again.
            View view = (View) viewCache.get(faqViewId);
            if (view == null) {
                view = findViewById(faqViewId);
                viewCache.put(faqViewId, view);
            }
            ((WebView) view).loadUrl("file:///android_asset/faq.html");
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
            // Up returns through onBackPressed rather than starting a parent activity.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
