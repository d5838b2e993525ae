/*
 * Dialog button handler that does nothing beyond rejecting a null dialog, so pressing the button
 * only closes the dialog, as AlertDialog buttons do by default.
 */
package app.ads;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface == null) {
            Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            throw null;
        }
    }
}
