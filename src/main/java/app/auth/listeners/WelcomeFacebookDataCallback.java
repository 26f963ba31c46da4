/*
 * Fills in the current user from the Facebook profile response, then saves it.
 * WelcomeFacebookSaveCallback receives the profile for the picture step. Nothing happens when the
 * response or the current user is null. Each text field is copied only when present and non-empty.
 * Fixed starting values for a new account are set on every call.
 */
package app.auth.listeners;

import common.helpers.ParseUtils;
import app.listeners.AppUtils;
import app.parse.models.AppUser;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class WelcomeFacebookDataCallback implements GraphRequest.GraphJSONObjectCallback {
    public final WelcomeActivity welcomeActivity;

    public WelcomeFacebookDataCallback(WelcomeActivity this_) {
        this.welcomeActivity = this_;
    }

    public final void onCompleted(JSONObject object, GraphResponse response) {
        WelcomeActivity this_ = this.welcomeActivity;
        ParseUser user = ParseUser.getCurrentUser();

        if ((object != null) && (((AppUser) user) != null)) {
            // optString gives an empty string for a missing key, so a length check is enough to
            // skip absent fields.
            if (object.optString("name").length() > 0) {
                ((AppUser) user).put("name", object.optString("name"));
            }

            if (object.optString("id").length() > 0) {
                ((AppUser) user).setFacebookId(object.optString("id"));
            }

            // The username is set only when first_name exists; last_name may be missing and then
            // adds nothing. Trimming and lower-casing "Smith " and "Ann" give "smithann".
            // Locale.US keeps the lower-casing the same on any device locale.
            if (object.optString("first_name").length() > 0) {

                ((AppUser) user).put("first_name", object.optString("first_name"));

                // Username is the last name followed by the first name, lower-cased
                ((AppUser) user).put("username", object.optString("last_name").trim().toLowerCase(Locale.US) + object.optString("first_name").trim().toLowerCase(Locale.US));

            }

            if (object.optString("email").length() > 0) {
                ((AppUser) user).put("email", object.optString("email"));
            }


            if (object.optString("gender").length() > 0) {
                 ((AppUser) user).put("gender", object.optString("gender"));
            }


            if (object.optString("birthday").length() > 0) {

                // Expected in month/day/year order; text that does not fit the pattern is caught
                // below, and the birthday stays unset.
                String birthday = object.optString("birthday");

                String dateFormat = "MM/dd/yyyy";
                SimpleDateFormat in = new SimpleDateFormat(dateFormat, Locale.getDefault());
                try {
                    ((AppUser) user).put("birthday", in.parse(birthday));
                } catch (ParseException e) {

                    e.printStackTrace();
                }

            }

            // getJSONObject and getString throw when "location" or its "name" is missing; the
            // catch keeps the rest of the profile and still lets the save run.
            try {
                if (object.getJSONObject("location").getString("name").length() > 0) {
                    ((AppUser) user).put("location", object.getJSONObject("location").optString("name"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            ((AppUser) user).setUserNumber(AppUtils.randomNumber());
            ((AppUser) user).setCredits(0);
            ((AppUser) user).put("role", "user");
            ((AppUser) user).setMinAge(18);
            // Starting values for the new account, set on every call whether or not the profile
            // held them.
            ParseUtils.applyDefaults((AppUser) user, 80, true, 10);
            ((AppUser) user).put("bio", "Hey! i'm using Dalite!");
            ((AppUser) user).setPhoneAccount(false);


            // The raw profile goes along so the picture URL can be read after the save.
            SaveCallback callback = new WelcomeFacebookSaveCallback(this_, (AppUser) user, object);


            ((AppUser) user).saveInBackground(callback);

        }
    }

}
