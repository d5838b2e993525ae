/*
 * Gives a view touch feedback by scaling it. The constructor holds the view weakly, gives it a
 * click listener if it has none, and installs a PressTouchListener. That listener calls back into
 * animatePress with a state code on each down, up or cancel event. animatePress turns the code (0
 * pressed, 1 normal, 2 selected, 3 cancel-press) into a target scale, a duration and a start
 * delay. It then plays the X and Y scale animations together. PressTouchListener repeats the same
 * code constants locally, so both sets must stay in step.
 */
package app.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gives a view a scale animation as touch feedback while it is pressed.
 */
public final class PressAnimator {
    /**
     * Held weakly, so this animator does not by itself keep the view alive.
     */
    public final WeakReference<View> viewRef;

    public PressAnimator(View view) {
        super();
        this.viewRef = new WeakReference<>(view);

        // If the view is already gone at construction, no click or touch listener is installed.
        if (this.viewRef.get() != null) {
            View view2 = this.viewRef.get();
            if(view2 == null) {
                Intrinsics.throwNpe();

                throw null;
            }
            // A click listener is required for the view to receive touch events
            if (!view2.hasOnClickListeners()) {
                View view3 = this.viewRef.get();
                if(view3 == null) {
                    Intrinsics.throwNpe();

                    throw null;
                }
                view3.setOnClickListener(NoOpClickListener.instance);
            }
        }

        WeakReference<View> viewRef = this.viewRef;
        if (viewRef != null) {
            View touchView = viewRef.get();

            if (touchView != null) {
                // The view holds the listener strongly and the listener holds this animator, so
                // the animator lives as long as the view's touch listener does.
                touchView.setOnTouchListener(new PressTouchListener(this));
            }
        }
    }

    /**
     * The owner is only null-checked, with null raising a NullPointerException, and the animation
     * works on the view argument, not on viewRef.
     */
    public static final void animatePress(PressAnimator owner, View view, int state) {
        if (owner == null) {
            throw null;
        }
        final int PRESSED = 0;
        final int NORMAL = 1;
        final int SELECTED = 2;
        final int CANCEL_PRESS = 3;

        // These are defaults: each handled state overrides the scale values, and only CANCEL_PRESS
        // changes the delay.
        int duration = 100;
        int delay = 0;
        float scaleX = 0.0f;
        float scaleY = 1.0f;

        switch (state) {
            case CANCEL_PRESS:
                // On release the caller plays SELECTED (shrink to 0.9 over 100 ms) and then
                // CANCEL_PRESS. A 101 ms delay starts the return to 1.0 just after the 100 ms
                // shrink ends, so the two sets do not fight over the scale.
                delay = 101;
                scaleX = 1.0f;
                scaleY = 1.0f;
                break;

            case SELECTED:
                scaleX = 0.9f;
                scaleY = 0.9f;
                break;

            case PRESSED:
                scaleX = 0.9f;
                scaleY = 0.9f;
                break;

            case NORMAL:
                scaleX = 1.0f;
                scaleY = 1.0f;
                break;

            default:
                duration = 0;
                scaleY = 0.0f;
                break;
        }

        // With a single value, ofFloat animates from the view's current scale to this target, so a
        // press interrupted midway continues from where it stands.
        ObjectAnimator scale_x =  ObjectAnimator.ofFloat(view, "scaleX", scaleX);
        ObjectAnimator scale_y =  ObjectAnimator.ofFloat(view, "scaleY", scaleY);

        AnimatorSet animSet = new AnimatorSet();
        Intrinsics.checkNotNullExpressionValue(scale_x, "scale_x");
        scale_x.setDuration(duration);
        Intrinsics.checkNotNullExpressionValue(scale_y, "scale_y");
        scale_y.setDuration(duration);
        // Both axes share duration and delay, so the view scales uniformly.
        animSet.playTogether(scale_x, scale_y);
        animSet.setStartDelay(delay);
        animSet.start();
    }
}
