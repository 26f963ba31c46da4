/*
 * Checks the full-screen photo viewer reached from the photo grid. It must open at the tapped
 * photo, make a photo the avatar, delete a photo while refusing to delete the avatar, and start
 * uploads. Each test builds a Photos user, logs in, opens the grid, waits for it to fill, taps one
 * cell and launches the intent that tap started. Changes are then checked by reading the user back
 * over REST.
 */
package com.garmelia.dalite.home.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.home.uploads.UploadsActivity;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotosViewerActivityTest {

    /** The grid of the signed-in user's photos opens the viewer at the tapped photo. */
    private PhotosViewerActivity openFromGrid(Photos photos, int tapped) throws Exception {
        ParseUser.logIn(photos.name, "Passw0rd");
        PhotosGridActivity grid = Robolectric.buildActivity(PhotosGridActivity.class).setup().get();
        // The grid fills only after loading, so the test waits until every picture has a cell
        // before tapping the target index.
        Backend.waitUntil(() -> grid.photosView.getChildCount() == photos.pictureIds.length);
        grid.photosView.getChildAt(tapped).performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        PhotosViewerActivity viewer = (PhotosViewerActivity) Backend.launch(next);
        // Waits for the viewer's adapter to hold all pictures, so each test acts on the full list.
        Backend.waitUntil(() -> viewer.adapter.getItemCount() == photos.pictureIds.length);
        return viewer;
    }

    private static void choose(PhotosViewerActivity viewer, int item) {
        // Opens the more menu and taps one of its items in the newest dialog. Make-default and
        // delete then show their own confirmation dialog.
        viewer.findViewById(R.id.photos_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    @Test
    public void gridOpensTheViewerAtTheTappedPhoto() throws Exception {
        PhotosViewerActivity viewer = openFromGrid(new Photos(3), 2);
        // Tapping the third cell leaves the viewer at position 2.
        assertEquals(2, viewer.position);
    }

    @Test
    public void chosenPhotoBecomesTheAvatar() throws Exception {
        Photos photos = new Photos(2);
        PhotosViewerActivity viewer = openFromGrid(photos, 1);
        choose(viewer, R.id.make_default);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Files are compared by name, because the user's avatar is a File object; the avatar must
        // become the second upload.
        Backend.waitUntil(() -> photos.files[1].optString("name").equals(photos.user().optJSONObject("avatar").optString("name")));
    }

    @Test
    public void deletedPhotoIsGoneAndTheAvatarCannotBeDeleted() throws Exception {
        Photos photos = new Photos(2);
        PhotosViewerActivity viewer = openFromGrid(photos, 1);
        choose(viewer, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the confirmation's posted work, after which the adapter has already dropped
        // the photo, before the server is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, viewer.adapter.getItemCount());
        Backend.waitUntil(() -> photos.user().optJSONArray("pictures").length() == 1);
        // The picture left on the server is the first one, which shows that index 1 was the one
        // deleted.
        assertEquals(photos.pictureIds[0], photos.user().getJSONArray("pictures").getJSONObject(0).getString("objectId"));

        // Setting position to 0 points the viewer at the avatar, and the menu then hides its
        // delete item.
        viewer.position = 0;
        viewer.findViewById(R.id.photos_more).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void uploadOpensTheUploads() throws Exception {
        PhotosViewerActivity viewer = openFromGrid(new Photos(1), 0);
        choose(viewer, R.id.upalod_new_photo);
        assertEquals(UploadsActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }
}
