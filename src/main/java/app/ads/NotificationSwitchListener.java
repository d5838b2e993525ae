/*
 * Click handler for the main screen's on/off switch that turns message capture on or off. While
 * the status label shows the inactive text, it first checks the secure setting that lists enabled
 * notification listeners. If this package is not in that list, it shows the access dialog,
 * unchecks the switch and saves nothing. Otherwise it follows the switch state. When checked, it
 * sets the active texts, stores service_status true, can show an auto-start dialog for one
 * manufacturer and can schedule an interstitial ad. When unchecked, it sets the inactive texts and
 * stores false.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import app.resources.ids.ViewIds;
import app.util.AppConfig;
import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSwitchListener implements View.OnClickListener {

    public final MainActivity activity;

    public NotificationSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The package name is taken from the application context and matched against the listener
        // setting below.
        Context context = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        String pkgName = context.getPackageName();
        // This setting holds the enabled notification listener components as one string, and is
        // null when none is recorded.
        String flat = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
        boolean enabled = false;
        TextView tv_status = (TextView) activity.getCachedView(ViewIds.tv_status);
        Intrinsics.checkNotNullExpressionValue(tv_status, "tv_status");
        // The access check runs only while the label shows the inactive text, which is when the
        // user is turning capture on. Because the comparison uses exact text, it depends on the
        // same string being written in the else branch below.
        if (Intrinsics.areEqual(tv_status.getText(), "Notification reading inactive.")) {
            // With no listener setting there can be no access, so the switch is reset to unchecked
            // and the method returns before any preference is edited.
            if (flat == null) {
                activity.showNotificationAccessDialog();
                Switch sw_on_off = (Switch) activity.getCachedView(ViewIds.sw_on_off);
                Intrinsics.checkNotNullExpressionValue(sw_on_off, "sw_on_off");
                sw_on_off.setChecked(false);
                return;
            }
            Intrinsics.checkNotNullExpressionValue(pkgName, "packageName");
            // This is a case-sensitive substring match; for example, a setting "a.b/a.b.Svc"
            // contains the package "a.b", so access counts as granted.
            if (!kotlin.text.StringsKt.contains(flat, pkgName, false)) {
                activity.showNotificationAccessDialog();
                Switch sw_on_off2 = (Switch) activity.getCachedView(ViewIds.sw_on_off);
                Intrinsics.checkNotNullExpressionValue(sw_on_off2, "sw_on_off");
                sw_on_off2.setChecked(false);
                return;
            }
        }
        // From here the switch's checked state, which the click has already toggled, decides the
        // new mode.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        SharedPreferences.Editor editor = activity.notificationPrefs.edit();
        Switch sw_on_off3 = (Switch) activity.getCachedView(ViewIds.sw_on_off);
        Intrinsics.checkNotNullExpressionValue(sw_on_off3, "sw_on_off");
        if (sw_on_off3.isChecked()) {
            String miUi = Build.MANUFACTURER;
            String miUiManufacturer = activity.getString(R.string.txt_xiomi);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.txt_xiomi_device));
            builder.setMessage("If you are on Xiaomi,Oppop, Vivo,OnePlus you must enable your app for AutoStart to receive notifications in background.");
            builder.setPositiveButton(activity.getString(R.string.txt_allow), new AutoStartPromptListener(activity));
            // Build.MANUFACTURER is compared case-insensitively with the txt_xiomi string
            // resource, and two nulls also count as a match. For example, "abc" against "ABC" sets
            // enabled and shows the dialog.
            if (miUi == null) {
                if (miUiManufacturer == null) {
                    enabled = true;
                }
            } else if (miUi.equalsIgnoreCase(miUiManufacturer)) {
                enabled = true;
            }
            // Without a match the builder is discarded unshown. The positive button is coloured
            // only after show, because AlertDialog.getButton returns null before the dialog is
            // shown.
            if (enabled) {
                AlertDialog dialog = builder.create();
                dialog.show();
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setTextColor(Color.BLACK);
            }
            TextView tv_status2 = (TextView) activity.getCachedView(ViewIds.tv_status);
            Intrinsics.checkNotNullExpressionValue(tv_status2, "tv_status");
            tv_status2.setText("Notification reading active.");
            // The value is only buffered in the editor; it is written at the end of the method,
            // together with the else branch's value.
            editor.putBoolean("service_status", true);
            TextView tv_warning_msg = (TextView) activity.getCachedView(ViewIds.tv_warning_msg);
            Intrinsics.checkNotNullExpressionValue(tv_warning_msg, "tv_warning_msg");
            tv_warning_msg.setText("Waiting for new messages. We will store all the messages you receive from now.(Messages will not be stored if you didn't enable notification service for this app)");
            // Ads are considered only when AppConfig.enabled is false.
            if (!AppConfig.enabled) {
                com.google.android.gms.ads.InterstitialAd interstitialAd = activity.interstitialAd;
                // An unset interstitial throws Kotlin's uninitialized-property exception, which
                // names mInterstitialAd.
                if (interstitialAd == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                    throw null;
                }
                // The ad is shown only when it has loaded and the activity marks one as pending.
                // It is shown after the activity's showDelayMillis, on a Handler bound to the
                // Looper of the thread handling the click.
                if (interstitialAd.isLoaded() && activity.interstitialPending) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.showInterstitialAdDelayed(activity);
                        }
                    }, activity.showDelayMillis);
                }
            }
        } else {
            TextView tv_status3 = (TextView) activity.getCachedView(ViewIds.tv_status);
            Intrinsics.checkNotNullExpressionValue(tv_status3, "tv_status");
            tv_status3.setText("Notification reading inactive.");
            editor.putBoolean("service_status", false);
            TextView tv_warning_msg2 = (TextView) activity.getCachedView(ViewIds.tv_warning_msg);
            Intrinsics.checkNotNullExpressionValue(tv_warning_msg2, "tv_warning_msg");
            tv_warning_msg2.setText("turn on the service to see messages here after being deleted");
        }
        // Both calls persist the same buffered service_status value for the next launch.
        editor.apply();
        editor.commit();
    }
}
