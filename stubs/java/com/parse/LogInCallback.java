// Working replacement for the Parse Android SDK's LogInCallback, written for this app (which speaks
// Parse's REST API through the classes beside it). Told on the main thread with the logged-in user or an error.
package com.parse;

public interface LogInCallback extends ParseCallback2<ParseUser, ParseException> {
}
