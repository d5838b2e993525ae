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
        View v2 = v;
        Intrinsics.checkNotNullExpressionValue(motionEvent, "motionEvent");
        final int PRESSED = 0;
        final int NORMAL = 1;
        final int SELECTED = 2;
        final int CANCEL_PRESS = 3;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Intrinsics.checkNotNullExpressionValue(v2, "v");
                PressAnimator.animatePress(this.owner, v2, PRESSED);
                // Returning false leaves the event to the view, so clicks still fire.
                return false;

            case MotionEvent.ACTION_UP: {
                // Stops any running property animation before the new scale animations start.
                v2.animate().cancel();
                Intrinsics.checkNotNullExpressionValue(v2, "v");
                PressAnimator.animatePress(this.owner, v2, SELECTED);
                // Shrinks, then restores after a delay, so even a quick tap shows the press.
                PressAnimator.animatePress(this.owner, v2, CANCEL_PRESS);
                return false;
            }

            case MotionEvent.ACTION_CANCEL:
                v2.animate().cancel();
                Intrinsics.checkNotNullExpressionValue(v2, "v");
                PressAnimator.animatePress(this.owner, v2, NORMAL);
                // Cancel is consumed here, unlike down and up, after the view is reset to full
                // size.
                return true;
        }

        return false;
    }

    public final PressAnimator owner;
    
}
