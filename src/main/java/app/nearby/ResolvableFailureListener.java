package app.nearby;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * When the location settings fail with a way to fix them, that is offered to the user. Any other
 * failure is dropped.
 */
public final class ResolvableFailureListener implements OnFailureListener {
    public final NearbyFragment fragment;

    public ResolvableFailureListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception e) {
        if (e instanceof ResolvableApiException && fragment.getActivity() != null) {
            try {
                ((ResolvableApiException) e).startResolutionForResult(fragment.getActivity(), 2334);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
