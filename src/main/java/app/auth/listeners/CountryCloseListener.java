/*
 * Closes the country screen by finishing the host activity on click.
 */
package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.auth.CountryActivity;

public final class CountryCloseListener implements View.OnClickListener {
    public final CountryActivity activity;

    public CountryCloseListener(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
