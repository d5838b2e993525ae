/*
 * Shows the splash layout for three seconds, then opens MainActivity if the onboarding flag in
 * PreferenceHelper is set, or StepsActivity if it is not. It then finishes itself, so back does
 * not return to the splash. The delayed task is posted on a Handler that onDestroy clears.
 */
package com.example.delete.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.setting.StepsActivity;

import app.util.PreferenceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends AppCompatActivity {
    public PreferenceHelper prefsHelper;
    /**
     * A Handler built without a Looper binds to the creating thread's looper, here the main
     * thread, so the task runs on the UI thread.
     */
    public final Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefsHelper = new PreferenceHelper(this);
        // onDestroy cancels the delayed task, so closing the splash during the 3000 ms delay opens
        // nothing.
        handler.postDelayed(()-> {
            PreferenceHelper sharedPreference = prefsHelper;
            if (sharedPreference != null) {
                Activity activity;
                Intent intent;
                // Skip the setup steps once they have been completed
                if (sharedPreference.prefs.getBoolean(sharedPreference.onboardKey, false)) {
                    activity = this;
                    intent = new Intent(this, MainActivity.class);
                } else {
                    activity = this;
                    intent = new Intent(this, StepsActivity.class);
                }
                activity.startActivity(intent);
                // finish removes the splash from the back stack once the next screen has been
                // started.
                finish();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
            throw null;
        }, splashDelayMillis);
    }

    /**
     * Declared below onCreate but set by the field initializer at construction, so it already
     * holds 3000 when postDelayed reads it.
     */
    public final long splashDelayMillis = 3000L;

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, not only the
        // splash task.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
