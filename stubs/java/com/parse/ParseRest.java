// Working replacement for the Parse Android SDK's networking, threading and value coding, written for
// this app: it speaks Parse's REST API over okhttp. Blocking calls run on the calling thread; the
// *InBackground forms run on a daemon pool and hand their result to callbacks on the main thread
// (a Handler on Looper.getMainLooper()). The current user, the installation and the installation id
// are kept as JSON files under the app's files dir (files/parse/).
package com.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import bolts.Continuation;
import bolts.Task;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Holds the settings that every call shares and turns them into REST traffic, so initialize must
 * run first: until it has, context(), applicationId(), server() and file() throw
 * IllegalStateException. Each request or uploadFile call goes through execute, which adds the
 * application id, installation id and optional client key and session token headers, and turns an
 * HTTP status of 400 or more, or a {code, error} body, into a ParseException. encode and decode
 * convert values to and from REST JSON. Calls to initialize bump generation, which tells queued
 * eventually work to give up.
 */
final class ParseRest {
    private static final String TAG = "ParseStub";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /** Background work: a daemon pool, so a test JVM can always exit. */
    static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(daemon("parse-background"));
    /** saveEventually/deleteEventually run one after another here, retrying while offline. */
    static final ExecutorService EVENTUALLY = Executors.newSingleThreadExecutor(daemon("parse-eventually"));
    /** Runs on the main thread, always later (posted), never inline. */
    static final Executor MAIN = new Executor() {
        @Override public void execute(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    };

    private static volatile Context context;
    private static volatile String applicationId;
    private static volatile String clientKey;
    private static volatile HttpUrl server;
    private static volatile int generation;
    private static String installationId;
    private static final Object ID_LOCK = new Object();

    private ParseRest() {}

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                return t;
            }
        };
    }

    // ---------------------------------------------------------------- set-up

    static void initialize(Context ctx, String appId, String key, String serverUrl) {
        if (appId == null) throw new IllegalArgumentException("applicationId may not be null");
        if (serverUrl == null) throw new IllegalArgumentException("server may not be null");
        HttpUrl url = HttpUrl.parse(serverUrl);
        if (url == null) throw new IllegalArgumentException("not an http(s) URL: " + serverUrl);
        synchronized (ID_LOCK) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            applicationId = appId;
            clientKey = key;
            server = url;
            installationId = null;
        }
        synchronized (NEW_START) {
            generation++;
            NEW_START.notifyAll();
        }
        // A new initialize is a new start: what is remembered is read again from the files dir.
        ParseUser.forgetCurrentUser();
        ParseInstallation.forgetCurrentInstallation();
        LiveQuerySupport.newStart();
    }

    private static void checkInitialized() {
        if (server == null) throw new IllegalStateException("Call Parse.initialize(...) first");
    }

    static Context context() { checkInitialized(); return context; }
    static String applicationId() { checkInitialized(); return applicationId; }
    static String clientKey() { return clientKey; }
    static HttpUrl server() { checkInitialized(); return server; }

    static String installationId() {
        synchronized (ID_LOCK) {
            return loadInstallationId();
        }
    }

    private static String loadInstallationId() {
        if (installationId == null) {
            File f = file("installationId");
            String id = null;
            try {
                if (f.exists()) id = new String(readAll(f), "UTF-8").trim();
            } catch (IOException e) {
                Log.w(TAG, "cannot read " + f, e);
            }
            if (id == null || id.isEmpty()) {
                id = UUID.randomUUID().toString();
                try {
                    writeAll(f, id.getBytes("UTF-8"));
                } catch (IOException e) {
                    Log.w(TAG, "cannot write " + f, e);
                }
            }
            installationId = id;
        }
        return installationId;
    }

    /** The REST path of a class: system classes have their own routes. */
    static String endpoint(String className) {
        if ("_User".equals(className)) return "users";
        if ("_Installation".equals(className)) return "installations";
        return "classes/" + className;
    }

    // ---------------------------------------------------------------- HTTP

    /** One REST call. sessionToken may be null. Errors: server {code,error} or CONNECTION_FAILED. */
    static JSONObject request(String method, String path, JSONObject body, Map<String, String> params,
                              String sessionToken) throws ParseException {
        RequestBody requestBody = null;
        if (body != null || "POST".equals(method) || "PUT".equals(method)) {
            requestBody = RequestBody.create(JSON, (body == null ? new JSONObject() : body).toString());
        }
        return execute(method, path, requestBody, params, sessionToken);
    }

    /** POST /files/{name}: the server answers {name, url}. */
    static JSONObject uploadFile(String name, byte[] data, String contentType, String sessionToken)
            throws ParseException {
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        if (type == null) {
            String guessed = URLConnection.guessContentTypeFromName(name);
            type = MediaType.parse(guessed != null ? guessed : "application/octet-stream");
        }
        return execute("POST", "files/" + name, RequestBody.create(type, data), null, sessionToken);
    }

    private static JSONObject execute(String method, String path, RequestBody requestBody,
                                      Map<String, String> params, String sessionToken) throws ParseException {
        HttpUrl.Builder url = server().newBuilder();
        for (String segment : path.split("/", -1)) {
            url.addPathSegment(segment);
        }
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) url.addQueryParameter(p.getKey(), p.getValue());
        }
        Request.Builder request = new Request.Builder()
                .url(url.build())
                .method(method, requestBody)
                .header("X-Parse-Application-Id", applicationId())
                .header("X-Parse-Installation-Id", installationId());
        if (clientKey != null) request.header("X-Parse-Client-Key", clientKey);
        if (sessionToken != null) request.header("X-Parse-Session-Token", sessionToken);

        String text;
        int status;
        try {
            Response response = HTTP.newCall(request.build()).execute();
            try {
                status = response.code();
                text = response.body() != null ? response.body().string() : "";
            } finally {
                response.close();
            }
        } catch (IOException e) {
            throw new ParseException(ParseException.CONNECTION_FAILED, "i/o failure: " + e, e);
        }

        JSONObject json = null;
        try {
            json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            if (status < 400) {
                throw new ParseException(ParseException.INVALID_JSON, "bad json response: " + text, e);
            }
        }
        if (status >= 400 || (json != null && json.has("error") && json.has("code"))) {
            if (json != null && json.has("code")) {
                throw new ParseException(json.optInt("code", ParseException.OTHER_CAUSE),
                        json.optString("error", "HTTP " + status));
            }
            throw new ParseException(status >= 500 ? ParseException.INTERNAL_SERVER_ERROR : ParseException.OTHER_CAUSE,
                    "HTTP " + status + " " + text);
        }
        return json;
    }

    // ---------------------------------------------------------------- tasks and callbacks

    static <T> Task<T> background(Callable<T> work) {
        return Task.call(work, BACKGROUND);
    }

    /** The session an eventually-queued call was made under, while it runs. */
    private static final ThreadLocal<String[]> EVENTUAL_SESSION = new ThreadLocal<>();
    /** Notified by initialize, so a retry waiting on the eventually queue gives up at once. */
    private static final Object NEW_START = new Object();

    /** Null, or a one-element array holding the session token (maybe null) to use on this thread. */
    static String[] eventualSession() {
        return EVENTUAL_SESSION.get();
    }

    /**
     * Runs work on the eventually queue, under the session of the moment it was queued. Connection
     * failures are retried (1 s, 2 s, ... 30 s apart). The queue lives in memory: a new
     * Parse.initialize (a new start) drops what is still waiting, with an error.
     */
    static <T> Task<T> eventually(final Callable<T> work) {
        // The Parse SDK stores saveEventually commands on disk, so they survive a process restart;
        // this queue lives only in the running process, and a restart loses anything still
        // waiting.
        final int queuedIn = generation;
        final String[] session = {ParseUser.currentSessionToken()};
        return Task.call(new Callable<T>() {
            @Override public T call() throws Exception {
                long delay = 1000;
                EVENTUAL_SESSION.set(session);
                try {
                    while (true) {
                        if (queuedIn != generation) {
                            throw new ParseException(ParseException.OTHER_CAUSE, "dropped: Parse was initialized again");
                        }
                        try {
                            return work.call();
                        } catch (ParseException e) {
                            if (e.getCode() != ParseException.CONNECTION_FAILED) throw e;
                            Log.i(TAG, "offline, will retry in " + delay + " ms: " + e.getMessage());
                            synchronized (NEW_START) {
                                if (queuedIn == generation) NEW_START.wait(delay);
                            }
                            delay = Math.min(delay * 2, 30000);
                        }
                    }
                } finally {
                    EVENTUAL_SESSION.remove();
                }
            }
        }, EVENTUALLY);
    }

    /** Hands a task's result and error to a callback on the main thread. */
    static <T> void deliver(Task<T> task, final ParseCallback2<? super T, ParseException> callback) {
        if (callback == null) return;
        task.continueWith(new Continuation<T, Void>() {
            @Override public Void then(Task<T> t) {
                ParseException e = ParseException.wrap(t.getError());
                callback.done(e == null ? t.getResult() : null, e);
                return null;
            }
        }, MAIN);
    }

    /** Hands a task's error (null on success) to a callback on the main thread. */
    static <T> void deliverError(Task<T> task, final ParseCallback1<ParseException> callback) {
        if (callback == null) return;
        task.continueWith(new Continuation<T, Void>() {
            @Override public Void then(Task<T> t) {
                callback.done(ParseException.wrap(t.getError()));
                return null;
            }
        }, MAIN);
    }

    // ---------------------------------------------------------------- values <-> JSON

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    static String formatDate(Date date) {
        return isoFormat().format(date);
    }

    static Date parseDate(String iso) {
        if (iso == null) return null;
        try {
            return isoFormat().parse(iso);
        } catch (java.text.ParseException e) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(iso);
            } catch (java.text.ParseException e2) {
                return null;
            }
        }
    }

    /** A date as the server sends it: a plain ISO string (createdAt) or {"__type":"Date"}. */
    static Date dateOf(Object json) {
        if (json instanceof String) return parseDate((String) json);
        if (json instanceof JSONObject) return parseDate(((JSONObject) json).optString("iso", null));
        return null;
    }

    /**
     * A byte[] is not accepted here, because it is not an Object[]; the Parse SDK accepts byte
     * arrays as field values.
     */
    static boolean isValidType(Object value) {
        return value == null || value == JSONObject.NULL || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Date || value instanceof ParseObject
                || value instanceof ParseFile || value instanceof ParseGeoPoint || value instanceof JSONObject
                || value instanceof JSONArray || value instanceof Map || value instanceof Collection
                || value instanceof Object[];
    }

    /** A value as REST JSON. Objects become pointers, so they must have been saved. */
    static Object encode(Object value) {
        try {
            if (value == null || value == JSONObject.NULL) return JSONObject.NULL;
            if (value instanceof String || value instanceof Number || value instanceof Boolean
                    || value instanceof JSONObject || value instanceof JSONArray) {
                return value;
            }
            if (value instanceof Date) {
                return new JSONObject().put("__type", "Date").put("iso", formatDate((Date) value));
            }
            if (value instanceof ParseObject) {
                ParseObject o = (ParseObject) value;
                if (o.getObjectId() == null) {
                    throw new IllegalStateException("unable to encode an unsaved " + o.getClassName() + " as a pointer");
                }
                return new JSONObject().put("__type", "Pointer").put("className", o.getClassName())
                        .put("objectId", o.getObjectId());
            }
            if (value instanceof ParseFile) {
                ParseFile f = (ParseFile) value;
                if (f.getUrl() == null) throw new IllegalStateException("unable to encode an unsaved ParseFile");
                return new JSONObject().put("__type", "File").put("name", f.getName()).put("url", f.getUrl());
            }
            if (value instanceof ParseGeoPoint) {
                ParseGeoPoint p = (ParseGeoPoint) value;
                return new JSONObject().put("__type", "GeoPoint").put("latitude", p.getLatitude())
                        .put("longitude", p.getLongitude());
            }
            if (value instanceof Map) {
                JSONObject o = new JSONObject();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    o.put(String.valueOf(e.getKey()), encode(e.getValue()));
                }
                return o;
            }
            if (value instanceof Collection) {
                JSONArray a = new JSONArray();
                for (Object item : (Collection<?>) value) a.put(encode(item));
                return a;
            }
            if (value instanceof Object[]) {
                JSONArray a = new JSONArray();
                for (Object item : (Object[]) value) a.put(encode(item));
                return a;
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // A byte[] value ends here with IllegalArgumentException; the Parse SDK instead encodes it
        // as {"__type":"Bytes"} with base64 data.
        throw new IllegalArgumentException("invalid type for a Parse value: " + value.getClass().getName());
    }

    /** REST JSON as values: pointers become (unfetched) objects of the registered subclass. */
    static Object decode(Object json) {
        if (json == null || json == JSONObject.NULL) return null;
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            List<Object> list = new ArrayList<>(a.length());
            for (int i = 0; i < a.length(); i++) list.add(decode(a.opt(i)));
            return list;
        }
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            String type = o.has("__type") ? o.optString("__type") : null;
            if ("Date".equals(type)) return parseDate(o.optString("iso", null));
            if ("Pointer".equals(type)) {
                return ParseObject.createWithoutData(o.optString("className"), o.optString("objectId"));
            }
            if ("Object".equals(type)) return ParseObject.fromJson(o, null, true);
            if ("File".equals(type)) return new ParseFile(o.optString("name", null), o.optString("url", null));
            if ("GeoPoint".equals(type)) return new ParseGeoPoint(o.optDouble("latitude"), o.optDouble("longitude"));
            // {"__type":"Bytes"} and {"__type":"Relation"} objects fall through to a plain Map
            // here, while the Parse SDK decodes them to a byte[] and a ParseRelation.
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, decode(o.opt(key)));
            }
            return map;
        }
        return json;
    }

    // ---------------------------------------------------------------- files dir

    static File file(String name) {
        File dir = new File(context().getFilesDir(), "parse");
        if (!dir.isDirectory() && !dir.mkdirs()) Log.w(TAG, "cannot create " + dir);
        return new File(dir, name);
    }

    static JSONObject readJson(String name) {
        File f = file(name);
        if (!f.exists()) return null;
        try {
            return new JSONObject(new String(readAll(f), "UTF-8"));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "cannot read " + f, e);
            return null;
        }
    }

    static void writeJson(String name, JSONObject json) {
        File f = file(name);
        try {
            writeAll(f, json.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + f, e);
        }
    }

    static void delete(String name) {
        File f = file(name);
        if (f.exists() && !f.delete()) Log.w(TAG, "cannot delete " + f);
    }

    private static byte[] readAll(File f) throws IOException {
        InputStream in = new FileInputStream(f);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void writeAll(File f, byte[] data) throws IOException {
        File tmp = new File(f.getPath() + ".tmp");
        OutputStream out = new FileOutputStream(tmp);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        if (!tmp.renameTo(f)) throw new IOException("cannot rename " + tmp + " to " + f);
    }
}
