package app.camera;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

/**
 * Takes photos for the chat: the activity that starts the camera and the file it writes to.
 */
public class ChatCameraHelper {

    public Activity activity;
    public Uri photoUri;

    public ChatCameraHelper(Activity activity) {
        this.activity = activity;
    }

    public void reportError(String message) {
        Log.e("ChatCameraHelper", message);
    }
}
