package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.PhotosViewerActivity;

import app.parse.models.AppUser;
import b.b.c.h_2.a_2;

public final class DeletePhotoClickListener implements View.OnClickListener {
    public final PhotosViewerActivity viewerActivity;public final AppUser profile;public final int position;
    public DeletePhotoClickListener(PhotosViewerActivity viewerActivity, AppUser profile, int position) {
        this.viewerActivity=viewerActivity;this.profile=profile;this.position=position;
    }
    @Override
    public final void onClick(View v) {
        PhotosViewerActivity viewerActivity = this.viewerActivity;
        AppUser profile = this.profile;
        int position = this.position;
        // Acts only while the sheet is showing, and the sheet is closed before the confirmation
        // appears.
        if (viewerActivity.sheet.isShowing()) {
            viewerActivity.sheet.dismiss();
            final a_2 b = new a_2(viewerActivity);
            b.a.k = false;b.a.d = viewerActivity.getString(R.string.delete_photo);
            b.a.f = viewerActivity.getString(R.string.are_you_sure_delete);
            // Deletion runs only from the confirm button, via PhotoDeleteListener, with the index
            // captured when the sheet was built. Cancel just closes.
            b.c(viewerActivity.getString(R.string.delete_photo_text), new PhotoDeleteListener(viewerActivity, profile, position));
            b.b(viewerActivity.getString(R.string.cancel),null);
            b.a();b.d();
        }
    }
}
