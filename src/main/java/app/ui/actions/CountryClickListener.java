/*
 * Returns the tapped country to the activity that opened the picker, as countryIso and countryName
 * extras with RESULT_OK, then closes the picker.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.parse.items.Country;

public final class CountryClickListener implements View.OnClickListener {

	public final CountryAdapter.CountryViewHolder holder;

	public CountryClickListener(CountryAdapter.CountryViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// Any failure, such as a holder with no adapter position, is swallowed and the tap does
		// nothing.
		try {
			Country item = holder.adapter.countries.get(holder.getAdapterPosition());
			Intent intent = new Intent();
			intent.putExtra("countryIso", item.iso);
			intent.putExtra("countryName", item.name);
			holder.adapter.activity.setResult(Activity.RESULT_OK, intent);
			holder.adapter.activity.finish();
		} catch (Exception ignored) {
		}
	}
}
