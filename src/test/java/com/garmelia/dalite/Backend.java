package com.garmelia.dalite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.parse.Parse;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * What the tests share: the Parse Server that stubs/server/start.sh runs on this machine, reached
 * with its master key to set up and read data, and the main looper run until the app is done.
 */
public final class Backend {

    public static final String URL = "http://localhost:1337/parse";

    private Backend() {
    }

    /** A REST call with the master key; returns the JSON answer. */
    public static JSONObject rest(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(URL + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Parse-Application-Id", "dalite");
        c.setRequestProperty("X-Parse-Master-Key", "dalite-master-key");
        c.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return new JSONObject(bytes.toString("UTF-8"));
    }

    /** From now on the app's server answers no more, as when the connection is lost. */
    public static void offline() {
        Parse.initialize(new Parse.Configuration.Builder(RuntimeEnvironment.getApplication()).applicationId("dalite")
                .clientKey("dalite-client-key").server("http://localhost:9/parse/").build());
    }

    /** A new user on the server; returns its objectId. The password is "Passw0rd". */
    public static String newUser(String username, JSONObject fields) throws Exception {
        JSONObject body = fields == null ? new JSONObject() : fields;
        body.put("username", username).put("password", "Passw0rd");
        return rest("POST", "/users", body).getString("objectId");
    }

    /** Gives the user a device installation, so that pushes to them are sent. */
    public static void registerDevice(String userId) throws Exception {
        rest("POST", "/installations", new JSONObject().put("deviceType", "android").put("installationId", uniqueName("device"))
                .put("user", new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", userId)));
    }

    /** Whether the server recorded a push of this type to the user's device. */
    public static boolean pushed(String userId, String type) {
        try (InputStream in = new URL("http://localhost:1337/stub/pushes").openStream()) {
            JSONArray pushes = new JSONArray(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
            for (int i = 0; i < pushes.length(); i++) {
                JSONObject push = pushes.getJSONObject(i);
                JSONArray installations = push.getJSONArray("installations");
                if (type.equals(push.getJSONObject("data").optString("type")) && installations.length() > 0
                        && userId.equals(installations.getJSONObject(0).getJSONObject("user").optString("objectId"))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A JPEG photo of that many drawn faces (skin-toned ovals with eyes and a mouth) on a blue ground. */
    public static byte[] photoOfFaces(int faces) throws IOException {
        BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(70, 110, 180));
        g.fillRect(0, 0, 240, 160);
        for (int i = 0; i < faces; i++) {
            g.setColor(new Color(225, 172, 130));
            g.fillOval(20 + 110 * i, 30, 80, 105);
            g.setColor(Color.DARK_GRAY);
            g.fillOval(38 + 110 * i, 60, 12, 8);
            g.fillOval(70 + 110 * i, 60, 12, 8);
            g.fillOval(48 + 110 * i, 105, 24, 8);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    public static String uniqueName(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Runs the main looper, its clock included, until the condition holds (at most 20 s). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a second, so that answers already asked for arrive. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Waits until the LiveQuery server has confirmed this many subscriptions, so that their events reach the app. */
    public static void subscribed(int count) throws InterruptedException {
        waitUntil(() -> ShadowLog.getLogsForTag("ParseLiveQuery").stream().filter(l -> l.msg.startsWith("subscribed ")).count() >= count);
    }

    /** Waits for the activity to start another one, and returns the intent it started. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
