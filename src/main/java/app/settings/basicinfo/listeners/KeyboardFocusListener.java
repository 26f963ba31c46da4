/*
 * When the watched view gains focus, this calls hideKeyboard on that view and then opens the
 * activity's picker; losing focus does nothing.
 */
package app.settings.basicinfo.listeners;

import android.view.View;

import com.garmelia.dalite.home.settings.basicInfo.BasicInfoActivity;

import java.util.Objects;

public final class KeyboardFocusListener implements View.OnFocusChangeListener
{
    public final BasicInfoActivity activity;

    public KeyboardFocusListener(BasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        BasicInfoActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (hasFocus) {
            activity.hideKeyboard(view);
            activity.showPicker();
        }
    }
}
