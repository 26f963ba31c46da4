/*
 * Builds the height dialog around a single numeric EditText and leaves the handling of the entry
 * to HeightDialogClickListener, which is given that field.
 */
package app.profile.listeners;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a dialog to add or update the profile height.
 */
public final class EditHeightClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public EditHeightClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View p1) {
        EditProfileActivity activity = this.activity;
        Objects.requireNonNull(activity);
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setMinLines(1);
        // Number class with no flags, so the keyboard offers digits without a sign or decimal
        // point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setMaxEms(3);
        input.setMinEms(2);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        final AlertDialog.Builder b=new AlertDialog.Builder(activity);
        b.setTitle(activity.getString(R.string.profile_height_title));
        // Not cancelable, so a back press does not close it and only OK or Cancel do.
        b.setCancelable(false);
        b.setView(input);
        // A height of 0 counts as unset and shows the cm_hint text. Any other value, such as 175,
        // is prefilled as the text "175".
        if (activity.user.getHeight()==0){input.setHint(R.string.cm_hint);}else {
            input.setText(String.valueOf(activity.user.getHeight()));}
        b.setPositiveButton(activity.getString(R.string.ok),new HeightDialogClickListener(activity, input));
        b.setNegativeButton(activity.getString(R.string.cancel),null);
        b.create();
        b.show();}
}
