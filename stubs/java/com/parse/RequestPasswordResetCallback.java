// Working replacement for the Parse Android SDK's RequestPasswordResetCallback, written for this app (which speaks Parse's
// REST API through the classes beside it). Told on the main thread when asking for a password-reset mail ends; e is null on success.
package com.parse;

public interface RequestPasswordResetCallback extends ParseCallback1<ParseException> {
}
