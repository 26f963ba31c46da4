/*
 * Click handler that opens UploadsActivity from the activity hosting the given MyProfileFragment,
 * through AppUtils.startActivity.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.uploads.UploadsActivity;

import app.listeners.AppUtils;

public final class FragmentUploadsClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public FragmentUploadsClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // getActivity() returns null while the fragment is detached, so this relies on clicks
        // arriving only while it is attached.
        AppUtils.startActivity(fragment.getActivity(), UploadsActivity.class);
    }
}
