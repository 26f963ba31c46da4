/*
 * Click listener for a bottom sheet button. It cancels the dialog and then passes the activity and
 * the user to AppUtils.onDialogCanceled.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import app.parse.models.AppUser;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogCancelListener implements View.OnClickListener {
    private final BottomSheetDialog dialog;
    private final Activity activity;
    private final AppUser user;

    public DialogCancelListener(final BottomSheetDialog dialog,
                                final Activity activity,
                                final AppUser user) {
        this.dialog = dialog;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        final BottomSheetDialog dialog = this.dialog;
        final Activity activity = this.activity;
        final AppUser user = this.user;
        // cancel, unlike dismiss, also fires any cancel listener set on the dialog. The sheet is
        // closed before the follow-up call runs.
        dialog.cancel();
        AppUtils.onDialogCanceled(activity, user);
    }
}
