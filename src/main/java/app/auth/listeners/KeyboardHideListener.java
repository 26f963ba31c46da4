/*
 * Hides the soft keyboard from a field's window whenever that field loses focus; gaining focus
 * does nothing.
 */
package app.auth.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHideListener implements View.OnFocusChangeListener {
    public final Context context;

    public KeyboardHideListener(Context context) {
        this.context = context;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Context context = this.context;
        if (!hasFocus) {
            // If no input method service is returned, the step is skipped instead of failing.
            InputMethodManager inputManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
