/*
 * Shows a cancelable dialog built from the verify_mobile_forgot strings. OK hands the activity to
 * PhoneClearListener, and Cancel uses the shared DialogCancelListener instance.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;

public final class VerifyForgotClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public VerifyForgotClickListener(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void onClick(View v) {
        EditProfileActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.verify_mobile_forgot_title));
        builder.setMessage(activity.getString(R.string.verify_mobile_forgot_description));
        // Cancelable, so a back press closes the dialog without running either button listener.
        builder.setCancelable(true);
        builder.setNegativeButton(activity.getString(R.string.cancel), DialogCancelListener.INSTANCE);
        builder.setPositiveButton(activity.getString(R.string.ok), new PhoneClearListener(activity));
        builder.create().show();
    }
}
