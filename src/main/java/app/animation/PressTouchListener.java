/*
 * Maps raw touch actions to PressAnimator press states. A press shrinks the view. A release
 * shrinks it and then restores it after a delay. A cancel restores it at once. Other actions pass
 * through untouched.
 */
package app.animation;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PressTouchListener implements View.OnTouchListener {

    public PressTouchListener(PressAnimator owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        Intrinsics.checkNotNullExpressionValue(motionEvent, "motionEvent");
        final int PRESSED = 0;
        final int NORMAL = 1;
        final int SELECTED = 2;
        final int CANCEL_PRESS = 3;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Intrinsics.checkNotNullExpressionValue(v, "v");
                PressAnimator.animatePress(this.owner, v, PRESSED);
                // Returning false lets the view's own touch handling run, so clicks and the
                // pressed state still work.
                return false;

            case MotionEvent.ACTION_UP: {
                v.animate().cancel();
                Intrinsics.checkNotNullExpressionValue(v, "v");
                PressAnimator.animatePress(this.owner, v, SELECTED);
                // Both sets start now; the second carries a 101 ms start delay, so the restore
                // begins once the 100 ms shrink is done.
                PressAnimator.animatePress(this.owner, v, CANCEL_PRESS);
                return false;
            }

            case MotionEvent.ACTION_CANCEL:
                v.animate().cancel();
                Intrinsics.checkNotNullExpressionValue(v, "v");
                PressAnimator.animatePress(this.owner, v, NORMAL);
                // A cancelled gesture is consumed here and goes straight back to full size without
                // the shrink step.
                return true;
        }

        return false;
    }

    public final PressAnimator owner;
    
}
