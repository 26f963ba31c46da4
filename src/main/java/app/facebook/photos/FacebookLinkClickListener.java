package app.facebook.photos;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.parse.ParseUser;
import com.parse.facebook.ParseFacebookUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Starts linking the current Parse user to Facebook when tapped. The loading indicator is shown
 * first. An unlinked user goes through ParseFacebookUtils with the listed read permissions, and
 * FacebookLinkCallback finishes the flow. An already linked user gets a message instead, and the
 * indicator is closed at once.
 */
public final class FacebookLinkClickListener implements View.OnClickListener {
    public final FaceCheckFragment fragment;

    public FacebookLinkClickListener(FaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showLoading(this.fragment.getActivity(), false);
        ParseUser currentUser = ParseUser.getCurrentUser();
        // Read permissions asked for at link time; user_photos is the one the album and photo
        // Graph requests depend on.
        List<String> permissions = Arrays.asList("public_profile", "email", "user_birthday", "user_gender", "user_photos", "user_location");
        boolean isLinked = ParseFacebookUtils.isLinked(currentUser);
        if (!isLinked) {
            ParseFacebookUtils.linkWithReadPermissionsInBackground(currentUser, this.fragment, permissions, new FacebookLinkCallback(this.fragment, currentUser));
        } else {
            AppUtils.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.account_link), true);
            AppUtils.hideLoading(this.fragment.getActivity());
        }
    }
}
