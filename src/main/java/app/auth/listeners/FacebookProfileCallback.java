/*
 * Fills the current Parse user from a Facebook Graph profile response and saves it. Each profile
 * key is copied only when optString gives a non-empty value, since a missing key comes back as an
 * empty string. Fixed sign-up defaults follow, and the save hands the user and the raw profile to
 * FacebookDataSaveCallback. With a null response or no logged-in user, nothing is written.
 */
package app.auth.listeners;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.garmelia.dalite.auth.SignUpActivity;
import com.parse.ParseUser;

import app.parse.models.AppUser;
import app.listeners.AppUtils;
import common.helpers.ParseUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

  private final SignUpActivity activity;

  public FacebookProfileCallback(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override public void onCompleted(JSONObject result, GraphResponse response) {
    AppUser currentUser = (AppUser) ParseUser.getCurrentUser();
    if (result != null && currentUser != null) {
      // copy the profile fields that are present onto the current user
      if (result.optString("name").length() > 0) {
        currentUser.put("name", result.optString("name"));
      }
      if (result.optString("id").length() > 0) {
        currentUser.setFacebookId(result.optString("id"));
      }
      if (result.optString("first_name").length() > 0) {
        currentUser.put("first_name", result.optString("first_name"));
        // The username is the last name followed by the first name, trimmed and lowercased in the
        // US locale so the device language cannot change letters; for example "Jane" and "Doe"
        // give "doejane".
        String lastName = result.optString("last_name").trim();
        Locale locale = Locale.US;
        currentUser.put("username",
            lastName.toLowerCase(locale) + result.optString("first_name").trim().toLowerCase(locale));
      }
      if (result.optString("email").length() > 0) {
        currentUser.put("email", result.optString("email"));
      }
      if (result.optString("gender").length() > 0) {
        currentUser.put("gender", result.optString("gender"));
        activity.gender = result.optString("gender");
      }
      if (result.optString("birthday").length() > 0) {
        String birthday = result.optString("birthday");
        // Birthdays are read as month/day/year; an unparseable one is logged and the field is left
        // unset.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        try {
          currentUser.put("birthday", format.parse(birthday));
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }
      try {
        // getJSONObject throws when the profile has no location object, so the catch also covers a
        // missing location.
        if (result.getJSONObject("location").getString("name").length() > 0) {
          currentUser.put("location", result.getJSONObject("location").optString("name"));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      currentUser.setRegistrationDevice(AppUtils.getDeviceName());
      currentUser.setFollowersCount(0);
      currentUser.put("role", "user");
      currentUser.setMinAge(18);
      ParseUtils.applyDefaults(currentUser, 80, true, 10);
      currentUser.put("bio", "Hey! i'm using Dalite!");
      // Location sharing starts off here, unlike the form sign-up path, which turns it on.
      currentUser.setLocationEnabled(false);
      FacebookDataSaveCallback callback = new FacebookDataSaveCallback(activity, currentUser, result);
      currentUser.saveInBackground(callback);
    }
  }
}
