package app.ads;

import android.app.ProgressDialog;
import android.os.RemoteException;
import android.widget.Toast;

import com.example.delete.ui.activity.MainActivity;

import g.a0.u;

import h.e.b.b.a.y.c;
import h.e.b.b.f.a.wf;
import h.e.b.b.f.a.zf;

/**
 * Rewarded-ad callbacks for the ad-removal flow; the progress dialog is closed on both load
 * success and load failure.
 */
public final class AdRemovalListener implements c {
    public final MainActivity activity;
    public final ProgressDialog dialog;

    @Override
    public void B0() {
        dialog.dismiss();
        // Show the rewarded ad once it reports being loaded
        zf rewardedAd = (zf) activity.mRewardedVideoAd;
        boolean loaded;
        // The check runs under the ad's lock and stays false when no remote ad is bound or the
        // remote call throws.
        synchronized (rewardedAd.c) {
            loaded = false;
            if (rewardedAd.a != null) {
                try {
                    loaded = rewardedAd.a.V();
                } catch (RemoteException e) {
                    u.w1("#007 Could not call remote method.", e);
                }
            }
        }
        // The ad is shown only after it reports ready; a second lock section guards the show call.
        if (loaded) {
            zf shownAd = (zf) activity.mRewardedVideoAd;
            synchronized (shownAd.c) {
                if (shownAd.a != null) {
                    try {
                        shownAd.a.w();
                    } catch (RemoteException e) {
                        u.w1("#007 Could not call remote method.", e);
                    }
                }
            }
        }
    }

    @Override
    public void i0(int i) {
        // Dismiss before the toast so the user is not left with a spinner after a failed load.
        dialog.dismiss();
        Toast.makeText(activity, "Failed to load", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void D() {

    }

    @Override
    public void C0(wf reward) {
        Toast.makeText(activity, "Congratulation!! Ads has been removed", Toast.LENGTH_LONG).show();
        // Runs when the reward is granted, not merely when the ad is shown.
        MainActivity.resetPremiumStatus(activity);
    }

    @Override
    public void F() {

    }

    @Override
    public void r0() {

    }

    @Override
    public void t0() {

    }

    @Override
    public void u0() {

    }

    public AdRemovalListener(MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
