/*
 * Makes a button tap swipe the top encounter card left by calling the fragment held by the page.
 */
package app.home.adapters;

import android.view.View;

public final class SwipeLeftListener implements View.OnClickListener {
    public final EncountersPage owner;

    @Override
    public final void onClick(View view) {
        owner.fragment.swipeLeft();
    }

    public SwipeLeftListener(EncountersPage owner) {
        this.owner = owner;
    }
}
