// Stand-in for ML Kit's FaceDetector, written for this app: counts the faces in an image with Android's
// android.media.FaceDetector (which needs an RGB_565 bitmap of even width).
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    private static final int MAX_FACES = 10;

    public Task<List<Face>> process(InputImage image) {
        Bitmap source = image.getBitmapInternal();
        Bitmap bitmap = Bitmap.createScaledBitmap(source, source.getWidth() & ~1, source.getHeight(), false)
                .copy(Bitmap.Config.RGB_565, false);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(bitmap.getWidth(), bitmap.getHeight(), MAX_FACES).findFaces(bitmap, found);
        List<Face> faces = new ArrayList<>();
        for (int i = 0; i < count; i++) faces.add(new Face());
        return Tasks.forResult(faces);
    }
}
