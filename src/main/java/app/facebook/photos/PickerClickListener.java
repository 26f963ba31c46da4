package app.facebook.photos;

import android.view.View;

/**
 * Click handler that opens the image picker by calling FaceCheckFragment.pickImage.
 */
public final class PickerClickListener implements View.OnClickListener {
    public final FaceCheckFragment fragment;

    public PickerClickListener(FaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.pickImage();
    }
}
