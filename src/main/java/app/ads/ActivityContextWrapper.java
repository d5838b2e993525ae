package app.ads;

import android.content.Context;

import app.util.SwipeDeleteBackground;
import com.example.delete.ui.activity.MainActivity;

/**
 * Swipe background that keeps a link back to the main screen for undo and delete callbacks.
 */
public final class ActivityContextWrapper extends SwipeDeleteBackground {

    public final MainActivity activity;

    public ActivityContextWrapper(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
