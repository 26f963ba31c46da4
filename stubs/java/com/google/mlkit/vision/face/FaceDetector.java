// Stand-in for ML Kit's FaceDetector, written for this app: it finds faces in the picture's own pixels.
// A face is a separate region of skin-toned pixels (red over 95, green over 40, blue over 20, red the
// largest and at least 15 over green and blue), at least a tenth of the picture wide, whose box is 0.8 to
// 2.5 times as tall as it is wide and half to nine tenths filled, as an oval is. Asked to classify, a
// dark spot inside the region in the left or right upper quarter of its box stands for that eye being
// open (1, else 0); it tells no smile, so none is found (0). It cannot tell a face from another
// skin-toned oval, nor find a face that touches other skin, is seen from the side or is not skin-toned.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FaceDetector {
    private static final int SIZE = 160;
    private final boolean classify;

    FaceDetector(boolean classify) {
        this.classify = classify;
    }

    public Task<List<Face>> process(InputImage image) {
        Bitmap source = image.getBitmapInternal();
        float scale = Math.min(1f, (float) SIZE / Math.max(source.getWidth(), source.getHeight()));
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        int[] pixels = new int[width * height];
        Bitmap.createScaledBitmap(source, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
        boolean[] seen = new boolean[pixels.length];
        List<Face> faces = new ArrayList<>();
        int[] stack = new int[pixels.length];
        for (int start = 0; start < pixels.length; start++) {
            if (seen[start] || !isSkin(pixels[start])) continue;
            // One region: its pixels (flood fill), its box, and each row's leftmost and rightmost pixel.
            int count = 0, top = height, bottom = -1, left = width, right = -1;
            int[] rowLeft = new int[height], rowRight = new int[height];
            Arrays.fill(rowLeft, width);
            Arrays.fill(rowRight, -1);
            int size = 0;
            stack[size++] = start;
            seen[start] = true;
            while (size > 0) {
                int p = stack[--size], x = p % width, y = p / width;
                count++;
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
                left = Math.min(left, x);
                right = Math.max(right, x);
                rowLeft[y] = Math.min(rowLeft[y], x);
                rowRight[y] = Math.max(rowRight[y], x);
                int[] next = {x > 0 ? p - 1 : -1, x < width - 1 ? p + 1 : -1, y > 0 ? p - width : -1, y < height - 1 ? p + width : -1};
                for (int n : next) {
                    if (n >= 0 && !seen[n] && isSkin(pixels[n])) {
                        seen[n] = true;
                        stack[size++] = n;
                    }
                }
            }
            int w = right - left + 1, h = bottom - top + 1;
            float fill = (float) count / (w * h);
            if (w * 10 < width || h < 0.8f * w || h > 2.5f * w || fill < 0.5f || fill > 0.9f) continue;
            Float leftEye = null, rightEye = null;
            if (classify) {
                int middle = (left + right) / 2;
                leftEye = darkSpot(pixels, width, rowLeft, rowRight, top, top + h / 2, left, middle);
                rightEye = darkSpot(pixels, width, rowLeft, rowRight, top, top + h / 2, middle, right);
            }
            faces.add(new Face(classify ? 0f : null, leftEye, rightEye));
        }
        return Tasks.forResult(faces);
    }

    /** Releases the detector; it holds nothing here. */
    public void close() {
    }

    private static boolean isSkin(int color) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        return r > 95 && g > 40 && b > 20 && r - g > 15 && r - b > 15;
    }

    /** 1 if a dark pixel lies inside the region's rows between the columns from and to, else 0. */
    private static float darkSpot(int[] pixels, int width, int[] rowLeft, int[] rowRight, int top, int bottom, int from, int to) {
        for (int y = top; y < bottom; y++) {
            for (int x = Math.max(from, rowLeft[y] + 1); x < Math.min(to, rowRight[y]); x++) {
                int c = pixels[y * width + x];
                if (Color.red(c) + Color.green(c) + Color.blue(c) < 240) return 1f;
            }
        }
        return 0f;
    }
}
