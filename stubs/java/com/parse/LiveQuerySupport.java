// Part of this app's working replacement for the Parse Android SDK (it speaks Parse's REST and LiveQuery
// protocols): what com.parse.livequery needs from com.parse — the app keys, the session, a query's
// "where" JSON, decoding of event objects and the main-thread hand-off. Not an SDK class; the app does
// not call it.
package com.parse;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

public final class LiveQuerySupport {
    private static final List<Runnable> NEW_START_HOOKS = new CopyOnWriteArrayList<>();

    private LiveQuerySupport() {}

    /** Runs hook on every later Parse.initialize (a new start), e.g. to close old connections. */
    public static void onNewStart(Runnable hook) {
        NEW_START_HOOKS.add(hook);
    }

    static void newStart() {
        for (Runnable hook : NEW_START_HOOKS) hook.run();
    }

    public static String applicationId() {
        return ParseRest.applicationId();
    }

    public static String clientKey() {
        return ParseRest.clientKey();
    }

    public static String installationId() {
        return ParseRest.installationId();
    }

    public static String sessionToken() {
        return ParseUser.currentSessionToken();
    }

    public static OkHttpClient httpClient() {
        return ParseRest.HTTP;
    }

    public static JSONObject where(ParseQuery<?> query) {
        return query.whereJson();
    }

    /** An event's object, as the subclass registered for its class. */
    public static ParseObject decode(JSONObject object, String className) {
        return ParseObject.fromJson(object, className, true);
    }

    public static void runOnMainThread(Runnable runnable) {
        ParseRest.MAIN.execute(runnable);
    }
}
