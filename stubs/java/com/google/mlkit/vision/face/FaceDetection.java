// Stand-in for ML Kit's FaceDetection, written for this app: faces are found in the picture's own pixels
// (see FaceDetector), so a run (or a test) gives the input.
package com.google.mlkit.vision.face;

public class FaceDetection {
    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options.classify);
    }
}
