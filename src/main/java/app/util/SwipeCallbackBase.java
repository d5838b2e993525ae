package app.util;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Left-swipe callback without drag; the swipe itself does nothing here, subclasses act on it.
 */
public abstract class SwipeCallbackBase extends ItemTouchHelper.SimpleCallback {

    public SwipeCallbackBase() {
        // No drag directions; swipe left only.
        super(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Does nothing here; subclasses override it to act on the swiped row.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
