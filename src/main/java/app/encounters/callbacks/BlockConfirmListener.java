/*
 * Confirms a block from the confirmation sheet. While the sheet is showing, a tap dismisses it,
 * adds the target to the current user's blocked users and saves. It then refreshes the profile
 * screen's block display and sets its isBlocked flag.
 */
package app.encounters.callbacks;

import android.view.View;

import app.parse.models.AppUser;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BlockConfirmListener implements View.OnClickListener {
	public final EncountersFragment profileScreen;
	public final BottomSheetDialog blockDialog;
	public final AppUser currentUser;
	public final AppUser targetUser;

	public BlockConfirmListener(EncountersFragment profileScreen, BottomSheetDialog blockDialog,
						 AppUser currentUser, AppUser targetUser) {
		this.profileScreen = profileScreen;
		this.blockDialog = blockDialog;
		this.currentUser = currentUser;
		this.targetUser = targetUser;
	}

	@Override public final void onClick(View view) {
		if (blockDialog.isShowing()) {
			blockDialog.dismiss();
			currentUser.addBlockedUser(targetUser);
			// saveEventually queues the save until a connection is available, so the block still
			// goes through offline.
			currentUser.saveEventually();
			profileScreen.refreshBlockState();
			profileScreen.isBlocked = true;
		}
	}
}
