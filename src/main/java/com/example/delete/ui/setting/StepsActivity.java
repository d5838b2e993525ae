/*
 * Runs the onboarding pager, passing this activity to OnboardingAdapter as a Function1<Integer,
 * Unit> callback. Each invoke with a page index moves the pager to the next page. On index 2 it
 * instead stores the onboarding flag through PreferenceHelper, the same flag SplashActivity reads,
 * then opens MainActivity and finishes.
 */
package com.example.delete.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.activity.MainActivity;

import app.resources.ids.ViewIds;
import app.ui.adapters.OnboardingAdapter;
import app.util.PreferenceHelper;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Walks the user through the setup steps on first launch.
 */
public final class StepsActivity extends AppCompatActivity implements Function1<Integer, Unit> {
    /**
     * Assigned at the end of onCreate; an invoke with 2 that ran earlier would throw.
     */
    public PreferenceHelper prefsHelper;
    public HashMap viewCache;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps);
        ViewPager2 viewPager2 = (ViewPager2) findCachedViewById(ViewIds.view_pager2);
        Intrinsics.checkExpressionValueIsNotNull(viewPager2, "view_pager2");
        viewPager2.setAdapter(new OnboardingAdapter(this, this));
        prefsHelper = new PreferenceHelper(this);
    }

    @Override
    public Unit invoke(Integer obj) {
        // Unboxing means a null index throws a NullPointerException.
        int intValue = obj.intValue();
        // Index 2 is the last step: index 0 moves to page 1, index 1 moves to page 2, and index 2
        // finishes onboarding.
        if (intValue == 2) {
            PreferenceHelper sharedPreference = prefsHelper;
            if (sharedPreference != null) {
                // apply writes to disk in the background, but the in-memory value changes at once,
                // so SplashActivity sees true on later launches.
                sharedPreference.prefs.edit().putBoolean(sharedPreference.onboardKey, true).apply();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                throw null;
            }
        } else {
            ViewPager2 viewPager2 = (ViewPager2) findCachedViewById(ViewIds.view_pager2);
            // Moves forward by exactly one page from the reported index.
            viewPager2.setCurrentItem(intValue + 1);
        }
        return Unit.INSTANCE;
    }

    /**
     * Looks up a view by id, caching the result.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A cached null is not returned, so an id absent from the layout is searched again on each
        // call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
