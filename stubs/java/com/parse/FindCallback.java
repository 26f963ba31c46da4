// Working replacement for the Parse Android SDK's FindCallback, written for this app (which speaks
// Parse's REST API through the classes beside it). Told on the main thread with a query's results or an error.
package com.parse;

import java.util.List;

public interface FindCallback<T extends ParseObject> extends ParseCallback2<List<T>, ParseException> {
}
