// Stand-in for ML Kit's ImageLabelerOptions, written for this app: the default options, which the
// stand-in labeller (ImageLabeling) takes and ignores.
package com.google.mlkit.vision.label.defaults;

public class ImageLabelerOptions {
    public static final ImageLabelerOptions DEFAULT_OPTIONS = new ImageLabelerOptions();
}
