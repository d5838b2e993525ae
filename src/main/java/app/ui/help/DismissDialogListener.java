/*
 * A shared dialog-button listener whose only action is to dismiss the dialog that was clicked.
 */
package app.ui.help;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener instance = new DismissDialogListener();

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
