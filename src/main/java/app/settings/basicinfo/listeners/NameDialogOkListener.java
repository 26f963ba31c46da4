/*
 * Positive-button handler of the name dialog. It checks the typed name, writes first_name, name
 * and a derived username to the current user, and queues the save. It then posts a
 * NameUpdateRunnable to the UI thread to show the new name.
 */
package app.settings.basicinfo.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.garmelia.dalite.home.settings.basicInfo.BasicInfoActivity;

import java.util.Objects;

public final class NameDialogOkListener implements DialogInterface.OnClickListener
{
    public final BasicInfoActivity activity;
    public final EditText nameField;

    public NameDialogOkListener(BasicInfoActivity activity, EditText nameField) {
        this.activity = activity;
        this.nameField = nameField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BasicInfoActivity activity = this.activity;
        EditText nameField = this.nameField;
        Objects.requireNonNull(activity);
        String name = nameField.getText().toString().trim();
        // Only a trimmed name of at least three characters that differs from the saved name is
        // stored; otherwise the dialog closes with no change.
        if (!name.isEmpty() && name.length() > 2 && !name.equals(activity.currentUser.getName())) {
            String firstName = name.split(" ")[0];
            // Example: "Ann Lee" gives the first name "Ann" and the username "annleeann" ("Ann
            // LeeAnn" lowercased, with spaces removed).
            String username = (name + firstName).toLowerCase().trim().replaceAll(" ", "");
            activity.currentUser.put("first_name", firstName);
            activity.currentUser.put("name", name);
            activity.currentUser.put("username", username);
            activity.currentUser.saveEventually();
            activity.runOnUiThread(new NameUpdateRunnable(activity, name));
        }
    }
}
