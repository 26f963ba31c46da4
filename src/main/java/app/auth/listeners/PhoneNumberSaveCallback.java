/*
 * Completes the phone save started by PhoneCheckCallback, reaching the verify activity through it.
 */
package app.auth.listeners;

import android.app.Activity;

import com.parse.ParseException;
import com.parse.SaveCallback;

public class PhoneNumberSaveCallback implements SaveCallback {
    public final PhoneCheckCallback parent;

    public PhoneNumberSaveCallback(PhoneCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(ParseException e) {
        // A successful save finishes the verify screen; a failed save only hides loading, leaving
        // the user on it.
        if (e == null) {
            Activity activity = this.parent.activity;
            activity.finish();
        } else {
            this.parent.activity.hideLoading();
        }
    }
}
