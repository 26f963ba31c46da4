// Stand-in for ML Kit's Face, written for this app: one face that FaceDetector found in a picture. Its
// probabilities are null unless the detector was asked to classify faces (see FaceDetector).
package com.google.mlkit.vision.face;

public class Face {
    private final Float smiling;
    private final Float leftEyeOpen;
    private final Float rightEyeOpen;

    Face(Float smiling, Float leftEyeOpen, Float rightEyeOpen) {
        this.smiling = smiling;
        this.leftEyeOpen = leftEyeOpen;
        this.rightEyeOpen = rightEyeOpen;
    }

    public Float getSmilingProbability() {
        return smiling;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpen;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpen;
    }
}
