package com.garmelia.dalite.home.MLPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.view.View;

import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.parse.ParseUser;
import com.wonderkiln.camerakit.CameraView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VerifyPhotoActivityTest.Faces.class)
public class VerifyPhotoActivityTest {

    /** The faces the device's face detector finds in the photo taken, each found with confidence 0.5. */
    @Implements(FaceDetector.class)
    public static class Faces {
        static int count;

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected void __constructor__(int width, int height, int maxFaces) {
        }

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            for (int i = 0; i < count; i++) {
                faces[i] = ReflectionHelpers.callConstructor(FaceDetector.Face.class);
                ReflectionHelpers.setField(faces[i], "mConfidence", 0.5f);
            }
            return count;
        }
    }

    private String userId;

    /** From the verification screen, the user takes a photo that holds that many faces. */
    private VerifyPhotoCapturedActivity takePhoto(int faces) throws Exception {
        String name = Backend.uniqueName("verify");
        userId = Backend.newUser(name, null);
        ParseUser.logIn(name, "Passw0rd");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VerifyPhotoActivity start = Robolectric.buildActivity(VerifyPhotoActivity.class).setup().get();
        start.actionButton.performClick();
        ActivityCapturePhoto camera = (ActivityCapturePhoto) Backend.launch(Backend.nextStarted(start));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        CameraView.devicePhoto = jpeg.toByteArray();
        Faces.count = faces;
        camera.photoButton.performClick();
        return (VerifyPhotoCapturedActivity) Backend.launch(Backend.nextStarted(camera));
    }

    @Test
    public void photoWithAFaceVerifiesTheUser() throws Exception {
        VerifyPhotoCapturedActivity captured = takePhoto(1);

        captured.sendButton.performClick();

        assertEquals("com.garmelia.dalite.home.profile.EditProfileActivity", Backend.nextStarted(captured).getComponent().getClassName());
        assertTrue(Backend.rest("GET", "/users/" + userId, null).getBoolean("photo_verified"));
        assertTrue(AppUser.getCurrentUser().isVerified());
    }

    @Test
    public void photoNeedsExactlyOneFaceAndCanBeRetaken() throws Exception {
        VerifyPhotoCapturedActivity captured = takePhoto(0);
        captured.sendButton.performClick();
        Backend.waitUntil(() -> captured.getString(R.string.face_not_found).equals(ShadowToast.getTextOfLatestToast()));
        Faces.count = 2;
        captured.sendButton.performClick();
        Backend.waitUntil(() -> captured.getString(R.string.verify_be_alone).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Backend.rest("GET", "/users/" + userId, null).optBoolean("photo_verified"));

        captured.retakeButton.performClick();
        assertTrue(captured.isFinishing());
    }

    @Test
    public void flashCyclesAndHidesOnTheFrontCamera() {
        ActivityCapturePhoto camera = Robolectric.buildActivity(ActivityCapturePhoto.class).setup().get();
        int[] icons = {R.drawable.ic_flash_off, R.drawable.ic_flash_on, R.drawable.ic_flash_auto, R.drawable.ic_flash_off};
        for (int i = 0; i < icons.length; i++) {
            if (i > 0) camera.flashOnButton.performClick();
            assertEquals(icons[i], shadowOf(camera.flashOnButton.getDrawable()).getCreatedFromResId());
        }
        camera.facingButton.performClick();
        assertEquals(View.INVISIBLE, camera.flashOnButton.getVisibility());
    }
}
