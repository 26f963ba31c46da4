/*
 * Creates, over the REST API, a user with a given number of uploaded pictures for the photo
 * screens' tests. It keeps the ids and file objects so tests can compare them with what the server
 * holds later. The constructor uploads each file and creates a Picture row for it. It then creates
 * the user, whose pictures list points at those rows in order and whose avatar is the first file.
 */
package com.garmelia.dalite.home.profile;

import com.garmelia.dalite.Backend;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/** A user whose photos are on the server, for the photo screens' tests. */
final class Photos {
    /**
     * Login name used with ParseUser.logIn by the tests.
     */
    final String name = Backend.uniqueName("photos");
    final String id;
    final String[] pictureIds;
    /**
     * File objects as the server returned them, with __type added; index i belongs to
     * pictureIds[i].
     */
    final JSONObject[] files;

    /** The user has that many pictures; the first one is the avatar. */
    Photos(int count) throws Exception {
        // count must be at least one, because the avatar is taken from files[0].
        pictureIds = new String[count];
        files = new JSONObject[count];
        JSONArray pictures = new JSONArray();
        for (int i = 0; i < count; i++) {
            files[i] = upload();
            pictureIds[i] = Backend.rest("POST", "/classes/Picture", new JSONObject().put("file", files[i])).getString("objectId");
            // Pointers in the Parse REST form keep the user's pictures list in upload order.
            pictures.put(new JSONObject().put("__type", "Pointer").put("className", "Picture").put("objectId", pictureIds[i]));
        }
        id = Backend.newUser(name, new JSONObject().put("pictures", pictures).put("avatar", files[0]));
    }

    JSONObject user() {
        try {
            return Backend.rest("GET", "/users/" + id, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject upload() throws Exception {
        // Uploads a short fixed body to the files endpoint, sending the app id and master key
        // headers, and returns the server's reply.
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.URL + "/files/photo.png").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("X-Parse-Application-Id", "dalite");
        c.setRequestProperty("X-Parse-Master-Key", "dalite-master-key");
        c.setRequestProperty("Content-Type", "image/png");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // The \A delimiter makes next() return the whole response body as one token.
        JSONObject file = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        // Adding __type lets the object be stored as a File field, both on Picture rows and in the
        // user's avatar.
        return file.put("__type", "File");
    }
}
