/*
 * UNDO action for a swiped-away message row. It reinserts the removed UserEntity into the main
 * adapter's list at its old index, notifies the adapter and scrolls to that index. It then sets
 * the shared flag so UndoSnackbarCallback skips the storage delete.
 */
package app.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ids.ViewIds;
import app.cache.entity.UserEntity;
import app.ui.adapters.MessageAdapter;
import com.example.delete.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UndoDeleteClickListener implements View.OnClickListener {

    public final MessageSwipeCallback swipeCallback;
    public final UserEntity item;
    public final int position;
    public final Ref.BooleanRef undoneRef;

    public UndoDeleteClickListener(MessageSwipeCallback swipeCallback, UserEntity item, int position,
                                   Ref.BooleanRef undoneRef) {
        this.swipeCallback = swipeCallback;
        this.item = item;
        this.position = position;
        this.undoneRef = undoneRef;
    }

    @Override
    public final void onClick(View view) {

        MessageAdapter adapter = MainActivity.getAdapter(swipeCallback.activity);
        // A null item throws through Kotlin's parameter check before the list is touched.
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        // Reinsertion needs the list to hold at least position items; if rows were removed after
        // the swipe, add throws IndexOutOfBoundsException.
        adapter.messages.add(position, item);
        adapter.notifyItemRangeInserted(position, 1);
        ((RecyclerView) swipeCallback.activity.getCachedView(ViewIds.rv_message_list)).scrollToPosition(this.position);
        // The flag is set in the action click, which runs before the Snackbar's dismissal
        // callback, so that callback sees true and keeps the stored data.
        undoneRef.element = true;

    }
}
