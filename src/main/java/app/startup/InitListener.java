package app.startup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared instance that MobileAds.initialize is given; nothing waits for the ads to be ready.
 */
public final class InitListener implements OnInitializationCompleteListener {
    public static final InitListener instance = new InitListener();

    @Override
    public final void onInitializationComplete(@NonNull InitializationStatus s) {
    }
}
