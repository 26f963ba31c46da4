package app.nearby;

import android.content.IntentSender;

import com.garmelia.dalite.home.nearby.ManualLocationActivity;

public final class LocationFailureListener implements c.g.b.c.r.g_2 {
    public final ManualLocationActivity activity;

    public LocationFailureListener(ManualLocationActivity activity) {
        this.activity = activity;
    }

    /**
     * Only that one exception type is acted on. Any other failure, or a SendIntentException, is
     * dropped with no message to the user.
     */
    @Override
    public final void onFailure(Exception obj) {
        ManualLocationActivity activity = this.activity;
        if (obj instanceof c.g.b.c.e.n.h_2) {
            try {
                ((c.g.b.c.e.n.h_2) obj).a(activity, 2334);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }
}
