/*
 * A toolbar menu listener that handles nothing.
 */
package app.auth.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class MenuItemListener implements Toolbar.OnMenuItemClickListener {
    public static final MenuItemListener instance = new MenuItemListener();

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Returning false reports the item as not handled, so other menu handling can still run.
        return false;
    }
}
