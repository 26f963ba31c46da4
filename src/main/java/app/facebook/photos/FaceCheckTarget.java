package app.facebook.photos;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.listeners.AppUtils;
import app.parse.items.ChatItem;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garmelia.dalite.R;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;

/**
 * Receives a picked photo and looks for faces in it; FaceCheckSuccessListener goes on from there.
 */
public final class FaceCheckTarget extends CustomTarget<Bitmap> {
    public final FaceCheckFragment fragment;
    public final ChatItem item;

    public FaceCheckTarget(FaceCheckFragment fragment, ChatItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        FaceDetection.getClient(new FaceDetectorOptions.Builder().build())
                .process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FaceCheckSuccessListener(fragment, fragment.getActivity(), bitmap, item))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, new ImageFailureListener(fragment.getActivity()));
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        AppUtils.hideLoading(fragment.getActivity());
        AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.error_ocurred), true);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
