// Replacement for ParseUI's ParseOnLoadingListener (ParseUI is not served): the screen that shows a login
// fragment's loading state.
package com.parse.ui.login;

public interface ParseOnLoadingListener {
    void onLoadingStart(boolean showSpinner);

    void onLoadingFinish();
}
