/*
 * Dialog button handler that deletes the stored chats of the sender named in the chat list
 * activity's launch intent. It passes the intent's isGroup flag through to the storage view model.
 */
package app.ads;

import android.content.DialogInterface;

import com.example.delete.ui.activity.ChattingListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearChatListener implements DialogInterface.OnClickListener {

    public final ChattingListActivity activity;

    public ClearChatListener(ChattingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface == null) {
            Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            throw null;
        }

        // Both keys come from the launch intent's extras; an intent with no extras throws
        // NullPointerException here.
        String userName = activity.getIntent().getExtras().getString("userName");
        // The two branches differ only in the boolean they pass, and a missing isGroup key reads
        // as false, so the non-group call is made.
        if (activity.getIntent().getExtras().getBoolean("isGroup")) {
            activity.storageViewModel.deleteUserGroupChats(userName, true);
        } else {
            activity.storageViewModel.deleteUserGroupChats(userName, false);
        }

    }

 }
