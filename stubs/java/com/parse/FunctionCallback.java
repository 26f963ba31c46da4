// Working replacement for the Parse Android SDK's FunctionCallback, written for this app (which speaks
// Parse's REST API through the classes beside it). Told on the main thread with a Cloud Code result or an error.
package com.parse;

public interface FunctionCallback<T> extends ParseCallback2<T, ParseException> {
}
