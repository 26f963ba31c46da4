// Stand-in for ML Kit's ImageLabeling, written for this app: Android offers no image labeller, so the
// stand-in labeller knows no labels and finds none.
package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class ImageLabeling {
    public static ImageLabeling getClient(Object options) {
        return new ImageLabeling();
    }

    public Task<List<ImageLabel>> process(InputImage image) {
        return Tasks.forResult(new ArrayList<ImageLabel>());
    }
}
