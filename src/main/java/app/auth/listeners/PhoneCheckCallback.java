/*
 * Handles the lookup result for a phone number on the verify screen. A returned user means the
 * number is taken. An object-not-found error means it is free, so the country and phone fields are
 * written to the current user and saved, with PhoneNumberSaveCallback finishing up. Any other
 * error shows the sign-in error.
 */
package app.auth.listeners;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.PhoneVerifyActivity;
import com.parse.GetCallback;
import com.parse.ParseException;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

public class PhoneCheckCallback implements GetCallback {
    public final PhoneVerifyActivity activity;

    public PhoneCheckCallback(PhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Object o, Throwable t) {
        // The raw GetCallback delivers untyped values, so the result and error are cast here.
        AppUser user = (AppUser) o;
        ParseException pe = (ParseException) t;

        if (user != null) {
            activity.hideLoading();
            AppUtils.hideKeyboard(activity);
            AppUtils.showMessage(activity, activity.getString(R.string.phone_number_used), true);
        } else if (pe != null && pe.code == ParseException.OBJECT_NOT_FOUND) {

            // Only the object-not-found error means the number is free; other errors are shown
            // below.
            AppUser newUser = AppUser.getCurrentUser();
            newUser.put("country",activity.countryName);
            newUser.put("country_code",activity.regionCode);
            newUser.put("country_dial_code",activity.dialCode);
            // phone_number stores the field text as typed, while phone_number_full takes the
            // activity's phoneNumber.
            newUser.put("phone_number",activity.phoneInput.getText().toString());
            newUser.put("phone_number_full",activity.phoneNumber);
            // PhoneNumberSaveCallback gets this callback so that it can reach the activity after the
            // save.
            newUser.saveInBackground(new PhoneNumberSaveCallback(this));
        } else {
            activity.hideLoading();
            activity.showSignInError();
        }
    }
}
