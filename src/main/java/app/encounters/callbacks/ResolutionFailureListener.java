package app.encounters.callbacks;

import android.content.IntentSender;

import c.g.b.c.e.n.h_2;
import c.g.b.c.r.g_2;

public final class ResolutionFailureListener implements g_2 {
	public final EncountersFragment fragment;

	public ResolutionFailureListener(EncountersFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onFailure(Exception ex) {
		EncountersFragment fragment = this.fragment;
		// Only h_2 failures are acted on. Any other exception is ignored, and a
		// SendIntentException is swallowed.
		if (ex instanceof h_2) {
			try {
				((h_2) ex).a(fragment.getActivity(),
						1124);
			} catch (IntentSender.SendIntentException sendEx) {
			}
		}
	}
}
