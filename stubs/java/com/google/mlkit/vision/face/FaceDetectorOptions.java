// Stand-in for ML Kit's FaceDetectorOptions, written for this app: the stand-in's face detector takes no
// options, so of the settings only classification is kept (see FaceDetector); the others are taken and
// dropped.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CONTOUR_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;
    public static final int PERFORMANCE_MODE_FAST = 1;

    final boolean classify;

    private FaceDetectorOptions(boolean classify) {
        this.classify = classify;
    }

    public static class Builder {
        private boolean classify;

        public Builder setLandmarkMode(int mode) {
            return this;
        }

        public Builder setContourMode(int mode) {
            return this;
        }

        public Builder setClassificationMode(int mode) {
            classify = mode == CLASSIFICATION_MODE_ALL;
            return this;
        }

        public Builder setPerformanceMode(int mode) {
            return this;
        }

        public Builder enableTracking() {
            return this;
        }

        public Builder setMinFaceSize(float size) {
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(classify);
        }
    }
}
