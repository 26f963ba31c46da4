/*
 * Parse model bound to the Payments class, with no accessors of its own.
 */
package app.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Payments")
public class Payment extends ParseObject {

    public Payment() {
        super("_Automatic");
    }
}
