// Working replacement for the Parse Android SDK's GetCallback, written for this app (which speaks
// Parse's REST API through the classes beside it). Told on the main thread with one object or an error.
package com.parse;

public interface GetCallback<T extends ParseObject> extends ParseCallback2<T, ParseException> {
}
