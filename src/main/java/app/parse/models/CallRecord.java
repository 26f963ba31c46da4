/*
 * Parse model for the Calls class, giving a call's duration string and whether the call was
 * accepted and whether it was a voice call.
 */
package app.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;

@ParseClassName("Calls")
public class CallRecord extends ParseObject {

    public CallRecord() {
        super("_Automatic");
    }

    public String getDuration() {
        return getString("duration");
    }

    public boolean isAccepted() {
        // fetchIfNeeded first loads the object's data if it is not yet available, blocking the
        // calling thread; a ParseException is printed and reported as not accepted.
        try {
            return fetchIfNeeded().getBoolean("accepted");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isVoiceCall() {
        return getBoolean("isVoiceCall");
    }
}
