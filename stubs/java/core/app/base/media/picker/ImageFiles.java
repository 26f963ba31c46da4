// Part of the small working replacement for the image picker library the app bundles (not served): the
// picked pictures as files.
package core.app.base.media.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class ImageFiles {
    private ImageFiles() {
    }

    /** A copy in the cache dir of what the uri holds. */
    public static File fileFromUri(Context context, Uri uri) throws IOException {
        File file = new File(context.getCacheDir(), UUID.randomUUID() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            copy(in, file);
        }
        return file;
    }

    /** Keeps copies of the files in the app's pictures folder. */
    public static void copyFiles(Context context, List<File> files) throws IOException {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (File file : files) {
            try (InputStream in = new java.io.FileInputStream(file)) {
                copy(in, new File(folder, file.getName()));
            }
        }
    }

    public static List<File> singleFileList(File file) {
        return Collections.singletonList(file);
    }

    private static void copy(InputStream in, File to) throws IOException {
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }
}
