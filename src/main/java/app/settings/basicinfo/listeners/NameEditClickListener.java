/*
 * Opens a dialog that the user can't dismiss by tapping away, with an edit field filled with the
 * current user's name. OK passes the field to NameDialogOkListener and Cancel just closes the
 * dialog.
 */
package app.settings.basicinfo.listeners;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.settings.basicInfo.BasicInfoActivity;

import java.util.Objects;

public final class NameEditClickListener implements View.OnClickListener
{
    public final BasicInfoActivity activity;

    public NameEditClickListener(BasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BasicInfoActivity activity = this.activity;
        Objects.requireNonNull(activity);
        EditText nameField = new EditText(activity);
        nameField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = activity.getString(R.string.name);
        builder.setTitle(title);
        // Not cancelable, so back presses and taps outside don't dismiss it; only OK or Cancel
        // close the dialog.
        builder.setCancelable(false);
        builder.setView(nameField);
        // Because of this prefill, OK with the name unchanged is ignored by NameDialogOkListener.
        nameField.setText(activity.currentUser.getName());
        builder.setPositiveButton(activity.getString(R.string.ok), new NameDialogOkListener(activity, nameField));
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        builder.create();
        builder.show();
    }
}
