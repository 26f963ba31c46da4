/*
 * Drives the five-step sign-up form on each Next tap, reading activity.currentStep. Each step
 * checks its own input and either sets an error on that field's layout or calls nextStep. The
 * email step instead starts a lookup, and EmailCheckCallback decides what follows. The last step
 * builds a new AppUser from every collected value and signs it up, handing the result to
 * SignUpCompleteCallback. Any step number outside one to five does nothing.
 */
package app.auth.listeners;

import android.util.Patterns;
import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.SignUpActivity;

import app.parse.models.AppUser;
import app.listeners.AppUtils;
import common.helpers.ParseUtils;

public final class SignUpNextClickListener implements View.OnClickListener {

  private final SignUpActivity activity;

  public SignUpNextClickListener(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // switch current step to decide what to do next
    switch (activity.currentStep) {
      case 1:
        // validate name first
        if (activity.firstNameInput.getText().length() == 0) {
          // Only empty text is refused; a name made only of spaces has a nonzero length and
          // passes.
          activity.firstNameInputLayout.setError(activity.getString(R.string.first_name_needed));
        } else {
          activity.nextStep(activity.currentStep);
        }
        break;
      case 2:
        // The birthday is refreshed before the validity check, and an invalid date just leaves the
        // step unchanged here.
        activity.updateBirthday();
        if (activity.isBirthdayValid()) activity.nextStep(activity.currentStep);
        break;
      case 3:
        // validate email field
        if (activity.emailInput.getText().length() == 0) {
          activity.emailInputLayout.setError(activity.getString(R.string.email_needed));
        } else if (activity.emailInput.getText().length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(
            activity.emailInput.getText().toString()).matches()) {
          // A value that fails Android's email pattern, such as "ann@", gets the same message as
          // an empty one.
          activity.emailInputLayout.setError(activity.getString(R.string.email_needed));
        } else {
          AppUtils.showLoading(activity, false);
          // The form moves on only through EmailCheckCallback, after the first user with this
          // trimmed email is looked up.
          AppUser.getUserQuery()
              .whereEqualTo("email", activity.emailInput.getText().toString().trim())
              .getFirstInBackground(new EmailCheckCallback(activity));
        }
        break;
      case 4:
        // continue with a chosen photo, otherwise ask for storage access
        if (activity.hasPhoto) {
          activity.nextStep(activity.currentStep);
        } else {
          activity.requestStoragePermissions();
        }
        break;
      case 5:
        if (activity.passwordInput.getText().length() == 0) {
          activity.passwordInputLayout.setError(activity.getString(R.string.short_password));
        } else if (activity.passwordInput.getText().length() < 6) {
          activity.passwordInputLayout.setError(activity.getString(R.string.minimum_6_caracters));
        } else {
          // Three separate scans require at least one digit, one lowercase letter and one
          // uppercase letter, in that order. Each returns at the first rule broken, so only one
          // error shows; for example "abcdef1" passes the first two and gets the uppercase
          // message.
          boolean digits_valid = false;
          String digits_validation = activity.passwordInput.getText().toString();
          for (int i = 0; i < digits_validation.length(); i++) {
            char c = digits_validation.charAt(i);
            if (Character.isDigit(c)) digits_valid = true;
          }
          if (!digits_valid) {
            activity.passwordInputLayout.setError(activity.getString(R.string.at_least_digits));
            return;
          }
          boolean cases_lower_valid = false;
          String cases_lower_validation = activity.passwordInput.getText().toString();
          for (int i = 0; i < cases_lower_validation.length(); i++) {
            char c = cases_lower_validation.charAt(i);
            if (Character.isLowerCase(c)) cases_lower_valid = true;
          }
          if (!cases_lower_valid) {
            activity.passwordInputLayout.setError(activity.getString(R.string.at_least_lower));
            return;
          }
          boolean cases_upper_valid = false;
          String cases_upper_validation = activity.passwordInput.getText().toString();
          for (int i = 0; i < cases_upper_validation.length(); i++) {
            char c = cases_upper_validation.charAt(i);
            if (Character.isUpperCase(c)) cases_upper_valid = true;
          }
          if (!cases_upper_valid) {
            activity.passwordInputLayout.setError(activity.getString(R.string.at_least_upper));
            return;
          }
          final String password = activity.passwordInput.getText().toString().trim();
          // Spaces inside the email are removed, not only those at the ends.
          String email = activity.emailInput.getText().toString().replaceAll(" ", "").trim();
          String firstName = activity.firstNameInput.getText().toString().trim();
          // The network is checked only after every rule passes; when offline, nothing is created.
          boolean connected = AppUtils.isNetworkAvailable(activity);
          if (connected) {
            AppUtils.showLoading(activity, false);
            String firstWord = firstName.split(" ")[0];
            // The username is the full name followed by its first word, lowercased with spaces
            // removed. For example, "Ana Maria" gives the first word "Ana" and the username
            // "anamariaana".
            String userName = (firstName + firstWord).toLowerCase().trim().replaceAll(" ", "");
            final AppUser user = AppUser.create(AppUser.class);
            user.setRegistrationDevice(AppUtils.getDeviceName());
            // The birthday comes from the static SignUpActivity.birthday as a dd/MM/yyyy string
            // and is stored as a date, a timestamp and a derived age.
            user.put("birthday", AppUtils.parseDate(SignUpActivity.birthday, "dd/MM/yyyy"));
            user.setBirthdayLong(AppUtils.toTimestamp(SignUpActivity.birthday));
            user.put("first_name", firstWord);
            user.put("name", firstName);
            user.put("username", userName);
            user.put("password", password);
            user.put("email", email);
            user.put("gender", activity.gender);
            user.setFollowersCount(0);
            user.put("role", "user");
            user.setAge(AppUtils.getAge(SignUpActivity.birthday));
            // These are the same defaults and bio as the Facebook path, but location starts
            // enabled.
            ParseUtils.applyDefaults(user, 80, true, 10);
            user.put("bio", "Hey! i'm using Dalite!");
            user.setLocationEnabled(true);
            user.put("avatar", activity.photoFile);
            user.signUpInBackground(new SignUpCompleteCallback(activity));
          } else {
            AppUtils.showNoInternet(activity);
          }
        }
        break;
    }
  }
}
