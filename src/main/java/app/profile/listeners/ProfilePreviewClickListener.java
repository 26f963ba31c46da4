package app.profile.listeners;

import android.view.View;

import app.listeners.DialogUtils;

/**
 * Shows the fragment's user's profile, passing true. This is the same call as
 * FragmentSecondaryClickListener.
 */
public final class ProfilePreviewClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public ProfilePreviewClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.showProfile(fragment.getActivity(), fragment.user, true);
    }
}
