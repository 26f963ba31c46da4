/*
 * Handles the result of saving the user after the phone number was removed. On success the
 * editor's phone row goes back to its empty state, with an add button that starts verification
 * again; on failure only an error message is shown.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.Objects;

import app.listeners.AppUtils;

public final class PhoneRemovedSaveCallback implements SaveCallback {
    public final EditProfileActivity activity;
    public PhoneRemovedSaveCallback(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void done(ParseException e) {
        EditProfileActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The loading indicator is hidden on both paths, so it never stays up once the save
        // returns.
        if (e==null){AppUtils.hideLoading(activity);
            activity.phoneNumberText.setText(activity.getString(R.string.add_phone_number_profile));
            activity.phoneNumberEditText.setVisibility(View.GONE);
            activity.cellphoneAddButton.setVisibility(View.VISIBLE);
            activity.cellphoneAddButton.setOnClickListener(new PhoneVerifyClickListener(activity));
            AppUtils.showMessage(activity, activity.getString(R.string.phone_number_removed), false);}else {
            AppUtils.hideLoading(activity);AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
        }
    }
}
