/*
 * Dialog button handler that calls MainActivity's static loadRewardedVideo with the stored
 * activity once the user confirms; the button index is ignored.
 */
package app.ads;

import android.content.DialogInterface;

import com.example.delete.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearAllConfirmListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ClearAllConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // A null dialog throws through Kotlin's parameter check; otherwise the dialog object is
        // not used.
        if (dialogInterface == null) {
            Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            throw null;
        }

        MainActivity.loadRewardedVideo(activity);

    }


}
