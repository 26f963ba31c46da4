// Part of the small working replacement for the image picker library the app bundles (not served). The
// camera is a device service with no stand-in here, so the chooser offers the pictures that apps on the
// device share (ACTION_GET_CONTENT); it is started with request code DOCUMENTS | CHOOSER and the type is
// kept until the result comes back.
package core.app.base.media.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;

public final class ImagePicker {
    public static final int DOCUMENTS = 2924;
    public static final int CHOOSER = 0x8000;
    private static final String KEY_TYPE = "com.garmelia.dalite.image.type";

    private ImagePicker() {
    }

    public static void openChooser(Activity activity, int type) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(KEY_TYPE, type).apply();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, null), DOCUMENTS | CHOOSER);
    }

    /** A result without a picked uri is a photo the camera took. */
    public static boolean isPhoto(Intent data) {
        return data == null || (data.getData() == null && data.getClipData() == null);
    }

    public static void onPictureReturnedFromDocuments(Intent data, Activity activity, ImagePickerCallback callback) {
        try {
            File file = ImageFiles.fileFromUri(activity, data.getData());
            callback.onImagesPicked(ImageFiles.singleFileList(file), ImageSource.DOCUMENTS, restoreType(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The chooser offers no camera, so no photo of it ever comes back. */
    public static void onPictureReturnedFromCamera(Activity activity, ImagePickerCallback callback) {
    }

    /** The type the picker was last opened with. */
    public static int restoreType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_TYPE, 0);
    }
}
