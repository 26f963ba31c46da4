/*
 * Handles the block-or-report entry of a profile sheet and first closes that sheet. If the shared
 * DialogUtils.isBlocked flag is set, it unblocks the target. Otherwise it builds a second,
 * expanded bottom sheet: its block option goes to BlockClickListener and its block-and-report
 * option goes to DismissOnClickListener.
 */
package app.listeners;

import com.garmelia.dalite.R;

public final class BlockOrReportClickListener implements android.view.View.OnClickListener {
    public final app.parse.models.AppUser profile, target;
    public final java.util.List blockedUsers;
    public final android.app.Activity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BlockOrReportClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, app.parse.models.AppUser profile, java.util.List blockedUsers, android.app.Activity activity, app.parse.models.AppUser target) {
        this.dialog = dialog;
        this.profile = profile;
        this.blockedUsers = blockedUsers;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // unblock the user, or offer to block or report
        if (dialog.isShowing()) {
            dialog.dismiss();
            if (DialogUtils.isBlocked) {
                // removeAll takes a collection, so target is wrapped in a one-element list. The
                // flag is then cleared so the next click offers blocking again.
                profile.removeAll("blockedUsers", java.util.Collections.singletonList(target));
                profile.saveEventually();
                DialogUtils.isBlocked = false;
            } else {
                final android.view.View v = activity.getLayoutInflater().inflate(R.layout.include_profile_more_block, null);
                final com.google.android.material.bottomsheet.BottomSheetDialog d = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, 0);
                d.setCancelable(true);
                d.setContentView(v);
                // This must follow setContentView, because the inflated view has no parent until
                // then and its parent's background is made transparent next.
                d.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                ((android.view.View) v.getParent()).setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                // open the sheet expanded
                d.getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);

                // Both views are found through d after its content is set, and both must exist in
                // the layout.
                final android.widget.TextView block = d.findViewById(R.id.block);
                final android.widget.TextView blockAndReport = d.findViewById(R.id.block_and_report);
                block.setOnClickListener(new BlockClickListener(d, profile, target));
                blockAndReport.setOnClickListener(new DismissOnClickListener(d, activity, target));
                if (!d.isShowing()) d.show();
            }
        }
    }
}
