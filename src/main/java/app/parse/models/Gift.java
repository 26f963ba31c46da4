/*
 * Parse model bound to the Gift class, with no accessors of its own.
 */
package app.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Gift")
public class Gift extends ParseObject {

    public Gift() {
        super("_Automatic");
    }
}
