package app.home.adapters;

import android.view.View;

/**
 * Forwards the click to the fragment's action button handler and keeps no state of its own.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final EncountersPage owner;

    @Override
    public final void onClick(View view) {
        owner.fragment.swipeLeft();
    }

    public SimpleClickListener(EncountersPage owner) {
        this.owner = owner;
    }
}
