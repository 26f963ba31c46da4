/*
 * Builds the options sheet for the photo currently shown in the viewer and stores it on the viewer
 * as sheet, where the upload, make-default and delete listeners check it and close it. Each
 * option's listener captures the viewer's position as it is at the moment of this click.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.TextView;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.PhotosViewerActivity;
import com.parse.ParseFile;

import app.parse.models.AppUser;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PhotoSheetClickListener implements View.OnClickListener {
    public final PhotosViewerActivity viewerActivity;
    public PhotoSheetClickListener(PhotosViewerActivity viewerActivity) {this.viewerActivity=viewerActivity;}
    @Override
    public final void onClick(View v) {
        PhotosViewerActivity viewerActivity = this.viewerActivity;
        // With no photos loaded there is nothing to act on, so the click is ignored and no sheet
        // is made.
        if (viewerActivity.photos.size() > 0) {
            AppUser user = viewerActivity.user;
            int position = viewerActivity.position;
            viewerActivity.sheet=new BottomSheetDialog(viewerActivity, R.style.AppBottomSheetDialogTheme);
            viewerActivity.sheet.setContentView(R.layout.include_photos_sheet);
            viewerActivity.sheet.setCancelable(true);
            // Each option is looked up in the inflated layout and is wired only if it is found.
            TextView uploadOption = viewerActivity.sheet.findViewById(R.id.upalod_new_photo);
            TextView makeDefaultOption = viewerActivity.sheet.findViewById(R.id.make_default);
            TextView deleteOption = viewerActivity.sheet.findViewById(R.id.delete);
            if (uploadOption != null) {uploadOption.setOnClickListener(new PhotosViewerUploadClickListener(viewerActivity));}
            if (makeDefaultOption != null) {
                ParseFile file = viewerActivity.photos.get(position).getFile();
                // An option is hidden when the shown photo's file URL equals the avatar URL. For
                // the current avatar neither make-default nor delete is offered, which leaves only
                // upload.
                if (user.getAvatar().getUrl().equals(file.getUrl())) {
                    makeDefaultOption.setVisibility(View.GONE);
                } else {
                    makeDefaultOption.setVisibility(View.VISIBLE);
                }
                makeDefaultOption.setOnClickListener(new SetProfilePhotoClickListener(viewerActivity, user, position));
            }
            if (deleteOption != null) {
                // Same URL test as above, repeated for the delete option.
                ParseFile file = viewerActivity.photos.get(position).getFile();
                if (user.getAvatar().getUrl().equals(file.getUrl())) {
                    deleteOption.setVisibility(View.GONE);
                } else {
                    deleteOption.setVisibility(View.VISIBLE);
                }
                deleteOption.setOnClickListener(new DeletePhotoClickListener(viewerActivity, user, position));
            }
            if (viewerActivity.sheet != null && !viewerActivity.sheet.isShowing()) {
                viewerActivity.sheet.show();
            }
        }
    }
}
