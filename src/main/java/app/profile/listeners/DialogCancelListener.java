package app.profile.listeners;

import android.content.DialogInterface;

import com.garmelia.dalite.home.profile.EditProfileActivity;

/**
 * Holds no state, so the one shared INSTANCE can serve every dialog. Any button press cancels the
 * dialog.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultIndex = EditProfileActivity.DEFAULT_INDEX;
        dialogInterface.cancel();
    }
}
