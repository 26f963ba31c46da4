/*
 * Handles a tap on the link button. It hides and disables the link and skip buttons and the title,
 * and shows a white progress layout. It then asks Facebook to link the current user with the
 * listed read permissions, reporting to FacebookLinkDoneCallback. If the user is already linked,
 * it finishes at once.
 */
package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.FacebookLink;
import com.parse.ParseUser;
import com.parse.facebook.ParseFacebookUtils;

import java.util.Arrays;
import java.util.List;

public final class FacebookLinkClickListener implements View.OnClickListener {
    public final FacebookLink link;

    public FacebookLinkClickListener(final FacebookLink link) {
        this.link = link;
    }

    public final void onClick(View view) {
        FacebookLink this_ = this.link;

        ParseUser user = ParseUser.getCurrentUser();

        // Disabled as well as hidden, so a repeat tap cannot start a second link while one runs.
        this_.linkButton.setEnabled(false);
        this_.linkButton.setVisibility(View.INVISIBLE);

        this_.skipButton.setEnabled(false);

        this_.skipButton.setVisibility(View.INVISIBLE);

        this_.titleView.setVisibility(View.INVISIBLE);
        this_.progressLayout.setVisibility(View.VISIBLE);
        // -1 is 0xFFFFFFFF, opaque white; the next line then replaces it with the white colour
        // resource.
        this_.progressLayout.setBackgroundColor(-1);
        this_.progressLayout.setBackgroundResource(R.color.white);

        List permissions = Arrays.asList("public_profile", "email", "user_birthday", "user_gender", "user_photos", "user_location");

        // An already linked user gets no Facebook request; the flow just finishes.
        if (!ParseFacebookUtils.isLinked(user)) {

            FacebookLinkDoneCallback callback = new FacebookLinkDoneCallback(this_, user);
            ParseFacebookUtils.linkWithReadPermissionsInBackground(user, this_, permissions, callback);
        } else {
            this_.finishLink();
        }

    }
}
