/*
 * Dialog button handler bound to one sender row; on click it asks the main activity's storage view
 * model to delete that sender's group by name.
 */
package app.ads;

import android.content.DialogInterface;

import app.cache.entity.UserEntity;
import com.example.delete.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteMessageListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final UserEntity userEntity;

    public DeleteMessageListener(MainActivity activity, UserEntity userEntity) {
        this.activity = activity;
        this.userEntity = userEntity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface == null) {
            Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            throw null;
        }

        // Only msgSenderName is passed, so the other UserEntity fields have no effect on what gets
        // deleted.
        activity.storageViewModel.deleteUserGroup(userEntity.msgSenderName);

    }

 }
