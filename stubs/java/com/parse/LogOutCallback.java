// Working replacement for the Parse Android SDK's LogOutCallback, written for this app (which speaks Parse's
// REST API through the classes beside it). Told on the main thread when logging out ends; e is null on success.
package com.parse;

public interface LogOutCallback extends ParseCallback1<ParseException> {
}
