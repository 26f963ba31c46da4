/*
 * Parse model bound to the AutoMessages class; AutoMessageCallback reads a fetched object's
 * response field as automatic chat reply text.
 */
package app.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("AutoMessages")
public class AutoMessage extends ParseObject {

    public static final int defaultType = 0;

    public AutoMessage() {
        super("_Automatic");
    }

    public interface AutoMessageListener {}
}
