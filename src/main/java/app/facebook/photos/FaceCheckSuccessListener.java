package app.facebook.photos;

import android.app.Activity;
import android.graphics.Bitmap;

import app.listeners.AppUtils;
import app.parse.items.ChatItem;
import app.util.Check;

import c.g.b.c.r.n0;

import com.garmelia.dalite.R;
import com.google.mlkit.vision.label.internal.ImageLabelerImpl;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * First check on a picked image: exactly one detected face is needed before the image goes on to
 * content labelling.
 */
public final class FaceCheckSuccessListener implements c.g.b.c.r.h_2 {
    public final FaceCheckFragment fragment;

    public final Activity activity;
    public final Bitmap bitmap;
    public final ChatItem item;

    public FaceCheckSuccessListener(FaceCheckFragment fragment, Activity activity, Bitmap bitmap, ChatItem item) {
        this.fragment = fragment;
        this.activity = activity;
        this.bitmap = bitmap;
        this.item = item;
    }

    @Override
    public void onSuccess(Object result) {
        List faces = (List) result;
        // Zero faces or several faces end the check here. No later listener runs, so the loading
        // indicator is hidden here.
        if (faces.size() == 0) {
            AppUtils.showAlertMessage(this.activity, this.activity.getString(R.string.face_not_found), true);
            AppUtils.hideLoading(this.activity);
        } else if (faces.size() > 1) {
            AppUtils.showAlertMessage(this.activity, this.activity.getString(R.string.verify_be_alone), true);
            AppUtils.hideLoading(this.activity);
        } else {
            c.g.i.b.a.a_2 nextImage = c.g.i.b.a.a_2.a(this.bitmap, 0);
            // Label the image to check its content.
            c.g.i.b.c.c.a_2 labelOptions = c.g.i.b.c.c.a_2.b;
            Check.checkNotNull(labelOptions, "options cannot be null");
            Check.checkNotNull(labelOptions, "options cannot be null");

            // Labelling results go to ContentCheckSuccessListener and failures to
            // LabelFailureListener, on the same executor. Either one hides the loading indicator.
            c.g.b.c.r.l_2<List<c.g.i.b.c.a_2>> labelTask = new ImageLabelerImpl(labelOptions).e.q(nextImage);

            ContentCheckSuccessListener listener = new ContentCheckSuccessListener(this.fragment, this.activity, this.item);

            n0 task = (n0) labelTask;
            Executor executor = c.g.b.c.r.n.a;
            task.i(executor, listener);

            task.f(executor, new LabelFailureListener(this.activity));
        }
    }
}
