/*
 * Shows a live camera preview with shutter, flash and lens-facing buttons. onCreate binds the
 * public view fields from the layout, sets the flash button's icon and visibility, and attaches
 * one listener to each button. Each listener is built with this activity, so it can reach these
 * fields and updateFlashButton. The camera is started in onCreate, onStart and onResume, and
 * stopped in onPause and onStop.
 */
package com.garmelia.dalite.home.MLPhoto;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.photo.verify.FacingToggleClickListener;
import app.photo.verify.FlashToggleClickListener;
import app.photo.verify.ShootPhotoClickListener;

import com.garmelia.dalite.R;
import com.wonderkiln.camerakit.CameraView;

public class ActivityCapturePhoto extends AppCompatActivity {

    /**
     * These are public because the click listeners receive the activity itself, not the individual
     * views.
     */
    public CameraView cameraView;
    public ImageView photoButton;
    public ImageView facingButton;
    public ImageView flashOnButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_photo);
        this.cameraView = findViewById(R.id.camera);
        this.photoButton = findViewById(R.id.photoButton);
        this.facingButton = findViewById(R.id.facingButton);
        this.flashOnButton = findViewById(R.id.flashOnButton);
        // This must run after cameraView and flashOnButton are assigned above, since it reads the
        // camera's facing and flash and then changes the button.
        updateFlashButton();

        photoButton.setOnClickListener(new ShootPhotoClickListener(this));
        // The camera is also started in onStart and onResume. That keeps the preview running after
        // the stops in onPause and onStop.
        cameraView.start();
        flashOnButton.setOnClickListener(new FlashToggleClickListener(this));
        facingButton.setOnClickListener(new FacingToggleClickListener(this));
    }

    @Override
    public void onPause() {
        // Stop the camera if it is running
        cameraView.stop();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This only passes the result to the superclass. This screen does no permission handling
        // of its own.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        cameraView.start();
    }

    @Override
    public void onStop() {
        // Stop the camera if it is running
        cameraView.stop();
        super.onStop();
    }

    /**
     * The flash button shows only when cameraView.getFacing() is 0. Otherwise it is INVISIBLE, so it keeps
     * its layout space. Flash values 2, 1 and 0 pick the auto, on and off icons. Any other value
     * leaves the current icon unchanged.
     */
    public void updateFlashButton() {
        boolean showFlash = this.cameraView.getFacing() == 0;
        if (showFlash) {
            this.flashOnButton.setVisibility(View.VISIBLE);
            if (this.cameraView.getFlash() == 2) {
                this.flashOnButton.setImageResource(R.drawable.ic_flash_auto);
            } else if (this.cameraView.getFlash() == 1) {
                this.flashOnButton.setImageResource(R.drawable.ic_flash_on);
            } else if (this.cameraView.getFlash() == 0) {
                this.flashOnButton.setImageResource(R.drawable.ic_flash_off);
            }
        } else {
            this.flashOnButton.setVisibility(View.INVISIBLE);
        }
    }
}
