/*
 * Clears the country search and restores the full list when the clear control is tapped.
 */
package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.auth.CountryActivity;

import app.listeners.AppUtils;

public final class ClearClickListener implements View.OnClickListener {
    public final CountryActivity activity;

    public ClearClickListener(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CountryActivity context = this.activity;
        // The list is reset only when the field has text to clear, so a null text leaves the list
        // alone.
        if (context.searchField.getText() != null) {
            context.searchField.setText("");
            // Once the query is gone, countryList is shown again through AppUtils.
            AppUtils.resetCountryList(context, context.countryList, context.recyclerView);
        }
    }
}
