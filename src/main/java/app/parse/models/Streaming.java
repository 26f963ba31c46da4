/*
 * Parse model for the Streaming class with a typed query factory; getAuthor fetches the object's
 * data if needed, blocking the caller, and returns null on a failed fetch.
 */
package app.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("Streaming")
public class Streaming extends ParseObject {

    public Streaming() {
        super("_Automatic");
    }

    public static ParseQuery<Streaming> newQuery() {
        return new ParseQuery<>(Streaming.class);
    }

    public AppUser getAuthor() {
        try {
            return (AppUser) fetchIfNeeded().getParseObject("author");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
