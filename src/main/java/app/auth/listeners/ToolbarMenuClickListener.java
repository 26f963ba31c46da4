/*
 * Toolbar menu listener that handles nothing; returning false reports every item as not handled.
 */
package app.auth.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public static final ToolbarMenuClickListener INSTANCE = new ToolbarMenuClickListener();

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        // Menu items are not handled here
        return false;
    }
}
