package app.home.adapters;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.encounters.callbacks.BlockAndReportListener;
import app.encounters.callbacks.EncountersFilterController;
import app.encounters.callbacks.ToggleBlockListener;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;

/**
 * Bottom sheet offering block or unblock and block-and-report for this user. The favorites entry
 * stays hidden.
 */
public final class ProfileMoreListener implements View.OnClickListener {
    public final EncountersPage owner;
    public final AppUser user;


    @Override
    public final void onClick(View view) {
        //inflate the dialog layout
        EncountersFilterController filter = owner.fragment;

        Activity activity = filter.getActivity();

        View parentView = activity
                .getLayoutInflater().inflate(R.layout.include_profile_more, null);

        c.g.b.e.i.d_2 dialog = new c.g.b.e.i.d_2(activity, 0);
        dialog.setCancelable(true);
        dialog.setContentView(parentView);
        // This runs after setContentView, because parentView only has a parent once it is set as
        // content. That parent's background is then made transparent.
        Window window = dialog.getWindow();
        window.addFlags(67108864);
        ((View)parentView.getParent()).setBackgroundColor(
                activity
                        .getResources()
                        .getColor(R.color.transparent)
        );

        dialog.e().K(3);


        TextView addToFav = (TextView) dialog.findViewById(R.id.add_to_favorites);
        TextView toggleBlock = (TextView) dialog.findViewById(R.id.block);
        TextView blockAndReport = (TextView) dialog.findViewById(R.id.block_and_report);


        // The condition below also stores the blocked state on the fragment, where
        // ToggleBlockListener can read it. It matches by contains on the blocked users list.
        addToFav.setVisibility(View.GONE);

        //If the user was blocked set the button to unblock
        if(filter.userBlocked = AppUser
                .getCurrentUser()
                .getBlockedUsers().contains(user)) {
            toggleBlock.setText(activity.getString(R.string.unblock));
        } else
            toggleBlock.setText(activity.getString(R.string.block));

        toggleBlock.setOnClickListener(new ToggleBlockListener(
                filter,
                dialog,
                user,
                activity
        ));
        blockAndReport.setOnClickListener(new BlockAndReportListener(dialog, activity, user));

        //show the dialog
        if(!dialog.isShowing())
            dialog.show();

    }

    public ProfileMoreListener(EncountersPage owner, AppUser user) {
        this.owner = owner;
        this.user = user;
    }
}
