// Stand-in for ML Kit's ImageLabel, written for this app: a label found in an image, with its index in
// the labeller's label list.
package com.google.mlkit.vision.label;

public class ImageLabel {
    private final String text;
    private final int index;

    public ImageLabel(String text, int index) {
        this.text = text;
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public int getIndex() {
        return index;
    }
}
