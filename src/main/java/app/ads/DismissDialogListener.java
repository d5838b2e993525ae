/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package app.ads;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A null dialog raises a plain NullPointerException through Intrinsics.throwNpe.
        if (dialogInterface == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        dialogInterface.dismiss();
    }


}
