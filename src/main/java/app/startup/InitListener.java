package app.startup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.garmelia.dalite.app.Application;

/**
 * Shared instance whose callback only reads Application.instance and has no other effect.
 */
public final class InitListener implements OnInitializationCompleteListener {
    public static final InitListener instance = new InitListener();

    @Override
    public final void onInitializationComplete(@NonNull InitializationStatus s) {
        Application application = Application.instance;
    }
}
