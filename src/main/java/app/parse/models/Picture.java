/*
 * Parse model for the Picture class; getFile fetches the object's data first if it is not loaded,
 * blocking the caller, and returns null after logging when the fetch fails.
 */
package app.parse.models;

import android.util.Log;

import app.startup.AppConstants;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

@ParseClassName("Picture")
public class Picture extends ParseObject {

    public Picture() {
        super("_Automatic");
    }

    public ParseFile getFile() {
        try {
            return fetchIfNeeded().getParseFile("file");
        } catch (ParseException e) {
            Log.v(AppConstants.appName, e.toString());
            e.printStackTrace();
        }
        return null;
    }
}
