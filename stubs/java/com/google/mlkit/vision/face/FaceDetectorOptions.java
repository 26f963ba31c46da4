// Stand-in for ML Kit's FaceDetectorOptions, written for this app: Android's face detector takes no
// options, so the default ones are all there is.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static class Builder {
        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
