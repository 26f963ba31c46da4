package common.helpers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import app.parse.models.AppUser;
import app.chat.listeners.ConnectionsFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmelia.dalite.app.Application;
import com.parse.ParseObject;

/**
 * Resource, view and Parse helpers shared by the screens.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    public static String getString(int stringRes) {
        return Application.getContext().getString(stringRes);
    }

    /** The fragment's empty state: title and image, with the brief from a string resource. */
    public static void showEmptyState(int briefRes, ConnectionsFragment fragment, String title, int drawableRes) {
        fragment.showEmptyState(title, getString(briefRes), drawableRes);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Application.getContext(), colorRes);
    }

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static RequestManager getRequestManager() {
        return Glide.with(Application.getContext());
    }

    public static String fieldText(EditText field) {
        return field.getText().toString();
    }

    /** Adds amount to the number under key; the object is not saved here. */
    public static void increment(int amount, ParseObject object, String key) {
        object.increment(key, amount);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** A new user's preferences: the oldest age and the farthest distance (km) to meet, and location on. */
    public static void applyDefaults(AppUser user, int maxAge, boolean locationEnabled, int maxDistance) {
        user.setMaxAge(maxAge);
        user.setLocationEnabled(locationEnabled);
        user.put("distanceFilter", maxDistance);
    }
}
