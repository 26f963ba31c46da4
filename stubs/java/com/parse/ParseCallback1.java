// Working replacement for the Parse Android SDK's ParseCallback1, written for this app (which speaks
// Parse's REST API through the classes beside it). Base of every one-argument callback.
package com.parse;

public interface ParseCallback1<E extends Throwable> {
    void done(E e);
}
