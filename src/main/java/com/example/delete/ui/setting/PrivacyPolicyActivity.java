/*
 * Shows the privacy policy page bundled in the app's assets in a WebView, using the theme from
 * MainActivity.themeConfig, with an up arrow that returns like back.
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

public final class PrivacyPolicyActivity extends AppCompatActivity {
    public HashMap viewCache;

 	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView; applied later, it would not affect views that are
        // already inflated.
        setTheme(MainActivity.themeConfig.get());
        setContentView(R.layout.activity_privacy_policy);
        ActionBar ab = getSupportActionBar();
        // The WebView loads only when an action bar exists; otherwise onCreate ends with a
        // NullPointerException.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            int privacyViewId = ViewIds.wv_privacy;
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            // The int id is boxed to Integer for the lookup, and a stored null is treated as
            // absent and searched again.
            View view = (View) viewCache.get(privacyViewId);
            if (view == null) {
                view = findViewById(privacyViewId);
                viewCache.put(privacyViewId, view);
            }
            ((WebView) view).loadUrl("file:///android_asset/privacy_policy.html");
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
            // Up is handled as back, so the screen below in the task stack reappears.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
