/*
 * Click listener that starts EditProfileActivity from the held activity through
 * AppUtils.openActivity. The clicked view is not used.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class OpenEditProfileListener implements View.OnClickListener {
    private final Activity activity;

    public OpenEditProfileListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openActivity(activity, EditProfileActivity.class);
    }
}
