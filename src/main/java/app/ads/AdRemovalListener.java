/*
 * Reacts to a rewarded video ad loaded for MainActivity. Whether loading succeeds or fails, the
 * progress dialog passed in is dismissed first. On success the activity's mRewardedVideoAd is
 * shown, and on failure a short toast appears. Earning the reward shows a long toast and calls
 * MainActivity.resetPremiumStatus with the activity, while the other callbacks do nothing.
 */
package app.ads;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.example.delete.ui.activity.MainActivity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class AdRemovalListener implements RewardedVideoAdListener {
    public final MainActivity activity;
    public final ProgressDialog dialog;

    @Override
    public void onRewardedVideoAdLoaded() {
        dialog.dismiss();
        // Show the rewarded ad once it reports being loaded
        boolean loaded = activity.mRewardedVideoAd.isLoaded();
        // The ad is shown only after it reports ready.
        if (loaded) {
            activity.mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        dialog.dismiss();
        Toast.makeText(activity, "Failed to load", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewarded(RewardItem reward) {
        Toast.makeText(activity, "Congratulation!! Ads has been removed", Toast.LENGTH_LONG).show();
        MainActivity.resetPremiumStatus(activity);
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * The activity supplies both the ad object read in onRewardedVideoAdLoaded and the context for
     * the toasts.
     */
    public AdRemovalListener(MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
