// Stand-in for ML Kit's FaceDetector, written for this app: counts the faces in an image with Android's
// android.media.FaceDetector (which needs an RGB_565 bitmap of even width). Asked to classify, it
// reports what that detector can tell: it finds a face by its pair of eyes, and how sure it is of them
// stands for both eyes being open; it tells no smile, so none is found.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    private static final int MAX_FACES = 10;
    private final boolean classify;

    FaceDetector(boolean classify) {
        this.classify = classify;
    }

    public Task<List<Face>> process(InputImage image) {
        Bitmap source = image.getBitmapInternal();
        Bitmap bitmap = Bitmap.createScaledBitmap(source, source.getWidth() & ~1, source.getHeight(), false)
                .copy(Bitmap.Config.RGB_565, false);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(bitmap.getWidth(), bitmap.getHeight(), MAX_FACES).findFaces(bitmap, found);
        List<Face> faces = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Float eyesOpen = classify ? found[i].confidence() : null;
            faces.add(new Face(classify ? 0f : null, eyesOpen, eyesOpen));
        }
        return Tasks.forResult(faces);
    }
}
