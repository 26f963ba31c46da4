/*
 * Runs the photo-verification flow under Robolectric, reading results back through Backend.rest.
 * openCamera makes and logs in a fresh user, grants storage access and follows the verification
 * screen's action button to the camera screen. shoot plants a photo with a chosen number of faces
 * in CameraView.devicePhoto and follows the shutter to the captured-photo screen. The tests then
 * press send and check either the profile-edit screen plus the photo_verified flag, or the toasts
 * for zero and two faces. A separate test drives the flash button with no backend at all.
 */
package com.garmelia.dalite.home.MLPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.parse.ParseUser;
import com.wonderkiln.camerakit.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyPhotoActivityTest {

    /**
     * Set by openCamera so that later checks can read this user's row; JUnit builds a new instance
     * for each test, so the value never carries over between tests.
     */
    private String userId;

    /** A new user opens the verification screen and goes on to its camera. */
    private ActivityCapturePhoto openCamera() throws Exception {
        String name = Backend.uniqueName("verify");
        userId = Backend.newUser(name, null);
        ParseUser.logIn(name, "Passw0rd");
        // Both storage permissions are granted before the screen is built, so any check the screen
        // makes during setup already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VerifyPhotoActivity start = Robolectric.buildActivity(VerifyPhotoActivity.class).setup().get();
        start.actionButton.performClick();
        // nextStarted gives the intent the click started and launch builds that activity; the cast
        // fails the test if the button led anywhere but the camera screen.
        return (ActivityCapturePhoto) Backend.launch(Backend.nextStarted(start));
    }

    /** The camera takes a photo that holds that many faces. */
    private static VerifyPhotoCapturedActivity shoot(ActivityCapturePhoto camera, int faces) throws Exception {
        // devicePhoto is a static field, so it must be set before the shutter click for the
        // capture to pick up this photo.
        CameraView.devicePhoto = Backend.photoOfFaces(faces);
        camera.photoButton.performClick();
        return (VerifyPhotoCapturedActivity) Backend.launch(Backend.nextStarted(camera));
    }

    @Test
    public void photoWithAFaceVerifiesTheUser() throws Exception {
        VerifyPhotoCapturedActivity captured = shoot(openCamera(), 1);

        captured.sendButton.performClick();

        assertEquals("com.garmelia.dalite.home.profile.EditProfileActivity", Backend.nextStarted(captured).getComponent().getClassName());
        assertTrue(Backend.rest("GET", "/users/" + userId, null).getBoolean("photo_verified"));
        assertTrue(AppUser.getCurrentUser().isVerified());
    }

    @Test
    public void photoNeedsExactlyOneFaceAndCanBeRetaken() throws Exception {
        ActivityCapturePhoto camera = openCamera();
        // A photo with zero faces should be refused with face_not_found, and the same camera
        // screen is reused for the retake.
        VerifyPhotoCapturedActivity captured = shoot(camera, 0);
        captured.sendButton.performClick();
        Backend.waitUntil(() -> captured.getString(R.string.face_not_found).equals(ShadowToast.getTextOfLatestToast()));
        // Retake only finishes the captured screen, leaving the camera activity open, which is why
        // shoot is called again with the same camera.
        captured.retakeButton.performClick();
        assertTrue(captured.isFinishing());

        VerifyPhotoCapturedActivity retaken = shoot(camera, 2);
        retaken.sendButton.performClick();
        Backend.waitUntil(() -> retaken.getString(R.string.verify_be_alone).equals(ShadowToast.getTextOfLatestToast()));
        // optBoolean gives false when the field is absent, so this passes whether photo_verified
        // was never written or was written as false.
        assertFalse(Backend.rest("GET", "/users/" + userId, null).optBoolean("photo_verified"));
    }

    @Test
    public void flashCyclesAndHidesOnTheFrontCamera() {
        ActivityCapturePhoto camera = Robolectric.buildActivity(ActivityCapturePhoto.class).setup().get();
        // The expected order is off, on, auto, then off again; the fourth entry checks that the
        // cycle wraps back to the start.
        int[] icons = {R.drawable.ic_flash_off, R.drawable.ic_flash_on, R.drawable.ic_flash_auto, R.drawable.ic_flash_off};
        for (int i = 0; i < icons.length; i++) {
            // The first pass clicks nothing, so it checks the icon the screen starts with.
            if (i > 0) camera.flashOnButton.performClick();
            assertEquals(icons[i], shadowOf(camera.flashOnButton.getDrawable()).getCreatedFromResId());
        }
        camera.facingButton.performClick();
        // Switching to the front camera should hide the flash button as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, camera.flashOnButton.getVisibility());
    }
}
