// Working replacement for the Parse Android SDK's SaveCallback, written for this app (which speaks Parse's
// REST API through the classes beside it). Told on the main thread when saving an object or a file ends; e is null on success.
package com.parse;

public interface SaveCallback extends ParseCallback1<ParseException> {
}
