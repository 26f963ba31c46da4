/*
 * Tests the uploads screen: picking photos from the gallery or camera, the one-face rule, linking
 * a Facebook account to list its albums, and how save results close the screen or keep it open.
 * Each test gets the screen through open. It logs in a new user, grants camera and storage
 * permissions, and starts UploadsActivity as a profile screen would, by running
 * UploadsClickListener on a bare AppCompatActivity. Photos are real files filled by
 * Backend.photoOfFaces and returned through Robolectric's activity-result shadow.
 * Backend.waitUntil then polls until the face check, upload or album load has settled.
 */
package com.garmelia.dalite.home.uploads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.facebook.photos.FaceCheckFragment;
import app.facebook.photos.UploadProgressCallback;
import app.listeners.UploadsClickListener;

import com.facebook.AccessToken;
import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadsActivityTest {

    /**
     * Set by open(), so a test must call open() before the REST reads that use it.
     */
    private String userId;

    private UploadsActivity open() throws Exception {
        String name = Backend.uniqueName("uploader");
        userId = Backend.newUser(name, null);
        ParseUser.logIn(name, "Passw0rd");
        // Granted on the shadow application, so the screen's permission checks pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A bare AppCompatActivity stands in for the profile screen, and the listener starts the
        // next screen from it.
        Activity profile = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new UploadsClickListener(profile).onClick(null);
        // The cast fails if the started intent opens any other activity.
        return (UploadsActivity) Backend.launch(Backend.nextStarted(profile));
    }

    /** Picks a photo that holds that many faces from the gallery tile of the picker. */
    private static void pickFromGallery(UploadsActivity activity, int faces) throws Exception {
        // A new temp file on each call keeps two picks in one test from sharing a file.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), Backend.photoOfFaces(faces));
        FaceCheckFragment picker = (FaceCheckFragment) activity.getSupportFragmentManager().findFragmentById(R.id.uploads_picker);
        // Child 1 is the gallery tile; child 0, clicked in cameraPhotoJoinsTheUpload, is the
        // camera tile.
        picker.photosView.getChildAt(1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult answers the pick request with the photo's file URI, as a gallery app
        // would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void pickedPhotoWithOneFaceIsUploaded() throws Exception {
        UploadsActivity activity = open();
        pickFromGallery(activity, 1);
        // The path is added only after the face check accepts the photo, hence the wait.
        Backend.waitUntil(() -> activity.imagePaths.size() == 1);

        activity.findViewById(R.id.uploads_upload).performClick();

        // A finishing screen marks a successful upload.
        Backend.waitUntil(activity::isFinishing);
        // The user's pictures array should hold one pointer, whose Picture object is pending and
        // credited to this user.
        JSONArray pictures = Backend.rest("GET", "/users/" + userId, null).getJSONArray("pictures");
        assertEquals(1, pictures.length());
        JSONObject picture = Backend.rest("GET", "/classes/Picture/" + pictures.getJSONObject(0).getString("objectId"), null);
        assertEquals("pending", picture.getString("fileStatus"));
        assertEquals(userId, picture.getString("authorId"));
    }

    @Test
    public void photoNeedsExactlyOneFace() throws Exception {
        UploadsActivity activity = open();
        // No face gives face_not_found; two faces give verify_be_alone. Neither photo is added.
        pickFromGallery(activity, 0);
        Backend.waitUntil(() -> activity.getString(R.string.face_not_found).equals(ShadowToast.getTextOfLatestToast()));
        pickFromGallery(activity, 2);
        Backend.waitUntil(() -> activity.getString(R.string.verify_be_alone).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.imagePaths.isEmpty());
    }
    @Test
    public void linkedFacebookAlbumPhotosAreListed() throws Exception {
        JSONObject photo = new JSONObject().put("id", "photo1").put("source", Backend.URL + "/photo1.jpg");
        JSONObject album = new JSONObject().put("id", "album1").put("name", "Holidays")
                .put("photos", new JSONObject().put("data", new JSONArray().put(photo)));
        JSONObject empty = new JSONObject().put("id", "album2").put("name", "Empty")
                .put("photos", new JSONObject().put("data", new JSONArray()));
        String facebookId = Backend.uniqueName("fb");
        AccessToken.deviceAccount = new JSONObject().put("id", facebookId).put("link", "https://facebook.example/me")
                .put("albums", new JSONObject().put("data", new JSONArray().put(album).put(empty)));
        UploadsActivity activity = open();
        FaceCheckFragment picker = (FaceCheckFragment) activity.getSupportFragmentManager().findFragmentById(R.id.uploads_picker);

        activity.findViewById(R.id.link_facebook).performClick();

        // Waits for the path as well as the count, so the assertions below do not read an item
        // whose path is still null.
        Backend.waitUntil(() -> picker.photos.size() == 1 && picker.photos.get(0).getPath() != null);
        assertEquals(Backend.URL + "/photo1.jpg", picker.photos.get(0).getPath());
        // The first album, Holidays, is the one selected after linking.
        assertEquals("Holidays", ((TextView) picker.albumsView.getSelectedView().findViewById(R.id.text1)).getText().toString());
        JSONObject user = Backend.rest("GET", "/users/" + userId, null);
        // Linking stores the Facebook id under authData.facebook and the profile link as fbLink.
        assertEquals(facebookId, user.getJSONObject("authData").getJSONObject("facebook").getString("id"));
        assertEquals("https://facebook.example/me", user.getString("fbLink"));

        // A second click on an already linked account only shows the account_link toast.
        activity.findViewById(R.id.link_facebook).performClick();
        assertEquals(activity.getString(R.string.account_link), ShadowToast.getTextOfLatestToast());

        // Picking the empty album at index 1 clears the photo list and hides the progress view.
        picker.albumsView.setSelection(1);
        Backend.waitUntil(() -> picker.photos.isEmpty());
        assertEquals(View.GONE, picker.progress.getVisibility());
    }

    @Test
    public void anEarlierFailedSaveIsReportedAfterALaterSuccess() throws Exception {
        UploadsActivity activity = open();
        // Two bitmaps mean two save results are expected before the screen can finish.
        activity.bitmaps.add(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        activity.bitmaps.add(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

        // The first save fails and the second succeeds; the screen must stay open and show the
        // first error's message, "offline".
        new UploadProgressCallback(activity).done(new ParseException(ParseException.CONNECTION_FAILED, "offline"));
        new UploadProgressCallback(activity).done(null);

        assertFalse(activity.isFinishing());
        assertEquals("offline", ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void cameraPhotoJoinsTheUpload() throws Exception {
        UploadsActivity activity = open();
        FaceCheckFragment picker = (FaceCheckFragment) activity.getSupportFragmentManager().findFragmentById(R.id.uploads_picker);
        // Child 0 is the camera tile.
        picker.photosView.getChildAt(0).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The test writes the photo to the file named in EXTRA_OUTPUT, as a camera app would,
        // after creating its parent folders.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), Backend.photoOfFaces(1));
        // The result carries no data because the photo is already in the EXTRA_OUTPUT file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());

        Backend.waitUntil(() -> activity.imagePaths.contains(photo.getPath()));
        // The upload button shows once a photo is queued.
        assertEquals(View.VISIBLE, activity.uploadButton.getVisibility());
    }
}
