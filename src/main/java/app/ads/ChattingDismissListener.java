/*
 * Dialog button handler that closes its dialog and then finishes the chat list activity it was
 * built with.
 */
package app.ads;

import android.content.DialogInterface;

import com.example.delete.ui.activity.ChattingListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChattingDismissListener implements DialogInterface.OnClickListener {

    public final ChattingListActivity activity;

    public ChattingDismissListener(ChattingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A null dialog throws through Kotlin's parameter check instead of reaching dismiss.
        if (dialogInterface == null) {
            Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            throw null;
        }

        // The dialog is dismissed before finish, so it is not left attached to a window that is
        // going away.
        dialogInterface.dismiss();
        activity.finish();
    }

 }
