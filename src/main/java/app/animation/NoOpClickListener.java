/*
 * A click listener whose onClick does nothing; PressAnimator installs its shared instance so that
 * a view accepts clicks.
 */
package app.animation;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
    }
}
