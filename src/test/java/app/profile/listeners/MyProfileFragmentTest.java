/*
 * Checks the My profile tab for users created with different fields: its header texts, the banner
 * tiles, the click areas that start payment, premium, upload and verification screens, and the
 * mood picker. open creates and logs in a user named Ana, builds HomeActivity, adds the fragment
 * by transaction and lays out bannersList so its child views exist; it also keeps the user's id
 * and the activity in fields for later checks. banner finds a laid-out tile by its title text and
 * fails if none matches.
 */
package app.profile.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.home.HomeActivity;
import com.garmelia.dalite.home.MLPhoto.VerifyPhotoActivity;
import com.garmelia.dalite.home.uploads.UploadsActivity;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyProfileFragmentTest {

    private String id;
    private HomeActivity home;

    /** The "My profile" tab of the home screen, for a new user with these fields. */
    private MyProfileFragment open(JSONObject fields) throws Exception {
        String name = Backend.uniqueName("me");
        // put changes the caller's object, so the name is added to whatever fields the test
        // passed.
        id = Backend.newUser(name, fields.put("name", "Ana"));
        ParseUser.logIn(name, "Passw0rd");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MyProfileFragment tab = new MyProfileFragment();
        // commitNow attaches the fragment synchronously, so its views exist when open returns.
        home.getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, tab, MyProfileFragment.TAG).commitNow();
        tab.bannersList.measure(0, 0);
        // Without a measure and layout the RecyclerView creates no child views, so banner and
        // getChildViewHolder would find nothing; 10000 by 1000 gives room for the tiles the tests
        // look up.
        tab.bannersList.layout(0, 0, 10000, 1000);
        return tab;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View banner(MyProfileFragment tab, int title) {
        for (int i = 0; i < tab.bannersList.getChildCount(); i++) {
            View banner = tab.bannersList.getChildAt(i);
            if (tab.getString(title).equals(text(banner, R.id.profile_banner_title_text))) return banner;
        }
        throw new AssertionError("no banner " + tab.getString(title));
    }

    @Test
    public void tabShowsTheProfileAndItsTiles() throws Exception {
        MyProfileFragment tab = open(new JSONObject().put("credits", 5));
        assertEquals("Ana", tab.nameAndAgeText.getText().toString());
        assertEquals("5", tab.creditsSubtitle.getText().toString());
        assertEquals(tab.getString(R.string.premium), tab.featureTitle.getText().toString());
        // A plain user with 5 credits gets 9 tiles, against 3 for the premium, photo-verified user
        // in the next test.
        assertEquals(9, tab.bannersAdapter.getItemCount());
        View matches = banner(tab, R.string.matches_title);
        assertEquals(tab.getString(R.string.top_up_credits), text(matches, R.id.profile_banner_cta_button));
        assertEquals("100", text(matches, R.id.credit_banner));
        RecyclerView.ViewHolder chat = tab.bannersList.getChildViewHolder(banner(tab, R.string.start_chat_title));
        tab.bannersAdapter.bindViewHolder(chat, tab.bannerItems.get(0).type.equals("BANNER_START_CHAT") ? 1 : 0);
        ImageView icon = chat.itemView.findViewById(R.id.profile_banner_main_icon);
        assertNull(icon.getColorFilter());
        assertEquals(0, icon.getPaddingLeft());

        tab.creditsClickArea.performClick();
        Intent payments = shadowOf(home).getNextStartedActivity();
        assertEquals("com.garmelia.dalite.home.payments.PaymentsActivity", payments.getComponent().getClassName());
        // Credits open payments with the 3X_POPULAR type; the feature area then opens the premium
        // screen with the PREMIUM_TYPE extra checked next.
        assertEquals("3X_POPULAR", payments.getStringExtra("PAYMENT_TYPE"));
        tab.featureClickArea.performClick();
        assertEquals("DATOO_PREMIUM_LIKED", shadowOf(home).getNextStartedActivity().getStringExtra("PREMIUM_TYPE"));
        tab.addPhotosButton.performClick();
        assertEquals(UploadsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        banner(tab, R.string.verify_me_title).performClick();
        assertEquals(VerifyPhotoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumVerifiedUserGetsFewerBannersAndAddsPhotos() throws Exception {
        MyProfileFragment tab = open(new JSONObject().put("premium", true).put("photo_verified", true));
        assertEquals(3, tab.bannersAdapter.getItemCount());
        // With premium and verification the credits subtitle reads Add instead of a credit count,
        // and the feature area leads to uploads instead of a premium offer.
        assertEquals(tab.getString(R.string.add), tab.creditsSubtitle.getText().toString());
        tab.featureClickArea.performClick();
        assertEquals(UploadsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenMoodIsShared() throws Exception {
        MyProfileFragment tab = open(new JSONObject());
        assertEquals(tab.getString(R.string.what_your_mood), tab.subtitleText.getText().toString());
        // Clicking the subtitle opens the mood dialog, whose list is tab.recyclerView; it is
        // measured and laid out by hand so its rows exist as children.
        tab.subtitleText.performClick();
        RecyclerView moods = tab.recyclerView;
        moods.measure(0, 0);
        moods.layout(0, 0, 1000, 2000);
        // The second row carries the mood_lmu label and is the one clicked below.
        assertEquals(tab.getString(R.string.mood_lmu), text(moods.getChildAt(1), R.id.mood_btn));

        moods.getChildAt(1).findViewById(R.id.mood_btn).performClick();

        assertFalse(tab.dialog.isShowing());
        assertEquals(tab.getString(R.string.shared_your_mood), ShadowToast.getTextOfLatestToast());
        assertEquals(tab.getString(R.string.mood_lmu), tab.subtitleText.getText().toString());
        // Polls the user row over REST until its mood is LMU; optString avoids an exception while
        // the field is still absent, so the loop keeps going.
        Backend.waitUntil(() -> {
            try {
                return "LMU".equals(Backend.rest("GET", "/users/" + id, null).optString("mood"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The sticker view is expected hidden once a mood has been shared.
        assertTrue(tab.stickerView.getVisibility() == View.GONE);
    }
}
