// Part of the small working replacement for the image picker library the app bundles (not served): told the
// picked files, their source and the type the picker was opened with.
package core.app.base.media.picker;

import java.io.File;
import java.util.List;

public interface ImagePickerCallback {
    void onImagesPicked(List<File> imageFiles, ImageSource source, int type);
}
