// Working replacement for the Parse Android SDK's SignUpCallback, written for this app (which speaks Parse's
// REST API through the classes beside it). Told on the main thread when signing up a user ends; e is null on success.
package com.parse;

public interface SignUpCallback extends ParseCallback1<ParseException> {
}
