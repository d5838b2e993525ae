package app.ui.ads;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.util.AppConfig;

import h.e.b.b.a.b;
import h.e.b.b.a.d_2;
import h.e.b.b.a.i_2;

/**
 * Base for fragments that show an interstitial ad. Ads are loaded and shown only while
 * AppConfig.enabled is false.
 */
public class AdFragment extends Fragment {
    public i_2 mInterstitialAd;

    /**
     * Builds a new ad object on every call, so a previously loaded ad is replaced rather than
     * reused.
     */
    public final void loadAd() {
        if (!AppConfig.enabled) {
            // Initialize Interstitial Ad
            mInterstitialAd = new i_2(h());
            // The ad unit id must be set before the first load request below.
            mInterstitialAd.d("ca-app-pub-0000000000000000/0000000000");

            // Request for Ads
            d_2 adRequest = new d_2.a().a();

            // Load ads into Interstitial Ads
            mInterstitialAd.b(adRequest);

            // load ads again from the listener callback
            mInterstitialAd.c(new b() {
                // Requests a fresh ad from this callback so another one is ready for the next
                // showAd call.
                @Override
                public void a() {
                    // Request for Ads
                    d_2 adRequest = new d_2.a().a();
                    // Load ads into Interstitial Ads
                    mInterstitialAd.b(adRequest);
                }

            });
        }
    }

    /**
     * Requires loadAd to have run first, since mInterstitialAd is read without a null check.
     */
    public final void showAd() {
        if (!AppConfig.enabled && mInterstitialAd.a()) {
            // The ad is shown 500 ms later, not at once; the Handler binds to the looper of the
            // calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.f();
                }
            }, 500);
        }
    }


    @Override
    public void Q() {
        I = true;

    }
}
