// Working replacement for the Parse Android SDK's ParseUser, written for this app: the _User class over
// Parse's REST API (POST /users to sign up or to log in with a provider's authData, POST /login, POST /logout, POST /requestPasswordReset).
// Users come back as the subclass registered for "_User". The current user (its session token and saved
// data) is kept in the app's files dir and read again on the next start, so it survives a restart.
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import bolts.Task;

@ParseClassName("_User")
public class ParseUser extends ParseObject {
    private static final String CURRENT_USER_FILE = "currentUser.json";
    private static final Object CURRENT_LOCK = new Object();
    private static ParseUser currentUser;
    private static boolean currentUserLoaded;

    private volatile String sessionToken;
    private volatile boolean isNew;
    private volatile boolean signingUp;

    public ParseUser() {
        super(AUTO_CLASS_NAME);
    }

    // ---------------------------------------------------------------- fields

    public void setUsername(String username) {
        put("username", username);
    }

    public String getUsername() {
        return getString("username");
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public String getEmail() {
        return getString("email");
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /** True for a user made by this sign-up (or a first log-in with authData). */
    public boolean isNew() {
        return isNew;
    }

    /** Whether authData holds the given provider (e.g. "facebook"). */
    public boolean isLinked(String authType) {
        if (!containsKey("authData")) return false;
        Object authData = get("authData");
        return authData instanceof Map && ((Map<?, ?>) authData).get(authType) != null;
    }

    @Override
    boolean takeSpecialField(String key, Object value) {
        if ("sessionToken".equals(key)) {
            if (value instanceof String) sessionToken = (String) value;
            return true;
        }
        return "password".equals(key);
    }

    @Override
    boolean isStoredKey(String key) {
        return !"password".equals(key);
    }

    @Override
    JSONObject toDiskJson() {
        JSONObject json = super.toDiskJson();
        try {
            if (sessionToken != null) json.put("sessionToken", sessionToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    @Override
    void checkCanCreate() throws ParseException {
        if (!signingUp) {
            throw new ParseException(ParseException.OTHER_CAUSE,
                    "Cannot save a ParseUser until it has been signed up. Call signUp first.");
        }
    }

    @Override
    String sessionTokenForWrite() {
        if (signingUp) return null;
        // the user's own token edits it even while another user is current
        return sessionToken != null ? sessionToken : currentSessionToken();
    }

    @Override
    void afterServerChange() {
        synchronized (CURRENT_LOCK) {
            if (currentUser == this) persistCurrentUser();
        }
    }

    // ---------------------------------------------------------------- sign-up and log-in

    public void signUp() throws ParseException {
        synchronized (saveLock) {
            if (getObjectId() != null) {
                throw new ParseException(ParseException.OTHER_CAUSE, "Cannot sign up a user that has already signed up.");
            }
            String username = getUsername();
            if (username == null || username.isEmpty()) {
                throw new ParseException(ParseException.USERNAME_MISSING, "Username cannot be missing or blank");
            }
            if (!containsKey("password") && !containsKey("authData")) {
                throw new ParseException(ParseException.PASSWORD_MISSING, "Password cannot be missing or blank");
            }
            signingUp = true;
            try {
                save();
            } finally {
                signingUp = false;
            }
            isNew = true;
            setCurrentUser(this);
        }
    }

    public final Task<Void> signUpInBackground() {
        return ParseRest.background(new Callable<Void>() {
            @Override public Void call() throws ParseException {
                signUp();
                return null;
            }
        });
    }

    public final void signUpInBackground(SignUpCallback callback) {
        ParseRest.deliverError(signUpInBackground(), callback);
    }

    public static ParseUser logIn(String username, String password) throws ParseException {
        JSONObject body = new JSONObject();
        try {
            body.put("username", username).put("password", password);
        } catch (JSONException e) {
            throw new ParseException(ParseException.OTHER_CAUSE, e.getMessage(), e);
        }
        JSONObject json = ParseRest.request("POST", "login", body, null, null);
        ParseUser user = (ParseUser) ParseObject.fromJson(json, "_User", true);
        setCurrentUser(user);
        return user;
    }

    public static Task<ParseUser> logInInBackground(final String username, final String password) {
        return ParseRest.background(new Callable<ParseUser>() {
            @Override public ParseUser call() throws ParseException {
                return logIn(username, password);
            }
        });
    }

    public static void logInInBackground(String username, String password, LogInCallback callback) {
        ParseRest.deliver(logInInBackground(username, password), callback);
    }

    /**
     * Logs in the user that the provider's authData names (POST /users with authData), or signs one up
     * when the server knows none; the server answers a user it has just made without updatedAt.
     */
    public static Task<ParseUser> logInWithInBackground(final String authType, final Map<String, String> authData) {
        return ParseRest.background(new Callable<ParseUser>() {
            @Override public ParseUser call() throws ParseException {
                JSONObject providers = new JSONObject();
                try {
                    providers.put(authType, new JSONObject(authData));
                    JSONObject json = ParseRest.request("POST", "users", new JSONObject().put("authData", providers), null, null);
                    boolean created = !json.has("updatedAt");
                    if (!json.has("authData")) json.put("authData", providers);
                    ParseUser user = (ParseUser) ParseObject.fromJson(json, "_User", true);
                    user.isNew = created;
                    setCurrentUser(user);
                    return user;
                } catch (JSONException e) {
                    throw new ParseException(ParseException.OTHER_CAUSE, e.getMessage(), e);
                }
            }
        });
    }

    /** Adds the provider's authData to this (saved) user. */
    public final Task<Void> linkWithInBackground(final String authType, final Map<String, String> authData) {
        return ParseRest.background(new Callable<Void>() {
            @Override public Void call() throws ParseException {
                Map<String, Object> providers = new HashMap<>();
                if (containsKey("authData")) providers.putAll(ParseUser.this.<Object>getMap("authData"));
                providers.put(authType, authData);
                put("authData", providers);
                save();
                return null;
            }
        });
    }

    // ---------------------------------------------------------------- current user

    public static ParseUser getCurrentUser() {
        synchronized (CURRENT_LOCK) {
            if (!currentUserLoaded) {
                currentUser = loadCurrentUser();
                currentUserLoaded = true;
            }
            return currentUser;
        }
    }

    static String currentSessionToken() {
        String[] queued = ParseRest.eventualSession();
        if (queued != null) return queued[0];
        ParseUser user = getCurrentUser();
        return user == null ? null : user.sessionToken;
    }

    /** Called by Parse.initialize: the next getCurrentUser() reads the files dir again. */
    static void forgetCurrentUser() {
        synchronized (CURRENT_LOCK) {
            currentUser = null;
            currentUserLoaded = false;
        }
    }

    private static void setCurrentUser(ParseUser user) {
        synchronized (CURRENT_LOCK) {
            currentUser = user;
            currentUserLoaded = true;
            persistCurrentUser();
        }
    }

    private static void persistCurrentUser() {
        if (currentUser == null) {
            ParseRest.delete(CURRENT_USER_FILE);
            return;
        }
        ParseRest.writeJson(CURRENT_USER_FILE, currentUser.toDiskJson());
    }

    private static ParseUser loadCurrentUser() {
        JSONObject json = ParseRest.readJson(CURRENT_USER_FILE);
        if (json == null) return null;
        ParseObject user = ParseObject.fromJson(json, "_User", true);
        return user instanceof ParseUser ? (ParseUser) user : null;
    }

    /** Forgets the current user at once; its session is ended on the server in the background. */
    public static void logOut() {
        final String token = dropCurrentUser();
        if (token != null) {
            ParseRest.background(new Callable<Void>() {
                @Override public Void call() throws ParseException {
                    revokeSession(token);
                    return null;
                }
            });
        }
    }

    /** Forgets the current user at once, and ends its session on the server (a failure there is ignored). */
    public static Task<Void> logOutInBackground() {
        final String token = dropCurrentUser();
        return ParseRest.background(new Callable<Void>() {
            @Override public Void call() {
                if (token != null) {
                    try {
                        revokeSession(token);
                    } catch (ParseException ignored) {
                        // the local log-out stands; the session may already be gone
                    }
                }
                return null;
            }
        });
    }

    public static void logOutInBackground(LogOutCallback callback) {
        ParseRest.deliverError(logOutInBackground(), callback);
    }

    private static String dropCurrentUser() {
        synchronized (CURRENT_LOCK) {
            ParseUser user = getCurrentUser();
            currentUser = null;
            currentUserLoaded = true;
            ParseRest.delete(CURRENT_USER_FILE);
            return user == null ? null : user.sessionToken;
        }
    }

    private static void revokeSession(String token) throws ParseException {
        ParseRest.request("POST", "logout", new JSONObject(), null, token);
    }

    // ---------------------------------------------------------------- password reset and queries

    public static void requestPasswordReset(String email) throws ParseException {
        JSONObject body = new JSONObject();
        try {
            body.put("email", email);
        } catch (JSONException e) {
            throw new ParseException(ParseException.OTHER_CAUSE, e.getMessage(), e);
        }
        ParseRest.request("POST", "requestPasswordReset", body, null, null);
    }

    public static Task<Void> requestPasswordResetInBackground(final String email) {
        return ParseRest.background(new Callable<Void>() {
            @Override public Void call() throws ParseException {
                requestPasswordReset(email);
                return null;
            }
        });
    }

    public static void requestPasswordResetInBackground(String email, RequestPasswordResetCallback callback) {
        ParseRest.deliverError(requestPasswordResetInBackground(email), callback);
    }

    /** A query on _User; results are of the registered _User subclass. */
    public static <T extends ParseUser> ParseQuery<T> getQuery() {
        return new ParseQuery<T>("_User");
    }
}
