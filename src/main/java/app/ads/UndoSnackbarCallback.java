/*
 * Snackbar dismissal callback that completes a swipe delete. Unless the shared BooleanRef shows
 * that UNDO was pressed, it asks the storage view model to delete the removed row's sender by
 * msgSenderName.
 */
package app.ads;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.cache.entity.UserEntity;

import kotlin.jvm.internal.Ref;

public final class UndoSnackbarCallback extends BaseTransientBottomBar.BaseCallback {

    public final MessageSwipeCallback swipeCallback;
    public final Ref.BooleanRef undoneRef;
    public final UserEntity item;

    public UndoSnackbarCallback(MessageSwipeCallback swipeCallback, Ref.BooleanRef undoneRef, UserEntity item) {
        super();
        this.swipeCallback = swipeCallback;
        this.undoneRef = undoneRef;
        this.item = item;
    }

    @Override
    public void onDismissed(Object o, int i) {
        // Delete the item unless the removal was undone
        if (undoneRef.element) {
            return;
        }

        // This runs for every dismissal reason, such as timeout, swipe or being replaced by
        // another Snackbar, so only the undo flag prevents deletion.
        swipeCallback.activity.storageViewModel.deleteUserGroup(item.msgSenderName);
    }
}
