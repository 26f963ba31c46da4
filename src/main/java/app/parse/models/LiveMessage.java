/*
 * Parse model bound to the LiveMessage class, with no accessors of its own.
 */
package app.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("LiveMessage")
public class LiveMessage extends ParseObject {

    public LiveMessage() {
        super("_Automatic");
    }
}
