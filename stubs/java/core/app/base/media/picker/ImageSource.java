// Part of the small working replacement for the image picker library the app bundles (not served): where a
// picked picture came from.
package core.app.base.media.picker;

public enum ImageSource {
    GALLERY, DOCUMENTS, CAMERA_VIDEO
}
