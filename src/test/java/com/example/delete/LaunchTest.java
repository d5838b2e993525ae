/*
 * Checks where the app goes at launch, under Robolectric. The splash screen opens the onboarding
 * steps until a stored flag marks onboarding as done, and opens the main screen after that. The
 * steps screen sets that flag after its third Next. Each test builds an activity, advances the
 * main looper's clock so posted work runs, and reads the next started intent from the activity's
 * shadow. The flag is read and written through PreferenceHelper's prefs and onboardKey, so the
 * splash and steps tests depend on that one stored value.
 */
package com.example.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.delete.ui.activity.MainActivity;
import com.example.delete.ui.activity.SplashActivity;
import com.example.delete.ui.setting.StepsActivity;

import app.resources.ids.ViewIds;
import app.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensStepsOnFirstRun() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 3000 ms, running any posts due within that time,
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StepsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashOpensMainOnceOnboarded() {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the flag is stored before the splash is built.
        prefs.prefs.edit().putBoolean(prefs.onboardKey, true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void nextWalksThroughThreeStepsThenSavesOnboardingAndOpensMain() {
        StepsActivity steps = Robolectric.buildActivity(StepsActivity.class).setup().get();
        ViewPager2 pager = steps.findViewById(ViewIds.view_pager2);
        assertEquals(3, pager.getAdapter().getItemCount());

        // Each pass checks that the pager sits on page step and that nothing has started yet, then
        // clicks that page's Next; main may open only after the third click.
        for (int step = 0; step < 3; step++) {
            assertEquals(step, pager.getCurrentItem());
            assertNull(shadowOf(steps).getNextStartedActivity());
            // ViewPager2's only child is its internal RecyclerView, and the holder at the current
            // position holds that page's views.
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            Button next = pages.findViewHolderForAdapterPosition(step).itemView.findViewById(ViewIds.btnOnboardNext);
            next.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        assertTrue(prefs.prefs.getBoolean(prefs.onboardKey, false));
        assertEquals(MainActivity.class.getName(), shadowOf(steps).getNextStartedActivity().getComponent().getClassName());
        assertTrue(steps.isFinishing());
    }
}
