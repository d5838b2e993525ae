/*
 * Exercises MainActivity's other controls and the push service under Robolectric. It covers the
 * service switch with and without notification access, the auto-start prompt for one configured
 * maker, pull to refresh, and the help, rate, share and ads-free menu items. Menu items are
 * clicked through the activity shadow, and results are read back as the next started intent, the
 * latest dialog or toast, and stored SharedPreferences. The ads tests call the listener the app
 * set on its rewarded ad by hand. The push tests pass RemoteMessage objects straight to
 * MessagingService.onMessageReceived and read NotificationManager through its shadow.
 */
package com.example.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.service.MessagingService;
import com.example.delete.ui.activity.MainActivity;
import com.example.delete.ui.setting.HelpActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.firebase.messaging.RemoteMessage;

import app.util.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The exact texts tv_status must show after the switch is turned on or off.
     */
    private static final String ACTIVE = "Notification reading active.";
    private static final String INACTIVE = "Notification reading inactive.";

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    @Test
    public void switchWithAccessStartsAndStopsMessageReading() {
        TestSupport.setNotificationAccess(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Switch sw = main.findViewById(R.id.sw_on_off);
        // Counting shown dialogs before the click lets the test prove that turning the switch on
        // opens none for the default Build.MANUFACTURER.
        int dialogsBefore = ShadowDialog.getShownDialogs().size();

        sw.performClick();
        assertEquals("no auto-start prompt on other makers", dialogsBefore, ShadowDialog.getShownDialogs().size());
        assertEquals(ACTIVE, text(main, R.id.tv_status));
        assertTrue(text(main, R.id.tv_warning_msg).startsWith("Waiting for new messages."));
        // service_status in Notification_DATA follows the switch: true after turning it on, false
        // after turning it off.
        assertTrue(notificationPrefs().getBoolean("service_status", false));

        sw.performClick();
        assertEquals(INACTIVE, text(main, R.id.tv_status));
        assertEquals("turn on the service to see messages here after being deleted", text(main, R.id.tv_warning_msg));
        assertFalse(notificationPrefs().getBoolean("service_status", true));
    }

    @Test
    public void switchWithoutAccessAsksForItAndStaysOff() {
        TestSupport.setNotificationAccess(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int dialogsBefore = ShadowDialog.getShownDialogs().size();
        Switch sw = main.findViewById(R.id.sw_on_off);

        sw.performClick();

        // Exactly one new dialog, the access request, appears.
        assertEquals(dialogsBefore + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()
                .contains("enable the Notification Service Permission"));
        assertFalse(sw.isChecked());
        assertEquals(INACTIVE, text(main, R.id.tv_status));
        // contains is false, so without access the switch never writes service_status at all.
        assertFalse(notificationPrefs().contains("service_status"));
    }

    @Test
    public void switchOnConfiguredVendorPromptsAutoStartAndOpensVendorManager() {
        TestSupport.setNotificationAccess(true);
        Context context = RuntimeEnvironment.getApplication();
        // Build.MANUFACTURER is a static field seen by every later test, so its value is saved
        // here and put back in the finally block.
        String manufacturer = Build.MANUFACTURER;
        // Uses the app's own txt_xiomi string as the maker name, so the test keeps matching
        // whatever that resource holds.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", context.getString(R.string.txt_xiomi));
        try {
            // Registers a launchable activity under that package so that the intent from the
            // prompt's button resolves to a component.
            ComponentName manager = installLauncherApp("com.miui.securitycenter", "com.miui.securitycenter.Main");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            ((Switch) main.findViewById(R.id.sw_on_off)).performClick();
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(context.getString(R.string.txt_xiomi_device), shadowOf(prompt).getTitle().toString());
            // The service is already active while the prompt is still showing.
            assertEquals(ACTIVE, text(main, R.id.tv_status));

            prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The started intent must name exactly the installed component.
            assertEquals(manager, shadowOf(main).getNextStartedActivity().getComponent());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        }
    }

    @Test
    public void pullToRefreshStopsTheSpinner() {
        TestSupport.setNotificationAccess(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeRefreshLayout refresh = main.findViewById(R.id.swr_refresh_messages);

        // pullDown ends by finishing the spinner's move, so the refresh has started by the time it
        // returns.
        pullDown(refresh);
        assertTrue(refresh.isRefreshing());
        // One second of main-looper time must be enough for the spinner to stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void helpMenuOpensHelpScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_help);
        // Only the class name of the started component is checked.
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateMenuYesOpensStorePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_rate_app);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.rating_title), shadowOf(dialog).getTitle().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link uses the market: scheme with the app's package name as the id.
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
    }

    @Test
    public void shareMenuSendsShareText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_share_app);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the store URL inside the text is checked, not the whole text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details"));
    }

    @Test
    public void adsFreeGoStartsRewardedVideoAndFailedLoadClosesProgress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_no_add);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("ADS FREE", shadowOf(offer).getTitle().toString());

        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the button click queued, so the progress dialog is showing when it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // No ad server answers here and the SDK never calls back: report the failure as it would
        // (3: no fill) to the listener the app set on its rewarded ad.
        main.mRewardedVideoAd.getRewardedVideoAdListener().onRewardedVideoAdFailedToLoad(3);
        assertFalse(progress.isShowing());
        assertEquals("Failed to load", ShadowToast.getTextOfLatestToast());
        // After a failed load AppConfig.enabled stays false, so the app is not premium.
        assertFalse(AppConfig.enabled);
    }

    @Test
    public void rewardMakesAppPremiumUntilMidnightWithoutAds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Before any reward, both the interstitial and the banner AdView are loading right after
        // creation.
        assertTrue(main.interstitialAd.isLoading());
        assertTrue(((AdView) main.findViewById(R.id.adView)).isLoading());
        shadowOf(main).clickMenuItem(R.id.action_no_add);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The reward item's type and amount are arbitrary; the test only needs the callback to
        // fire.
        main.mRewardedVideoAd.getRewardedVideoAdListener().onRewarded(new RewardItem() {
            @Override public String getType() { return "coins"; }
            @Override public int getAmount() { return 1; }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Congratulation!! Ads has been removed", ShadowToast.getTextOfLatestToast());
        // premium_status in Setting_config must be today's day of the month; for example "07"
        // parses to 7.
        int today = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
        assertEquals(today, main.getSharedPreferences("Setting_config", Context.MODE_PRIVATE).getInt("premium_status", -1));
        // recreate builds a new activity instance through the same controller, so the new screen
        // starts from the stored state.
        controller.recreate();
        MainActivity premium = controller.get();
        assertTrue(AppConfig.enabled);
        // Once premium, neither ad is loading after recreation.
        assertFalse(premium.interstitialAd.isLoading());
        assertFalse(((AdView) premium.findViewById(R.id.adView)).isLoading());

        int dialogsBefore = ShadowDialog.getShownDialogs().size();
        shadowOf(premium).clickMenuItem(R.id.action_no_add);
        assertEquals(premium.getString(R.string.already_using_premium_app), ShadowToast.getTextOfLatestToast());
        // A premium user gets a toast instead of the ads-free dialog, so the dialog count is
        // unchanged.
        assertEquals(dialogsBefore, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pushWithNotificationPayloadPostsItsTitleAndBody() {
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        Bundle payload = new Bundle();
        // Keys of the wire bundle RemoteMessage reads; the title and body must show up on the
        // posted notification.
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.notification.title", "Update");
        payload.putString("gcm.notification.body", "New version available");

        service.onMessageReceived(new RemoteMessage(payload));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0.
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("Update", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New version available", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // From Android O on, only a notification on a channel is shown.
        assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
    }

    @Test
    public void dataOnlyPushPostsNothing() {
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        // A message that carries only data and no notification part.
        service.onMessageReceived(new RemoteMessage.Builder("sender@gcm.googleapis.com").addData("key", "value").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // size() counts posted notifications; zero means nothing was shown.
        assertEquals(0, shadowOf(manager).size());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static SharedPreferences notificationPrefs() {
        // The Notification_DATA preferences file, in which the switch tests expect service_status.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Notification_DATA", Context.MODE_PRIVATE);
    }

    /** Installs an app with a launcher activity, as a vendor's auto-start manager would be. */
    private static ComponentName installLauncherApp(String pkg, String activity) {
        // The shadow package manager installs a PackageInfo whose ApplicationInfo carries the same
        // packageName.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ComponentName component = new ComponentName(pkg, activity);
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        pm.addActivityIfNotPresent(component);
        // The MAIN/LAUNCHER filter lets a query for the package's launch activity find this
        // component.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        return component;
    }

    /**
     * A finger pulls the list down far enough to start a refresh and lifts; the layout tells its
     * listener when its spinner has moved into place (its circle view's onAnimationEnd), which
     * Robolectric's stand-in for view animations never calls, so it is called here.
     */
    private static void pullDown(SwipeRefreshLayout layout) {
        // Runs pending main-looper work first so the layout is settled before touch events arrive.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The horizontal middle of the layout, taken from getWidth(), so the drag stays inside it.
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Sends 20 moves of 20 px each, from y 20 to 400, with event times 20 ms apart; with the
        // down at y 10 and the up at y 400 the drag covers 390 px.
        for (int y = 20; y <= 400; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, 400, 0));
        // mCircleView is private, so reflection reads it and calls its onAnimationEnd.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(layout, "mCircleView"), "onAnimationEnd");
    }
}
