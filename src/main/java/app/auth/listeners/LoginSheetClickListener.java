/*
 * Opens the login choice bottom sheet on the welcome screen. Each click builds a new dialog,
 * stores it in the activity's loginDialog and attaches a listener to each of the phone, Google and
 * email rows. The sheet is shown only if it is not already showing.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class LoginSheetClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public LoginSheetClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WelcomeActivity context = this.activity;
        // Every click creates a new sheet and replaces loginDialog, then wires its three login rows
        // to their listeners.
        context.loginDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        context.loginDialog.setContentView(R.layout.include_login_sheet);
        // Being cancelable lets back or a tap outside dismiss the sheet.
        context.loginDialog.setCancelable(true);

        // The rows are looked up in the dialog's own content, so include_login_sheet must contain
        // these three ids; a missing one returns null and the listener call below throws.
        LinearLayout phoneLogin = context.loginDialog.findViewById(R.id.phone_login);
        LinearLayout googleLogin = context.loginDialog.findViewById(R.id.google_login);
        LinearLayout emailLogin = context.loginDialog.findViewById(R.id.email_login);

        phoneLogin.setOnClickListener(new PhoneLoginClickListener(context));
        googleLogin.setOnClickListener(new GoogleLoginClickListener(context));
        emailLogin.setOnClickListener(new EmailLoginClickListener(context));

        Dialog sheet = context.loginDialog;
        // The dialog was just created, so this check passes and the sheet is shown on each click.
        if (sheet != null && !sheet.isShowing()) {
            context.loginDialog.show();
        }
    }
}
