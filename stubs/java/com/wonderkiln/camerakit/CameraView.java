// Stand-in for CameraKit's CameraView: there is no camera here. What the device's lens sees is
// devicePhoto, a JPEG that a run (or a test) supplies; a shot takes it, or a dark frame when none is
// given. Facing and flash are kept as CameraKit numbers them (FACING_BACK 0, FACING_FRONT 1; FLASH_OFF
// 0, FLASH_ON 1, FLASH_AUTO 2, FLASH_TORCH 3).
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

public class CameraView extends FrameLayout {
    /** The JPEG the camera takes, or null when the lens sees nothing. */
    public static byte[] devicePhoto;

    private boolean started;
    private int facing;
    private int flash;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public int getFacing() {
        return facing;
    }

    public int toggleFacing() {
        facing = facing == 0 ? 1 : 0;
        return facing;
    }

    public int getFlash() {
        return flash;
    }

    public int toggleFlash() {
        flash = flash == 0 ? 1 : flash == 1 ? 2 : 0;
        return flash;
    }

    /** Takes a picture while the camera runs; it reaches the callback on the main thread. */
    public void captureImage(CameraKitEventCallback<CameraKitImage> callback) {
        if (!started) return;
        byte[] jpeg = devicePhoto;
        if (jpeg == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(480, 640, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg = out.toByteArray();
        }
        CameraKitImage image = new CameraKitImage(jpeg);
        new Handler(Looper.getMainLooper()).post(() -> callback.callback(image));
    }
}
