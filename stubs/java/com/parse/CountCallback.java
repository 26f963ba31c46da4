// Working replacement for the Parse Android SDK's CountCallback, written for this app (which speaks
// Parse's REST API through the classes beside it). Told on the main thread with a query's count or an error.
package com.parse;

public interface CountCallback {
    void done(int count, ParseException e);
}
