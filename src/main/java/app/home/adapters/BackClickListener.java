/*
 * Click handler that passes a tap on to the host adapter's activity as if the system back button
 * had been pressed.
 */
package app.home.adapters;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final PhotoSliderAdapter host;

    public BackClickListener(PhotoSliderAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        this.host.activity.onBackPressed();
    }

}
