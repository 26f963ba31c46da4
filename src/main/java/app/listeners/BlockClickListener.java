/*
 * Blocks the target user from the block sheet. It closes the sheet, adds target to profile's
 * blocked users, queues the save and sets the shared blocked flag.
 */
package app.listeners;

public final class BlockClickListener implements android.view.View.OnClickListener {
    public final app.parse.models.AppUser profile, target;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BlockClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, app.parse.models.AppUser profile, app.parse.models.AppUser target) {
        this.dialog = dialog;
        this.profile = profile;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
            profile.addBlockedUser(target);
            // saveEventually queues the change and sends it when a connection is available, so the
            // block is kept even while offline.
            profile.saveEventually();
            // The shared flag tells the next BlockOrReportClickListener click to unblock rather
            // than offer blocking.
            DialogUtils.isBlocked = true;
        }
    }
}
