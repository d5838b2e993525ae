/*
 * Dialog button handler that dismisses its dialog; it holds no state, so one instance can serve
 * many dialogs.
 */
package app.ads;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Null is rejected through Kotlin's parameter check, which names "dialogInterface".
        if (dialogInterface == null) {
            Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            throw null;
        }
        dialogInterface.dismiss();

    }

}
