/*
 * Parse model bound to the Report class, declaring a defaultType constant of 0.
 */
package app.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Report")
public class Report extends ParseObject {

    public static final int defaultType = 0;

    public Report() {
        super("_Automatic");
    }
}
