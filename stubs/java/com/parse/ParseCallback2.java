// Working replacement for the Parse Android SDK's ParseCallback2, written for this app (which speaks
// Parse's REST API through the classes beside it). Base of every result-and-error callback.
package com.parse;

public interface ParseCallback2<T, E extends Throwable> {
    void done(T t, E e);
}
