package app.profile.listeners;

import android.view.View;

import app.listeners.DialogUtils;

/**
 * Shows the fragment's user's profile, passing true. This is the same call as
 * ProfilePreviewClickListener.
 */
public final class FragmentSecondaryClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public FragmentSecondaryClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.showProfile(fragment.getActivity(), fragment.user, true);
    }
}
