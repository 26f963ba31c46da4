/*
 * Handles a failed location task for the manual location activity. Only a ResolvableApiException
 * leads anywhere: its system resolution dialog is started for result with request code 2334, which
 * the activity gets back in its result callback.
 */
package app.nearby;

import android.content.IntentSender;

import com.garmelia.dalite.home.nearby.ManualLocationActivity;

public final class LocationFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final ManualLocationActivity activity;

    public LocationFailureListener(ManualLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception obj) {
        ManualLocationActivity activity = this.activity;
        // If the resolution intent cannot be sent, nothing further happens.
        if (obj instanceof com.google.android.gms.common.api.ResolvableApiException) {
            try {
                ((com.google.android.gms.common.api.ResolvableApiException) obj).startResolutionForResult(activity, 2334);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }
}
