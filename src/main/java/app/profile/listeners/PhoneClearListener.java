/*
 * Dialog action that shows the loading indicator, blanks the user's four phone and country-code
 * fields, and saves in the background. The result is handed to PhoneRemovedSaveCallback.
 */
package app.profile.listeners;

import android.content.DialogInterface;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class PhoneClearListener implements DialogInterface.OnClickListener {
    public final EditProfileActivity activity;

    public PhoneClearListener(final EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        AppUtils.showLoading(activity, false);

        activity.user.put("phone_number", "");
        activity.user.put("phone_number_full", "");
        activity.user.put("country_code", "");
        activity.user.put("country_dial_code", "");

        // This uses saveInBackground with a callback rather than saveEventually, so the outcome is
        // handled once the save completes.
        activity.user.saveInBackground(new PhoneRemovedSaveCallback(activity));
    }
}
