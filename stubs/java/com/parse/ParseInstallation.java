// Working replacement for the Parse Android SDK's ParseInstallation, written for this app: this device's
// _Installation row over Parse's REST API (POST /installations, which the server matches by
// installationId). The installation id and the saved row are kept in the app's files dir.
package com.parse;

import org.json.JSONObject;

import java.util.TimeZone;

@ParseClassName("_Installation")
public class ParseInstallation extends ParseObject {
    private static final String FILE = "currentInstallation.json";
    private static final Object CURRENT_LOCK = new Object();
    private static ParseInstallation current;

    public ParseInstallation() {
        super(AUTO_CLASS_NAME);
    }

    public static ParseInstallation getCurrentInstallation() {
        synchronized (CURRENT_LOCK) {
            if (current == null) {
                JSONObject json = ParseRest.readJson(FILE);
                ParseObject saved = json == null ? null : ParseObject.fromJson(json, "_Installation", true);
                if (saved instanceof ParseInstallation) {
                    current = (ParseInstallation) saved;
                } else {
                    current = (ParseInstallation) ParseObject.create("_Installation");
                    current.put("installationId", ParseRest.installationId());
                    current.put("deviceType", "android");
                    current.put("appIdentifier", ParseRest.context().getPackageName());
                    current.put("timeZone", TimeZone.getDefault().getID());
                }
            }
            return current;
        }
    }

    static void forgetCurrentInstallation() {
        synchronized (CURRENT_LOCK) {
            current = null;
        }
    }

    @Override
    void afterServerChange() {
        synchronized (CURRENT_LOCK) {
            if (current == this) ParseRest.writeJson(FILE, toDiskJson());
        }
    }
}
