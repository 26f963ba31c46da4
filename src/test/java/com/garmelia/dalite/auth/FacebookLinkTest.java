package com.garmelia.dalite.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.AccessToken;
import com.garmelia.dalite.Backend;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookLinkTest {

    @Test
    public void linkBringsFacebookIdLocationAndPicture() throws Exception {
        String name = Backend.uniqueName("link");
        String id = Backend.newUser(name, null);
        ParseUser.logIn(name, "Passw0rd");
        String facebookId = Backend.uniqueName("fbl");
        AccessToken.deviceAccount = new JSONObject().put("id", facebookId)
                .put("location", new JSONObject().put("name", "Porto, Portugal"))
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", WelcomeActivityTest.pictureUrl())));
        FacebookLink link = Robolectric.buildActivity(FacebookLink.class).setup().get();

        link.linkButton.performClick();

        Backend.waitUntil(link::isFinishing);
        JSONObject user = Backend.rest("GET", "/users/" + id, null);
        assertEquals(facebookId, user.getJSONObject("authData").getJSONObject("facebook").getString("id"));
        assertEquals(facebookId, user.getString("facebookId"));
        assertEquals("Porto, Portugal", user.getString("location"));
        assertEquals("approved", user.getString("image"));
        assertTrue(user.getJSONObject("avatar").getString("url").startsWith("http"));

        FacebookLink again = Robolectric.buildActivity(FacebookLink.class).setup().get();
        again.linkButton.performClick();
        assertTrue(again.isFinishing());
    }
}
