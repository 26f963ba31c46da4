/*
 * Click listener for the report entry of the profile bottom sheet. If the dialog is still showing,
 * it dismisses it and calls AppUtils.blockAndReport for the user.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import app.parse.models.AppUser;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissReportListener implements View.OnClickListener {
    private final BottomSheetDialog dialog;
    private final Activity activity;
    private final AppUser user;

    public DismissReportListener(final BottomSheetDialog dialog,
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
        // A second tap that arrives after the dismiss fails this check, so the user is not
        // reported twice from the same sheet.
        if (dialog.isShowing()) {
            dialog.dismiss();
            AppUtils.blockAndReport(activity, user);
        }
    }
}
