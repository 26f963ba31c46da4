// Replacement for Parse's Google sign-in utilities (not served), on top of the Parse replacement and the
// Google sign-in stand-in: the account that the sign-in (request code 62987) returns logs in the Parse user
// whose authData.google holds its id and id token (the server's stand-in adapter accepts such tokens).
package app.parse.google;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

public final class ParseGoogleLogin {
    public static final int REQUEST_CODE = 62987;
    public static final Object lock = new Object();
    public static boolean initialized;
    public static String serverClientId;
    /** Told how the sign-in in progress ends. */
    public static LogInCallback callback;
    public static GoogleSignInClient client;

    private ParseGoogleLogin() {
    }

    public static void initialize(String serverClientId) {
        synchronized (lock) {
            ParseGoogleLogin.serverClientId = serverClientId;
            initialized = true;
        }
    }

    /** Takes the sign-in's result; true when it was one. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) return false;
        final LogInCallback done = callback;
        callback = null;
        final Handler main = new Handler(Looper.getMainLooper());
        Task<GoogleSignInAccount> signIn = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (!signIn.isSuccessful()) {
            main.post(() -> done.done(null, new ParseException(ParseException.OTHER_CAUSE, "Google sign-in cancelled")));
            return true;
        }
        Map<String, String> authData = new HashMap<>();
        authData.put("id", signIn.getResult().getId());
        authData.put("id_token", signIn.getResult().getIdToken());
        ParseUser.logInWithInBackground("google", authData).continueWith(task -> {
            Exception e = task.getError();
            ParseException error = e == null || e instanceof ParseException ? (ParseException) e : new ParseException(ParseException.OTHER_CAUSE, e.toString());
            main.post(() -> done.done(error == null ? task.getResult() : null, error));
            return null;
        });
        return true;
    }
}
