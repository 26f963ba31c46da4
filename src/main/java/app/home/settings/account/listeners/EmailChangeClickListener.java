package app.home.settings.account.listeners;

import android.util.Patterns;
import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.settings.account.AccountActivity;
import com.parse.ParseUser;

public final class EmailChangeClickListener implements View.OnClickListener {

    public final AccountActivity activity;

    @Override
    public final void onClick(View v) {

        final String email = activity.emailField.getText().toString().replaceAll(" ", "").trim();

        if (email.length() == 0) activity.emailField.setError(activity.getString(R.string.email_empty));
        else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) activity.emailField.setError(activity.getString(R.string.invalid_email));
        else {

            AppUtils.showLoading(activity, false);

            // A new or changed email (or a first one, for a phone account that has none) is saved
            // before the reset request. An unchanged one goes straight to the reset.
            if (activity.user.getEmail() == null || activity.user.getEmail().isEmpty() || !activity.user.getEmail().equals(email)) {
                // Salvar novo e-mail do user
                activity.user.put("email", email);
                activity.user.saveInBackground(new EmailSaveCallback(activity, email));
            }
            else ParseUser.requestPasswordResetInBackground(email, new PasswordResetCallback(activity));

        }

    }

    public EmailChangeClickListener(AccountActivity activity) {
        this.activity = activity;
    }

}
