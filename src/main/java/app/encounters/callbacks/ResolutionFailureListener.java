package app.encounters.callbacks;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class ResolutionFailureListener implements OnFailureListener {
	public final EncountersFragment fragment;

	public ResolutionFailureListener(EncountersFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onFailure(Exception ex) {
		// Only ResolvableApiException failures are acted on. Any other exception is ignored, and a
		// SendIntentException is swallowed.
		if (ex instanceof ResolvableApiException) {
			try {
				((ResolvableApiException) ex).startResolutionForResult(fragment.getActivity(),
						1124);
			} catch (IntentSender.SendIntentException sendEx) {
			}
		}
	}
}
