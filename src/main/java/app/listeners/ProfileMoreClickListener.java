/*
 * Builds and shows the profile options bottom sheet each time the more button is clicked. The
 * sheet is inflated fresh, given a transparent backdrop and fully expanded. Its favorite and block
 * labels are chosen from the shared flags DialogUtils.isFavorite and DialogUtils.isBlocked. Each
 * entry gets its own listener holding the new dialog: favorites with both users, block with the
 * shared blocked-user list and the activity, and report with the other user.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public final class ProfileMoreClickListener implements View.OnClickListener {
    private final Activity activity;
    private final AppUser user;
    private final AppUser otherUser;

    public ProfileMoreClickListener(final Activity activity, final AppUser user, final AppUser otherUser) {
        this.activity = activity;
        this.user = user;
        this.otherUser = otherUser;
    }

    @Override
    public final void onClick(View view) {
        final Activity activity = this.activity;
        final AppUser user = this.user;
        final AppUser otherUser = this.otherUser;
        // The reference to the shared list is captured here and passed to the block listener,
        // which then works on that same list object.
        final List<AppUser> blockedUsers = DialogUtils.blockedUsers;
        /* Create bottom sheet */
        final View sheetView = activity.getLayoutInflater().inflate(R.layout.include_profile_more, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, 0);
        dialog.setCancelable(true);
        dialog.setContentView(sheetView);
        // Requests a translucent status bar for the dialog's window.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) sheetView.getParent()).setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        /* Expand bottom sheet */
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        // The expanded state opens the sheet at full height instead of its peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        final TextView favorites = dialog.findViewById(R.id.add_to_favorites);
        final TextView block = dialog.findViewById(R.id.block);
        final TextView report = dialog.findViewById(R.id.block_and_report);

        // The label shows the last state stored in DialogUtils, not a fresh lookup for otherUser.
        if (DialogUtils.isFavorite) {
            favorites.setText(activity.getString(R.string.remove_from_favorites));
        } else {
            favorites.setText(activity.getString(R.string.add_to_favorites));
        }

        if (DialogUtils.isBlocked) {
            block.setText(activity.getString(R.string.unblock));
        } else {
            block.setText(activity.getString(R.string.block));
        }

        // Anyadir a favoritos
        favorites.setOnClickListener(new FavoriteClickListener(dialog, user, otherUser));

        // Bloquear

        block.setOnClickListener(new BlockOrReportClickListener(dialog, user, blockedUsers, activity, otherUser));

        // Reportar

        report.setOnClickListener(new DismissReportListener(dialog, activity, otherUser));

        // The dialog was created a few lines above and not yet shown, so this check passes on
        // every click.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
