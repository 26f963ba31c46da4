package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.auth.WelcomeActivity;

public final class WelcomeEmptyClickListener implements View.OnClickListener {
    public static final WelcomeEmptyClickListener INSTANCE = new WelcomeEmptyClickListener();

    public final void onClick(View view) {
        // Only reads the activity's static field; the click does nothing else
        int state = WelcomeActivity.requestCode;
    }
}
