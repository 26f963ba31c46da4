package app.facebook.photos;

import android.app.Activity;

import app.listeners.AppUtils;
import app.parse.items.ChatItem;

import com.garmelia.dalite.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.label.ImageLabel;
import com.garmelia.dalite.home.uploads.UploadsActivity;

import java.util.List;

/**
 * Handles the image labels of a picture that has already passed the face check. If any label has
 * the rejected index, the loading indicator is closed and a message naming that label's text is
 * shown. Otherwise the item's path is added to UploadsActivity.imagePaths and the picture list is
 * refreshed.
 */
public final class ContentCheckSuccessListener implements OnSuccessListener {
    public final FaceCheckFragment fragment;

    public final Activity activity;
    public final ChatItem item;

    public ContentCheckSuccessListener(FaceCheckFragment fragment, Activity activity, ChatItem item) {
        this.fragment = fragment;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to a list of ImageLabel, the type the labeling task in
        // FaceCheckSuccessListener produces.
        for (ImageLabel label : (List<ImageLabel>) result) {
            String text = label.getText();
            int index = label.getIndex();
            // An image with a label of this index is rejected
            if (index == 277) {
                AppUtils.hideLoading(this.activity);
                AppUtils.showMessage(this.activity, String.format(this.fragment.getString(R.string.content_not_allowed), text), true);
                return;
            }
        }

        AppUtils.hideLoading(this.activity);
        String path = this.item.getPath();
        // This cast holds only while the fragment is attached to an UploadsActivity.
        UploadsActivity uploadsActivity = (UploadsActivity) this.fragment.getActivity();
        uploadsActivity.imagePaths.add(path);
        uploadsActivity.refreshPictures();
    }
}
