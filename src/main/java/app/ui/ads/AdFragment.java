/*
 * Base fragment that gives subclasses an interstitial ad. Ads are loaded and shown only while
 * AppConfig.enabled is false. loadAd creates and requests the ad, and showAd shows it half a
 * second later if it has loaded, so loadAd must come first.
 */
package app.ui.ads;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.util.AppConfig;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdFragment extends Fragment {
    /**
     * Null until the first loadAd call, then replaced by a new instance on every call.
     */
    public InterstitialAd mInterstitialAd;

    /**
     * The listener requests a fresh ad after each close, so a later showAd on the same instance
     * has one to show.
     */
    public final void loadAd() {
        if (!AppConfig.enabled) {
            // Initialize Interstitial Ad
            mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // Request for Ads
            AdRequest adRequest = new AdRequest.Builder().build();

            // Load ads into Interstitial Ads
            mInterstitialAd.loadAd(adRequest);

            // load ads again from the listener callback
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Request for Ads
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Load ads into Interstitial Ads
                    mInterstitialAd.loadAd(adRequest);
                }

            });
        }
    }

    public final void showAd() {
        // mInterstitialAd must already be set by loadAd, or this dereference throws. The Handler
        // posts to the calling thread's looper, and the show runs 500 ms later.
        if (!AppConfig.enabled && mInterstitialAd.isLoaded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.show();
                }
            }, 500);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
