/*
 * Handles the block entry of a profile's options sheet. A tap while the sheet is showing closes it
 * and then reads the fragment's isBlocked flag. If the target is blocked, it is unblocked at once.
 * Otherwise a second sheet opens that offers a plain block through BlockConfirmListener or a block
 * with a report through DismissReportListener.
 */
package app.encounters.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.parse.models.AppUser;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.garmelia.dalite.R;

import java.util.ArrayList;

public final class ToggleBlockListener implements View.OnClickListener {
	public final EncountersFragment profileScreen;
	public final BottomSheetDialog blockDialog;
	public final AppUser targetUser;
	public final Activity activity;

	public ToggleBlockListener(EncountersFragment profileScreen, BottomSheetDialog blockDialog,
						AppUser targetUser, Activity activity) {
		this.profileScreen = profileScreen;
		this.blockDialog = blockDialog;
		this.targetUser = targetUser;
		this.activity = activity;
	}

	@Override public final void onClick(View view) {
		// Acts only while the sheet is on screen, so a repeat tap after dismissal changes nothing.
		if (blockDialog.isShowing()) {
			blockDialog.dismiss();
			if (profileScreen.isBlocked) {
				AppUser currentUser = profileScreen.currentUser;
				ArrayList<AppUser> removed = new ArrayList<>();
				removed.add(targetUser);
				// removeAll takes a collection, so the single target goes into a one-element list;
				// the removal is saved with saveEventually and the flag is cleared right away.
				currentUser.removeAll("blockedUsers", removed);
				currentUser.saveEventually();
				profileScreen.isBlocked = false;
			} else {
				AppUser currentUser = profileScreen.currentUser;
				View confirmView = activity.getLayoutInflater()
						.inflate(R.layout.include_profile_more_block, null);
				BottomSheetDialog confirmDialog = new BottomSheetDialog(activity, 0);
				confirmDialog.setCancelable(true);
				confirmDialog.setContentView(confirmView);
				// The translucent status bar, the transparent container behind the inflated view
				// and the expanded state make the sheet open in full, showing only its own
				// layout's background.
				confirmDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				((View) confirmView.getParent())
						.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
				confirmDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
				TextView blockYes = confirmDialog.findViewById(R.id.block);
				TextView blockAndReport = confirmDialog.findViewById(R.id.block_and_report);
				blockYes.setOnClickListener(new BlockConfirmListener(profileScreen, confirmDialog, currentUser, targetUser));
				blockAndReport.setOnClickListener(new app.listeners.DismissReportListener(confirmDialog, activity, targetUser));
				// A new sheet is built on each tap, so this check finds it not yet showing.
				if (!confirmDialog.isShowing()) {confirmDialog.show();}
			}
		}
	}
}
