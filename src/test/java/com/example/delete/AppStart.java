/*
 * The two launch tests share start() and differ only in whether the onboarding flag is saved
 * beforehand, so their screenshots show where each state leads. start resolves the launcher
 * activity through the package manager instead of naming a class, then follows the one activity
 * that screen asks to start once the looper clock has run forward.
 */
package com.example.delete;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import app.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: plays the host's part under Robolectric. It starts the app as its launcher icon would,
 * lets the splash delay pass, reports the screen that opened and saves a PNG of it under
 * target/start/. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void firstRun() throws Exception {
        start("first-run");
    }

    @Test
    public void afterOnboarding() throws Exception {
        // Writes through the helper's own prefs and onboardKey so the flag lands where the app
        // reads it, and commit() stores it before start runs.
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.prefs.edit().putBoolean(prefs.onboardKey, true).commit();
        start("after-onboarding");
    }

    private static void start(String name) throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // get(0) takes the first match; with no launcher activity in the manifest, this throws
        // IndexOutOfBoundsException.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(context, info.activityInfo.name);
        Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // Runs everything the splash posted with delays of up to three seconds; if nothing was
        // started by then, next is null and the following line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // visible() attaches the window so the decor view is measured and laid out; a width or
        // height of 0 would make createBitmap throw.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        // With @Config's 360×640 dp at xhdpi (2 px per dp), a full-screen decor view gives a
        // 720×1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + name + ": " + info.activityInfo.name + " opened "
                + screen.getClass().getName() + "; screenshot " + png.getAbsolutePath());
    }
}
