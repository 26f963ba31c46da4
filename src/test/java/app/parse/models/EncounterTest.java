package app.parse.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.listeners.EncounterHelper;

import com.garmelia.dalite.Backend;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncounterTest {

    @Test
    public void aLikeFoundInReverseIsAMatchAndAPassIsNot() throws Exception {
        AppUser me = user();
        AppUser liker = user();
        AppUser passer = user();
        swipe(liker, me, true, false);
        swipe(passer, me, false, true);
        Boolean[] matches = new Boolean[2];

        reverseLike(liker, me).getFirstInBackground(new LikeResultCallback(listener(matches, 0)));
        reverseLike(passer, me).getFirstInBackground(new LikeResultCallback(listener(matches, 1)));
        Backend.waitUntil(() -> matches[0] != null && matches[1] != null);

        assertTrue(matches[0]);
        assertFalse(matches[1]);
    }

    @Test
    public void fetchedEncountersAreTheUsersSwipedSoFar() throws Exception {
        AppUser me = user();
        AppUser liked = user();
        AppUser passed = user();
        swipe(me, liked, true, false);
        swipe(me, passed, false, true);
        swipe(user(), me, true, false);
        Set<String> swiped = new HashSet<>();
        boolean[] done = {false};

        Encounter.fetchEncounters(me, (list, e) -> {
            for (Encounter encounter : list) swiped.add(encounter.getToUser().getObjectId());
            done[0] = true;
        });
        Backend.waitUntil(() -> done[0]);

        assertEquals(new HashSet<>(Arrays.asList(liked.getObjectId(), passed.getObjectId())), swiped);
    }

    private static void swipe(AppUser from, AppUser to, boolean liked, boolean seen) throws Exception {
        boolean[] saved = {false};
        Encounter.saveSwipe(from, to, liked, seen, e -> saved[0] = e == null);
        Backend.waitUntil(() -> saved[0]);
    }

    private static ParseQuery<Encounter> reverseLike(AppUser from, AppUser to) {
        return Encounter.newQuery().whereEqualTo("from_user", from).whereEqualTo("to_user", to)
                .whereEqualTo("liked", "YES");
    }

    private static EncounterHelper.MatchStatusListener listener(Boolean[] matches, int i) {
        return new EncounterHelper.MatchStatusListener() {
            @Override public void onResult(boolean liked) {
                matches[i] = liked;
            }
        };
    }

    private static AppUser user() throws Exception {
        return ParseObject.createWithoutData(AppUser.class, Backend.newUser(Backend.uniqueName("swipe"), null));
    }
}
