/*
 * Click handler for one mood row. It moves the adapter's selection to this row and redraws the old
 * and new rows. It then stores the chosen mood code on the current user and saves it in the
 * background. Finally it closes the profile fragment's mood dialog with a confirmation and
 * refreshes the mood text.
 */
package app.home.adapters;

import android.app.Dialog;
import android.view.View;

import com.garmelia.dalite.R;

import app.listeners.AppUtils;
import app.parse.models.AppUser;
import app.profile.listeners.MyProfileFragment;

public final class MoodSelectClickListener implements View.OnClickListener {

    public final MoodAdapter.MoodViewHolder holder;

    public MoodSelectClickListener(MoodAdapter.MoodViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        MoodAdapter.MoodViewHolder viewHolder = this.holder;

        // The old position is read before it is overwritten, so both the previously selected row
        // and the newly selected row get redrawn.
        int oldPosition = viewHolder.adapter.selectedPosition;
        viewHolder.adapter.selectedPosition = viewHolder.getAdapterPosition();
        viewHolder.adapter.notifyItemChanged(oldPosition);
        MoodAdapter moodAdapter = viewHolder.adapter;
        moodAdapter.notifyItemChanged(moodAdapter.selectedPosition);

        AppUser.getCurrentUser().put("mood", viewHolder.adapter.moods.get(viewHolder.adapter.selectedPosition).code);
        AppUser.getCurrentUser().saveInBackground();

        // This cast requires the adapter's fragment to be a MyProfileFragment; any other fragment
        // type throws ClassCastException here.
        MyProfileFragment moodFragment = ((MyProfileFragment) viewHolder.adapter.fragment);

        Dialog dialog = moodFragment.dialog;
        // The confirmation shows only when the dialog is open; the mood text refresh below runs
        // either way.
        if (dialog != null && dialog.isShowing()) {
            moodFragment.dialog.cancel();
            AppUtils.showMessage(moodFragment.getActivity(), moodFragment.getActivity().getString(R.string.shared_your_mood), false);
        }

        moodFragment.updateMoodText();
    }
}
