/*
 * Shows the signed-in user's e-mail in an editable field. It hooks up listeners, built with this
 * activity, for the e-mail button and the log-out button; the user and the field are kept as
 * public fields of the activity.
 */
package com.garmelia.dalite.home.settings.account;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.home.settings.account.listeners.EmailChangeClickListener;
import app.home.settings.account.listeners.LogOutClickListener;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;

/**
 * The account: the e-mail, to which a new password is sent, and logging out.
 */
public class AccountActivity extends AppCompatActivity {

    public AppUser user;
    public EditText emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        user = AppUser.getCurrentUser();

        emailField = findViewById(R.id.emailField);
        // With no e-mail on the account, setText is skipped and the field keeps what the layout
        // gives it.
        if (user.getEmail() != null) emailField.setText(user.getEmail());
        findViewById(R.id.emailButton).setOnClickListener(new EmailChangeClickListener(this));
        findViewById(R.id.logOutButton).setOnClickListener(new LogOutClickListener(this));
    }
}
