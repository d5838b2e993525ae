/*
 * Base activity, extended here by ChattingListActivity, that opens the private "PREF_NAME"
 * preferences. When AppConfig.enabled is false, it also creates an interstitial ad in onCreate and
 * starts loading it. showInterstitialAd shows that ad if it has loaded and sets a listener that
 * loads a fresh ad when it closes, so later calls can show one again. Subclasses must call
 * super.onCreate before using prefs or showInterstitialAd, since both fields stay null until then.
 * setTitle routes titles to the support action bar.
 */
package com.example.delete.ui.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.codepundit.whatsdeletedmessages.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.util.AppConfig;

import kotlin.jvm.internal.Intrinsics;

public class BaseActivity extends AppCompatActivity {
    /**
     * Null until onCreate runs.
     */
    public SharedPreferences prefs;
    /**
     * Created only when AppConfig.enabled is false; otherwise it stays null and showInterstitialAd
     * does nothing.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass shares this same "PREF_NAME" file.
        SharedPreferences sharedPreferences = getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "getSharedPreferences(Con\u2026ME, Context.MODE_PRIVATE)");
        prefs = sharedPreferences;
        // The ad unit id comes from the interstial_admob_id string resource, and loading starts at
        // once so an ad may be ready by the time showInterstitialAd runs.
        if (!AppConfig.enabled) {
            interstitialAd = new InterstitialAd(this);
            InterstitialAd ad = interstitialAd;
            if (ad != null) {
                ad.setAdUnitId(getString(R.string.interstial_admob_id));
                InterstitialAd ad2 = interstitialAd;
                if (ad2 != null) {
                    ad2.loadAd(new AdRequest.Builder().build());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                throw null;
            }
        }
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // super.setTitle is never called, so only the support action bar gets the title; a null
        // title or a missing action bar throws instead.
        if (charSequence != null) {
            ActionBar actionBarTitle = getSupportActionBar();
            if (actionBarTitle != null) {
                Intrinsics.checkExpressionValueIsNotNull(actionBarTitle, "supportActionBar!!");
                actionBarTitle.setTitle(charSequence);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        throw null;
    }

    /**
     * Shows the interstitial ad if one is loaded and reloads it once it is closed.
     */
    public final void showInterstitialAd() {
        if (!AppConfig.enabled) {
            InterstitialAd ad = interstitialAd;
            if (ad != null) {
                // If no ad has loaded yet, nothing is shown, but the listener below is still set.
                if (ad.isLoaded()) {
                    InterstitialAd ad2 = interstitialAd;
                    if (ad2 != null) {
                        ad2.show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                        throw null;
                    }
                }
                InterstitialAd ad3 = interstitialAd;
                if (ad3 != null) {
                    // Each call sets a new listener that replaces the previous one; its only
                    // action is to reload after the ad closes.
                    ad3.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdClosed() {
                            InterstitialAd ad = interstitialAd;
                            if (ad != null) {
                                // A shown interstitial must be loaded again before the next show,
                                // so the reload starts as soon as it closes.
                                ad.loadAd(new AdRequest.Builder().build());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                                throw null;
                            }
                        }
                    });
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            throw null;
        }
    }

    public final int getColorCompat(int i) {
        // Resolves a color resource id through ContextCompat using the application context rather
        // than this activity.
        return ContextCompat.getColor(getApplicationContext(), i);
    }
}
