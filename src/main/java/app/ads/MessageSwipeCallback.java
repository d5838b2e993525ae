/*
 * ItemTouchHelper callback for the main message list that lets a row be swiped left to delete it.
 * A single BooleanRef links the two halves of the delete. UndoDeleteClickListener sets the flag
 * when the user restores the row, and UndoSnackbarCallback reads it when the Snackbar goes away to
 * decide whether the storage delete happens.
 */
package app.ads;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import app.cache.entity.UserEntity;
import app.resources.ids.ViewIds;
import app.ui.adapters.MessageAdapter;
import app.util.SwipeDeleteBackground;
import com.example.delete.ui.activity.MainActivity;

import kotlin.jvm.internal.Ref;

public final class MessageSwipeCallback extends SwipeDeleteBackground {

    public final MainActivity activity;

    public MessageSwipeCallback(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows are only swiped left, never dragged.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Dragging is disabled by the movement flags, so no move is ever applied.
        return false;
    }

    /**
     * Takes the row out of the list at once; the sender is deleted from storage only when the
     * Snackbar closes without UNDO.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        MessageAdapter adapter = MainActivity.getAdapter(activity);
        // The index is captured before removal so that undo can reinsert the row at the same
        // place.
        int position = viewHolder.getAdapterPosition();
        UserEntity item = adapter.messages.remove(position);
        adapter.notifyItemRemoved(position);
        // One flag object is shared by the undo click and the dismiss callback; the click writes
        // it and the callback reads it.
        Ref.BooleanRef undoneRef = new Ref.BooleanRef();
        // The Snackbar is anchored on the message list view and stays up for the long duration,
        // which is the window in which undo is possible.
        Snackbar snackbar = Snackbar.make(activity.getCachedView(ViewIds.rv_message_list), "Messages deleted", Snackbar.LENGTH_LONG);
        snackbar.setAction("UNDO", new UndoDeleteClickListener(this, item, position, undoneRef));
        snackbar.addCallback(new UndoSnackbarCallback(this, undoneRef, item));
        snackbar.show();
    }
}
