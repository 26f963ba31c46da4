/*
 * Runs the email sign-up form on click. It first needs a network connection, and without one it
 * only shows the no-internet notice. The birthday is assembled from eight one-character boxes. The
 * checks run in a fixed order and stop at the first failure. Only when every check passes is a new
 * AppUser filled in and signed up in the background, with EmailSignUpDoneCallback continuing the
 * flow.
 */
package app.auth.listeners;

import android.util.Log;
import android.util.Patterns;
import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;
import com.parse.ParseObject;

import java.util.Calendar;
import java.util.TimeZone;

import app.listeners.AppUtils;
import app.parse.models.AppUser;
import common.helpers.ParseUtils;

public final class EmailSignUpClickListener implements View.OnClickListener {
    public final EmailSignUpFragment owner;

    public EmailSignUpClickListener(EmailSignUpFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isNetworkAvailable(Application.getInstance().getApplicationContext())) {
            // The calendar is used only to read the current year for the future-year check.
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

            StringBuilder dayBuilder = new StringBuilder();
            // dayText, monthText and yearText are written to the owner before any check, so
            // rejected input overwrites them too; for example, boxes 0,7 / 0,3 / 1,9,9,5 give
            // "07/03/1995".
            dayBuilder.append(owner.dayField1.getText().toString() + "");
            dayBuilder.append(owner.dayField2.getText().toString());
            owner.dayText = dayBuilder.toString();

            StringBuilder monthBuilder = new StringBuilder();
            monthBuilder.append(owner.monthField1.getText().toString() + "");
            monthBuilder.append(owner.monthField2.getText().toString());
            owner.monthText = monthBuilder.toString();

            StringBuilder yearBuilder = new StringBuilder();
            yearBuilder.append(owner.yearField1.getText().toString() + "");
            yearBuilder.append(owner.yearField2.getText().toString() + "");
            yearBuilder.append(owner.yearField3.getText().toString() + "");
            yearBuilder.append(owner.yearField4.getText().toString());
            owner.yearText = yearBuilder.toString();

            owner.birthdayText = owner.dayText + "/" + owner.monthText + "/" + owner.yearText;
            Log.d("Signup birthday", owner.birthdayText);

            String username;
            String password = ParseUtils.fieldText(owner.passwordField);
            String email = owner.emailOrPhoneField.getText().
                    toString().
                    replaceAll(" ", "").trim();

            String name = ParseUtils.fieldText(owner.nameField);

            // An empty or malformed email marks only the email field, and nothing after it is
            // checked.
            if (email.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                owner.emailOrPhoneField.setError(owner.getString(R.string.com_parse_ui_no_email_toast));
            } else {
                if (name.length() == 0) {
                    // A null displayNameRequired in the config counts as required; when it is
                    // false, an empty name passes and later yields an empty first name.
                    Boolean isDisplayName = owner.config.displayNameRequired;
                    boolean displayNameRequired = isDisplayName != null ? isDisplayName : Boolean.TRUE;
                    if (displayNameRequired) {
                        owner.nameField.setError(owner.getString(R.string.com_parse_ui_no_name_toast));
                        return;
                    }
                }
                // The digit boxes are checked left to right, and the first empty one gets "?" as
                // its error; username only carries that text here.
                if (owner.dayField1.getText().length() < 1) {
                    username = "?";
                    owner.dayField1.setError(username);
                } else if (owner.dayField2.getText().length() < 1) {
                    username = "?";
                    owner.dayField2.setError(username);
                } else if (owner.monthField1.getText().length() < 1) {
                    username = "?";
                    owner.monthField1.setError(username);
                } else if (owner.monthField2.getText().length() < 1) {
                    username = "?";
                    owner.monthField2.setError(username);
                } else if (owner.yearField1.getText().length() < 1) {
                    username = "?";
                    owner.yearField1.setError(username);
                } else if (owner.yearField2.getText().length() < 1) {
                    username = "?";
                    owner.yearField2.setError(username);
                } else if (owner.yearField3.getText().length() < 1) {
                    username = "?";
                    owner.yearField3.setError(username);
                } else if (owner.yearField4.getText().length() < 1) {
                    username = "?";
                    owner.yearField4.setError(username);
                } else if (!AppUtils.isValidDate(owner.birthdayText, "dd/MM/yyyy")) {
                    AppUtils.showMessage(owner.getActivity(), owner.getString(R.string.signup_user_date), true);
                } else if (Integer.parseInt(owner.yearText) > calendar.get(Calendar.YEAR)) {
                    AppUtils.showMessage(owner.getActivity(), owner.getString(R.string.signup_user_date), true);
                    return;
                } else if (AppUtils.getAge(owner.birthdayText) < 18) {
                    AppUtils.showMessage(owner.getActivity(),
                            String.format(owner.getString(R.string.mimiun_age_to_register),
                                    18),
                            true);
                } else if (password.length() == 0) {
                    owner.passwordField.setError(owner.getString(R.string.com_parse_ui_no_password_toast));
                } else if (password.length() < owner.minPasswordLength) {
                    owner.passwordField.setError(owner.getResources().getQuantityString(R.plurals.com_parse_ui_password_too_short_toast,
                            owner.minPasswordLength,
                            owner.minPasswordLength));
                } else if (owner.gender == null) {
                    AppUtils.showMessage(owner.getActivity(), owner.getString(R.string.gender_missing), true);
                } else {
                    // The first name is the text before the first space; "Ana Lopez" gives "Ana"
                    // and the username "analopezana" (name plus first name, lowercased, with
                    // spaces removed).
                    String[] names = name.split(" ");
                    String firstName = names[0];
                    username = ((""
                            + name) + firstName)
                            .toLowerCase()
                            .trim()
                            .replaceAll(" ", "");

                    // The fresh user gets a generated uid, zero credits, the "user" role, a
                    // minimum age of 18, the defaults from ParseUtils.applyDefaults and an active
                    // flag.
                    AppUser user = ParseObject.create(AppUser.class);
                    user.setUid(AppUtils.generateUid());
                    // The birthday is stored as a parsed date, and the age comes from the same
                    // dd/MM/yyyy text.
                    user.put("birthday", AppUtils.parseDate(owner.birthdayText, "dd/MM/yyyy"));
                    user.setAge(AppUtils.getAge(owner.birthdayText));
                    user.put("first_name", firstName);
                    user.put("name", name);
                    user.put("username", username);
                    user.put("password", password);
                    user.put("email", email);
                    user.put("gender", owner.gender);
                    user.setCredits(0);
                    user.put("role", "user");
                    user.setMinAge(18);
                    ParseUtils.applyDefaults(user, 80, true, 10);
                    user.put("bio", "Hey! i'm using Dalite!");
                    user.setActive(true);
                    // Loading is shown before the asynchronous sign-up; EmailSignUpDoneCallback
                    // receives the owner to continue the flow.
                    owner.loadingStart(true);
                    user.signUpInBackground(new EmailSignUpDoneCallback(owner));
                }
            }
        } else {
            AppUtils.showNoInternet(owner.getActivity());
        }
    }
}
