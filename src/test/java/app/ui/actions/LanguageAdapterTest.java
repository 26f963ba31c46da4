/*
 * Tests the language list adapter with two items, English and Spanish, in a RecyclerView built and
 * laid out by hand in a bare activity. Picking the second row is expected to save profile_language
 * for the logged-in user and change the default Locale; the first test then expects a dialog whose
 * positive button restarts at SplashScreen, the second makes the server unreachable and expects an
 * error toast with the old language kept. restoreLocale puts Locale.US back after each test, since
 * the default Locale is shared by the whole JVM.
 */
package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.parse.items.LanguageItem;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.SplashScreen;
import com.parse.ParseUser;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LanguageAdapterTest {

    @After
    public void restoreLocale() {
        Locale.setDefault(Locale.US);
    }

    private static RecyclerView list(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(0, 0);
        // Measuring and laying out creates the view holders, so
        // findViewHolderForAdapterPosition(1) returns a row instead of null.
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static LanguageItem language(String code, String name) {
        LanguageItem item = new LanguageItem();
        item.code = code;
        item.name = name;
        return item;
    }

    @Test
    public void aChosenLanguageIsSavedAndTheAppRestarts() throws Exception {
        String name = Backend.uniqueName("speaker");
        String id = Backend.newUser(name, null);
        ParseUser.logIn(name, "Passw0rd");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = list(activity, new LanguageAdapter(activity, Arrays.asList(language("en", "English"), language("es", "Español"))));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The test treats the dialog as the sign that the save finished, and reads the server row
        // and the Locale straight after.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("es", Backend.rest("GET", "/users/" + id, null).getString("profile_language"));
        assertEquals("es", Locale.getDefault().getLanguage());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SplashScreen.class.getName(), Backend.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aLanguageThatCannotBeSavedIsNotKept() throws Exception {
        String name = Backend.uniqueName("speaker");
        Backend.newUser(name, new JSONObject().put("profile_language", "en"));
        ParseUser.logIn(name, "Passw0rd");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = list(activity, new LanguageAdapter(activity, Arrays.asList(language("en", "English"), language("es", "Español"))));
        // offline reinitializes Parse against localhost port 9, where nothing answers, so the
        // app's save fails while the server row stays untouched.
        Backend.offline();

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Backend.waitUntil(() -> activity.getString(R.string.error_ocurred).equals(ShadowToast.getTextOfLatestToast()));
        // The cached current user must still hold en, so a failed save leaves no local change
        // behind.
        assertEquals("en", ParseUser.getCurrentUser().getString("profile_language"));
    }
}
