/*
 * Opens a chat from a bottom sheet. The click dismisses the sheet and then passes the stored
 * activity and user to AppUtils.openChat.
 */
package app.encounters.callbacks;

import android.app.Activity;
import android.view.View;

import app.listeners.AppUtils;
import app.parse.models.AppUser;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OpenChatClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final Activity activity;
    public final AppUser user;

    public OpenChatClickListener(BottomSheetDialog bottomSheetDialog, Activity activity, AppUser user) {
        this.dialog = bottomSheetDialog;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = dialog;
        Activity activity = this.activity;
        AppUser user = this.user;
        // It acts only while the sheet is showing, so taps after dismissal open nothing more.
        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
            AppUtils.openChat(activity, user);
        }
    }
}
