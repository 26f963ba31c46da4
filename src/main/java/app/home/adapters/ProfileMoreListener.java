/*
 * Opens a bottom sheet of extra actions for a profile on the encounters page. It inflates the
 * sheet, makes its container transparent and fully expanded, and hides the add-to-favourites
 * entry. It works out whether the current user has blocked this profile and labels the block entry
 * to match. Block toggling and block-and-report are wired to listeners given the dialog, user and
 * activity, and the blocked flag is recomputed on every open before its listener is attached.
 */
package app.home.adapters;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.encounters.callbacks.EncountersFragment;
import app.encounters.callbacks.ToggleBlockListener;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public final class ProfileMoreListener implements View.OnClickListener {
    public final EncountersPage owner;
    public final AppUser user;


    @Override
    public final void onClick(View view) {
        //inflate the dialog layout
        EncountersFragment encounters = owner.fragment;

        Activity activity = encounters.getActivity();

        View parentView = activity
                .getLayoutInflater().inflate(R.layout.include_profile_more, null);

        BottomSheetDialog dialog = new BottomSheetDialog(activity, 0);
        dialog.setCancelable(true);
        dialog.setContentView(parentView);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View)parentView.getParent()).setBackgroundColor(
                activity
                        .getResources()
                        .getColor(R.color.transparent)
        );

        // The sheet opens fully expanded instead of in its peek state.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);


        TextView addToFav = (TextView) dialog.findViewById(R.id.add_to_favorites);
        TextView toggleBlock = (TextView) dialog.findViewById(R.id.block);
        TextView blockAndReport = (TextView) dialog.findViewById(R.id.block_and_report);


        // The blocked state is stored on the fragment, where ToggleBlockListener reads it.
        addToFav.setVisibility(View.GONE);

        //If the user was blocked set the button to unblock
        // The list holds pointers fetched apart from this user, so they are matched by objectId.
        encounters.isBlocked = false;
        List<AppUser> blockedUsers = AppUser.getCurrentUser().getBlockedUsers();
        if (blockedUsers != null) for (AppUser blocked : blockedUsers) encounters.isBlocked |= blocked.getObjectId().equals(user.getObjectId());
        if(encounters.isBlocked) {
            toggleBlock.setText(activity.getString(R.string.unblock));
        } else
            toggleBlock.setText(activity.getString(R.string.block));

        toggleBlock.setOnClickListener(new ToggleBlockListener(
                encounters,
                dialog,
                user,
                activity
        ));
        blockAndReport.setOnClickListener(new app.listeners.DismissReportListener(dialog, activity, user));

        //show the dialog
        if(!dialog.isShowing())
            dialog.show();

    }

    public ProfileMoreListener(EncountersPage owner, AppUser user) {
        this.owner = owner;
        this.user = user;
    }
}
