/*
 * Starts the app from its package's launcher intent, then keeps launching whatever activity the
 * current screen starts, until one starts nothing. It then draws that last screen's whole window
 * into a PNG. Backend.launch and Backend.nextStarted pass control from screen to screen, and the
 * loop's only exit is the AssertionError that nextStarted throws.
 */
package com.garmelia.dalite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app as a device would (Application first, then the
 * manifest's launcher activity), follows the screens it opens, and saves the one it reaches as
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Backend.launch(intent);
        while (true) {
            Intent next;
            try {
                next = Backend.nextStarted(screen);
            } catch (AssertionError settled) {
                // Reaching this is the normal end: the current screen started no other activity,
                // so it is the one to save.
                break;
            }
            screen = Backend.launch(next);
        }
        View root = screen.getWindow().getDecorView().getRootView();
        // The size comes from the laid-out root view, and the class's native graphics mode is what
        // lets draw put real pixels in the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path needs a target directory under the working directory, or the stream
        // fails to open.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getName() + "; screen saved to target/start.png");
    }
}
