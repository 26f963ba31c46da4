// Working replacement for the Parse Android SDK's ParseFile, written for this app: bytes uploaded through
// Parse's REST API (POST /files/{name}); the server answers the stored name and the URL to load it from.
package com.parse;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import bolts.Task;

public class ParseFile {
    private final Object saveLock = new Object();
    private volatile String name;
    private volatile String url;
    private final String contentType;
    private final byte[] data;

    public ParseFile(String name, byte[] data, String contentType) {
        this.name = name == null ? "file" : name;
        this.data = data;
        this.contentType = contentType;
    }

    /** A file the server already has, as a File value decodes. */
    ParseFile(String name, String url) {
        this.name = name;
        this.url = url;
        this.data = null;
        this.contentType = null;
    }

    public String getName() {
        return name;
    }

    /** Null until the file is saved. */
    public String getUrl() {
        return url;
    }

    public void save() throws ParseException {
        synchronized (saveLock) {
            if (url != null) return;
            if (data == null) throw new ParseException(ParseException.OTHER_CAUSE, "ParseFile has no data to save");
            JSONObject response = ParseRest.uploadFile(name, data, contentType, ParseUser.currentSessionToken());
            name = response.optString("name", name);
            url = response.optString("url", null);
        }
    }

    public final Task<Void> saveInBackground() {
        return ParseRest.background(new Callable<Void>() {
            @Override public Void call() throws ParseException {
                save();
                return null;
            }
        });
    }

    public final void saveInBackground(SaveCallback callback) {
        ParseRest.deliverError(saveInBackground(), callback);
    }

    @Override
    public String toString() {
        return "ParseFile[" + getName() + ", " + getUrl() + "]";
    }
}
