package app.parse.models;

import app.listeners.EncounterHelper.MatchStatusListener;

import com.parse.GetCallback;
import com.parse.ParseException;

import java.util.Objects;

/**
 * Tells a listener, cast to MatchStatusListener, whether an Encounter lookup found a record;
 * errors other than object-not-found lead to no result call.
 */
public final class LikeResultCallback implements GetCallback<Encounter>
{
    public final Encounter.EncounterLikeListener listener;

    public LikeResultCallback(Encounter.EncounterLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void done(Encounter encounter, ParseException e) {
        Encounter.EncounterLikeListener callback = this.listener;
        if (encounter != null) {
            ((MatchStatusListener) callback).onResult(true);
        } else if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
            ((MatchStatusListener) callback).onResult(false);
        } else {
            // Only checks that the listener is non-null; no result is delivered for this error.
            Objects.requireNonNull((MatchStatusListener) callback);
        }
    }
}
