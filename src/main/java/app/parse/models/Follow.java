/*
 * Parse model for Follow records, with a typed query factory and a listener that is told whether
 * following is on.
 */
package app.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("Follow")
public class Follow extends ParseObject {

    public Follow() {
        super("_Automatic");
    }

    public static ParseQuery<Follow> newQuery() {
        return new ParseQuery<>(Follow.class);
    }

    public interface FollowListener {
        void onFollowChanged(boolean isFollowing);
    }
}
