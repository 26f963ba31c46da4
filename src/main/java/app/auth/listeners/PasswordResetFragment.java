/*
 * Works as a two-state screen: the first submit sends the trimmed e-mail to the Parse
 * password-reset request, and once emailSent is true the same button pops the back stack instead.
 * PasswordResetCallback receives this fragment to handle the reply.
 */
package app.auth.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garmelia.dalite.R;
import com.parse.ParseUser;
import com.parse.ui.login.ParseLoginFragmentBase;
import com.parse.ui.login.ParseOnLoadingListener;

/**
 * Asks for the e-mail of a forgotten password and has the server send a reset link
 * (PasswordResetCallback); once it is sent, the button goes back to the log-in.
 */
public class PasswordResetFragment extends ParseLoginFragmentBase implements View.OnClickListener {
    public TextView instructionsText;
    public EditText emailField;
    public Button submitButton;
    /**
     * Checked first in onClick: while false a tap submits, once true a tap only leaves the screen.
     */
    public boolean emailSent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike LoginFragment no Callback is taken; the host only needs ParseOnLoadingListener,
        // otherwise the cast throws.
        onLoadingListener = (ParseOnLoadingListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_reset, group, false);
        instructionsText = view.findViewById(R.id.login_help_instructions);
        emailField = view.findViewById(R.id.login_help_email_input);
        submitButton = view.findViewById(R.id.login_help_submit);
        submitButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (emailSent) {
            // Returns before reading the field, so a tap after sending never repeats the request.
            getFragmentManager().popBackStack();
            return;
        }
        String email = emailField.getText().toString().trim();
        // Only emptiness is checked; no e-mail format match is done before the request.
        if (email.isEmpty()) {
            showToast(R.string.com_parse_ui_no_email_toast);
        } else {
            loadingStart(true);
            ParseUser.requestPasswordResetInBackground(email, new PasswordResetCallback(this));
        }
    }
}
