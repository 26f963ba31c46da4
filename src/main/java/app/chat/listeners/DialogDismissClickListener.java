package app.chat.listeners;

import android.app.Activity;
import android.view.View;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final Activity activity;
    public final AppUser user;

    public DialogDismissClickListener(BottomSheetDialog dialog, Activity activity, AppUser user) {
        this.dialog = dialog;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = this.dialog;
        Activity activity = this.activity;
        AppUser user = this.user;

        // Report and block opens only while the dialog is still showing, so a second tap after it is
        // dismissed does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
            AppUtils.blockAndReport(activity, user);
        }
    }
}
