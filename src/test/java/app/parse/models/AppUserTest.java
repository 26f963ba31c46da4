package app.parse.models;

import static org.junit.Assert.assertEquals;

import com.garmelia.dalite.Backend;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseUser;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUserTest {

    @Test
    public void signedUpUserLogsInAndIsStillCurrentAfterRestart() throws Exception {
        String name = Backend.uniqueName("ann");
        AppUser user = new AppUser();
        user.setUsername(name);
        user.setPassword("Passw0rd");
        user.put("name", "Ann");
        user.signUp();
        ParseUser.logOut();
        ParseUser.logIn(name, "Passw0rd");

        RuntimeEnvironment.getApplication().onCreate();

        assertEquals(user.getObjectId(), AppUser.getCurrentUser().getObjectId());
        assertEquals("Ann", AppUser.getCurrentUser().getName());
    }

    @Test
    public void wrongPasswordOrUnknownUserIsRefusedWithCode101() throws Exception {
        String name = Backend.uniqueName("bob");
        Backend.newUser(name, null);
        ParseException[] errors = new ParseException[2];
        ParseUser.logInInBackground(name, "wrong", (u, e) -> errors[0] = e);
        ParseUser.logInInBackground(Backend.uniqueName("nobody"), "Passw0rd", (u, e) -> errors[1] = e);
        Backend.waitUntil(() -> errors[0] != null && errors[1] != null);

        assertEquals(ParseException.OBJECT_NOT_FOUND, errors[0].getCode());
        assertEquals(ParseException.OBJECT_NOT_FOUND, errors[1].getCode());
    }

    @Test
    public void nearbyQueryFindsOnlyUsersWithinTheDistance() throws Exception {
        String tag = Backend.uniqueName("geo");
        String near = Backend.uniqueName("near");
        Backend.newUser(near, new JSONObject().put("name", tag).put("geopoint", point(48.87, 2.35)));
        Backend.newUser(Backend.uniqueName("far"), new JSONObject().put("name", tag).put("geopoint", point(49.30, 2.35)));

        List<AppUser> found = AppUser.getQuery()
                .whereWithinKilometers("geopoint", new ParseGeoPoint(48.85, 2.35), 10)
                .whereEqualTo("name", tag).find();

        assertEquals(1, found.size());
        assertEquals(near, found.get(0).getUsername());
    }

    @Test
    public void photosAreThePicturesAddedAndNotRemoved() throws Exception {
        AppUser user = new AppUser();
        user.setUsername(Backend.uniqueName("photos"));
        user.setPassword("Passw0rd");
        user.signUp();
        Picture first = new Picture();
        Picture second = new Picture();
        user.addPicture(first);
        user.addPicture(second);
        user.save();
        user.removePhoto(first);
        user.save();

        List<Picture> photos = AppUser.getQuery().get(user.getObjectId()).getPicturesQuery().find();

        assertEquals(1, photos.size());
        assertEquals(second.getObjectId(), photos.get(0).getObjectId());
    }

    private static JSONObject point(double latitude, double longitude) throws Exception {
        return new JSONObject().put("__type", "GeoPoint").put("latitude", latitude).put("longitude", longitude);
    }
}
