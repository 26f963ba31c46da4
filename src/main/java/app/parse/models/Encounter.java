package app.parse.models;

import com.parse.FindCallback;
import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

/**
 * One swipe: from_user liked to_user ("liked" YES) or not (NO). "seen" says whether to_user has
 * seen it, "matched" that the like was returned.
 */
@ParseClassName("Encounter")
public class Encounter extends ParseObject {

    public static final int defaultType = 0;

    public Encounter() {
        // "_Automatic" takes the class name from the annotation, here "Encounter".
        super("_Automatic");
    }

    public static ParseQuery<Encounter> newQuery() {
        return new ParseQuery<>(Encounter.class);
    }

    /** The encounters the user sent, so the users already swiped. */
    public static void fetchEncounters(AppUser user, FindCallback<Encounter> callback) {
        newQuery().whereEqualTo("from_user", user).findInBackground(callback);
    }

    public static void saveSwipe(AppUser from, AppUser to, boolean liked, boolean seen, SaveCallback callback) {
        Encounter encounter = new Encounter();
        encounter.put("from_user", from);
        encounter.put("to_user", to);
        encounter.setLiked(liked);
        encounter.setSeen(seen);
        encounter.saveInBackground(callback);
    }

    public static void sendEncounter(AppUser from, AppUser to, boolean liked, boolean seen, SaveCallback callback) {
        saveSwipe(from, to, liked, seen, callback);
    }

    /** The user who swiped. */
    public AppUser getUser() {
        return (AppUser) getParseObject("from_user");
    }

    public AppUser getTarget() {
        return getUser();
    }

    public AppUser getToUser() {
        return (AppUser) getParseObject("to_user");
    }

    public void setLiked(boolean liked) {
        put("liked", liked ? "YES" : "NO");
    }

    public void setMatched(boolean matched) {
        put("matched", matched);
    }

    public void setSeen(boolean seen) {
        put("seen", seen);
    }

    public interface EncounterLikeListener {}

    public interface EncounterMatchListener {}
}
