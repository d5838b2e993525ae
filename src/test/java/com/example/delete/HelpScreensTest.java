/*
 * Robolectric tests for the help screen, reached the way MainActivity's Help menu item opens it,
 * and for the screens it leads to: FAQ and privacy pages loaded from assets into WebViews, an
 * email chooser, a two-item video choice, an 11-theme chooser and the About screen's up button.
 * Most steps chain click, which taps a help-screen view and returns the intent it started, with
 * open, which checks that intent's target class and builds the activity.
 */
package com.example.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.activity.MainActivity;
import com.example.delete.ui.setting.AboutActivity;
import com.example.delete.ui.setting.FaqActivity;
import com.example.delete.ui.setting.HelpActivity;
import com.example.delete.ui.setting.PrivacyPolicyActivity;

import app.resources.ids.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    @Test
    public void faqAndPrivacyPolicyOpenTheirAssetPages() {
        HelpActivity help = openHelp();

        FaqActivity faq = open(FaqActivity.class, click(help, ViewIds.btn_faq));
        assertEquals("file:///android_asset/faq.html", shadowOf((WebView) faq.findViewById(ViewIds.wv_faq)).getLastLoadedUrl());

        PrivacyPolicyActivity privacy = open(PrivacyPolicyActivity.class, click(help, ViewIds.btn_privacy_policy));
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((WebView) privacy.findViewById(ViewIds.wv_privacy)).getLastLoadedUrl());
    }

    @Test
    public void contactOpensEmailChooser() {
        // The chooser wraps the real SENDTO intent in EXTRA_INTENT; only its mailto scheme is
        // checked, not an address.
        Intent chooser = click(openHelp(), ViewIds.btn_contact);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void howToUseOffersTwoVideosAndOpensTheChosenOne() {
        HelpActivity help = openHelp();
        help.findViewById(ViewIds.btn_how_to_use).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, shadowOf(choice).getItems().length);

        // clickOnItem(1) picks the second entry; idle() runs what the choice posted before the
        // started intent is read.
        shadowOf(choice).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent video = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The data is the vnd.youtube scheme followed by the string resource's video id.
        assertEquals("vnd.youtube:" + help.getString(R.string.youtube_video_english), video.getDataString());
    }

    @Test
    public void themeChooserChecksCurrentThemeAndKeepsTappedOneForLaterScreens() {
        Context context = RuntimeEnvironment.getApplication();
        // Saved before openHelp builds MainActivity, under the key the theme listener writes
        // through MainActivity.appPreferences, so the chooser opens with RedTheme checked.
        context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).edit().putInt("PREF_THEME", R.style.RedTheme).commit();
        HelpActivity help = openHelp();
        RecyclerView chooser = help.findViewById(ViewIds.theme_chooser);
        assertEquals(11, chooser.getAdapter().getItemCount());
        for (int i = 0; i < 11; i++) {
            assertEquals("theme " + i, i == 2, toggle(chooser, i).isChecked()); // RedTheme is third
        }

        toggle(chooser, 4).performClick(); // TealTheme
        // The listener unchecks the toggle it held as selected, checks the tapped one, and stores
        // the theme in both themeConfig and PREF_THEME.
        assertFalse(toggle(chooser, 2).isChecked());
        assertTrue(toggle(chooser, 4).isChecked());
        assertEquals(R.style.TealTheme, MainActivity.themeConfig.get());
        assertEquals(R.style.TealTheme, MainActivity.appPreferences.getInt("PREF_THEME", 0));

        int teal = ContextCompat.getColor(context, R.color.tealPrimary);
        // A screen opened afterwards applies themeConfig, so its colorPrimary is the teal colour.
        assertEquals(teal, colorPrimary(open(FaqActivity.class, click(help, ViewIds.btn_faq))));
        // Zeroing the in-memory value leaves only the saved preference, so a new MainActivity
        // turning teal shows that it reads PREF_THEME back.
        MainActivity.themeConfig.set(0);
        assertEquals(teal, colorPrimary(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void aboutUpGoesBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The home item is the action bar's up arrow; handling it finishes About.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    /** The help screen as the main screen's Help menu item opens it. */
    private static HelpActivity openHelp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_help);
        return open(HelpActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent click(HelpActivity help, int buttonId) {
        help.findViewById(buttonId).performClick();
        return shadowOf(help).getNextStartedActivity();
    }

    private static ToggleButton toggle(RecyclerView chooser, int position) {
        // Each chooser item's itemView is the ToggleButton itself; the holder is null for an item
        // that is not laid out.
        return (ToggleButton) chooser.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int colorPrimary(Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, the attribute is followed to its final colour, which lands
        // in value.data.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }
}
