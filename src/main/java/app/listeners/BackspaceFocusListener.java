/*
 * Key listener for the sign-up form. On a delete key it moves focus to the held EditText and calls
 * the activity's isBirthdayValid.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.garmelia.dalite.auth.SignUpActivity;

public final class BackspaceFocusListener implements View.OnKeyListener {
    private final EditText editText;
    private final SignUpActivity activity;

    public BackspaceFocusListener(final EditText editText, final SignUpActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        final EditText editText = this.editText;
        SignUpActivity activity = this.activity;
        // The key action is not checked, so the key-down and key-up events of a single press both
        // reach this branch.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            editText.requestFocus();
            activity.isBirthdayValid();
        }
        // Returning false leaves the event unconsumed, so the delete key still edits text as
        // usual.
        return false;
    }
}
