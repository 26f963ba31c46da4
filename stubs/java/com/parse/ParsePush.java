// Working replacement for the Parse Android SDK's ParsePush, written for this app: subscribing adds the
// channel to this device's installation ("channels") and saves it through Parse's REST API.
package com.parse;

import bolts.Task;

public class ParsePush {
    private ParsePush() {}

    public static Task<Void> subscribeInBackground(String channel) {
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.addUnique("channels", channel);
        return installation.saveInBackground();
    }
}
