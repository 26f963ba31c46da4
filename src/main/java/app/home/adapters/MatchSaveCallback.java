/*
 * Save callback used after a premium dislike is sent. When the save succeeds, it logs, marks the
 * encounter as liked and saves it in the background. When the save fails, it only logs the
 * exception.
 */
package app.home.adapters;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.parse.models.Encounter;

public final class MatchSaveCallback implements SaveCallback {

    public final Encounter match;

    public MatchSaveCallback(Encounter match) {
        this.match = match;
    }

    @Override
    public final void done(ParseException e) {
        Encounter encounter = this.match;

        if (e == null) {

            Log.d("CardStackView", "saveMatch");

            encounter.setLiked(true);
            encounter.saveInBackground();
        } else {

            Log.d("CardStackView:saveMatch", e.toString());
        }
    }
}
