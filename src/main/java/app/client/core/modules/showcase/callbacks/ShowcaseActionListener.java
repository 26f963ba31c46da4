package app.client.core.modules.showcase.callbacks;

import android.view.View;

/** Told what the user did with an onboarding showcase: tapped its target, or closed it. */
public interface ShowcaseActionListener {
    default void onShowcaseTargetClicked(View target) {
    }

    default void onShowcaseClosed(View target) {
    }
}
