/*
 * Click listener that closes a still-showing bottom sheet and then calls AppUtils.blockAndReport
 * for the given user.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import app.parse.models.AppUser;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissOnClickListener implements View.OnClickListener {
    private final BottomSheetDialog dialog;
    private final Activity activity;
    private final AppUser user;

    public DismissOnClickListener(final BottomSheetDialog dialog,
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
        // After the dialog is dismissed it no longer reports as showing, so a repeated tap does
        // nothing and blockAndReport runs only once per showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
            AppUtils.blockAndReport(activity, user);
        }
    }
}
