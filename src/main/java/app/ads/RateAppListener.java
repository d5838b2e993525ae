/*
 * Dialog click listener that sends the user to this app's store listing: both URIs carry the
 * activity's package name, the market: intent is tried first, and the web URL is started only when
 * that one throws ActivityNotFoundException.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.delete.ui.activity.MainActivity;

/**
 * Opens the app's store page; without a store app, opens the same page on the web.
 */
public final class RateAppListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public RateAppListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Neither the dialog nor the button index is read, so the same action runs for any button this
     * is set on.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
