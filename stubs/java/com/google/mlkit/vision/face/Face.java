// Stand-in for ML Kit's Face, written for this app: one face that Android's face detector found.
package com.google.mlkit.vision.face;

public class Face {
}
