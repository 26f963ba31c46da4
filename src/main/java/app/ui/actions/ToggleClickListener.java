/*
 * Toggles a photo grid item on tap: a selected item has its checkbox cleared and goes to the
 * deselect listener, and an unselected one is checked and goes to the select listener.
 */
package app.ui.actions;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

	public final PhotoGridAdapter.PhotoItemViewHolder holder;

	public ToggleClickListener(PhotoGridAdapter.PhotoItemViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {

		if (holder.item.selected) {
			holder.updateCheckbox(false);
			holder.deselectListener.onItemDeselected(holder.item);
		} else {
			holder.updateCheckbox(true);
			holder.clickListener.onItemSelected(holder.item);
		}

	}

}
