package app.profile.listeners;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

import java.util.Objects;

import b.b.c.h_2.a_2;

/**
 * Shows a dialog to add or update the profile height.
 */
public final class HeightDialogClickListener2 implements View.OnClickListener {
    public final EditProfileActivity activity;
    public HeightDialogClickListener2(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View p1) {
        EditProfileActivity activity = this.activity;
        Objects.requireNonNull(activity);
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setMinLines(1);
        // Number-only, single-line input with Done as the keyboard action.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setMaxEms(3);
        input.setMinEms(2);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        final a_2 b=new a_2(activity);
        b.a.d = activity.getString(R.string.profile_height_title);
        b.a.k=false;
        b.a.o=input;
        // A height of 0 is treated as unset, so the field shows the cm hint rather than a literal
        // 0.
        if (activity.user.getHeight()==0){input.setHint(R.string.cm_hint);}else {
            input.setText(String.valueOf(activity.user.getHeight()));}
        // OK hands this input field to HeightDialogClickListener. Cancel gets no listener.
        b.c(activity.getString(R.string.ok),new HeightDialogClickListener(activity, input));
        b.b(activity.getString(R.string.cancel),null);
        b.a();
        b.d();}
}
