/*
 * Parse find callback that fills the edit-profile photo grid from the user's pictures. It casts
 * the result to a list of Picture and removes each one whose URL AppUtils.isCurrentPhoto matches
 * for the user. It then loads the avatar slot and fills slots 1 to 5 from the remaining list in
 * order. Zero to four remaining pictures leave the add-photo slot shown through showAddPhotoSlot.
 * Exactly five hide the count text and the fifth plus. More than five show a "+ n" count that
 * opens PhotosGridClickListener. When the exception is non-null, nothing in the view changes.
 */
package app.profile.listeners;

import android.view.View;

import app.listeners.AppUtils;
import app.parse.models.Picture;
import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

public final class PhotoLoadCallback implements FindCallback {
    public final EditProfileActivity activity;

    public PhotoLoadCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(Object objects, Throwable e) {
        // Both casts assume Parse hands over a List<Picture> and a ParseException; any other type
        // throws ClassCastException here.
        final List<Picture> list = (List<Picture>) objects;
        ParseException exception = (ParseException) e;

        // Holds the position of the last picture matched as current. It is passed as the avatar
        // slot's index and stays 0 when nothing matches.
        int index = 0;

        if (exception == null) {
            // list.size() is reread on every pass, so the bound shrinks as matched pictures are
            // removed.
            for (int i = 0; i < list.size(); i++) {
                String url = list.get(i).getFile().getUrl();
                boolean result = AppUtils.isCurrentPhoto(activity.user, url);
                if (result) {
                    list.remove(list.get(i));
                    index = i;
                }
            }
            // The avatar slot is always loaded from user.getAvatar(), whatever the size of the
            // remaining list.
            AppUtils.loadPhotoSlot(activity, activity.user, index, activity.user.getAvatar().getUrl(), activity.photoAvatar, activity.addAvatarPlus);
            if (list.size() == 0) {
                AppUtils.loadPhotoSlot(activity, activity.user, index, activity.user.getAvatar().getUrl(), activity.photoAvatar, activity.addAvatarPlus);
                activity.showAddPhotoSlot();
            } else if (list.size() == 1) {
                // Slots are numbered 1 to 5 and paired with photoAvatarN and addAvatarPlusN.
                // Remaining element k goes to slot k+1.
                AppUtils.loadPhotoSlot(activity, activity.user, 1, list.get(0).getFile().getUrl(), activity.photoAvatar1, activity.addAvatarPlus1);
                activity.showAddPhotoSlot();
            } else if (list.size() == 2) {
                AppUtils.loadPhotoSlot(activity, activity.user, 1, list.get(0).getFile().getUrl(), activity.photoAvatar1, activity.addAvatarPlus1);
                AppUtils.loadPhotoSlot(activity, activity.user, 2, list.get(1).getFile().getUrl(), activity.photoAvatar2, activity.addAvatarPlus2);
                activity.showAddPhotoSlot();
            } else if (list.size() == 3) {
                AppUtils.loadPhotoSlot(activity, activity.user, 1, list.get(0).getFile().getUrl(), activity.photoAvatar1, activity.addAvatarPlus1);
                AppUtils.loadPhotoSlot(activity, activity.user, 2, list.get(1).getFile().getUrl(), activity.photoAvatar2, activity.addAvatarPlus2);
                AppUtils.loadPhotoSlot(activity, activity.user, 3, list.get(2).getFile().getUrl(), activity.photoAvatar3, activity.addAvatarPlus3);
                activity.showAddPhotoSlot();
            } else if (list.size() == 4) {
                AppUtils.loadPhotoSlot(activity, activity.user, 1, list.get(0).getFile().getUrl(), activity.photoAvatar1, activity.addAvatarPlus1);
                AppUtils.loadPhotoSlot(activity, activity.user, 2, list.get(1).getFile().getUrl(), activity.photoAvatar2, activity.addAvatarPlus2);
                AppUtils.loadPhotoSlot(activity, activity.user, 3, list.get(2).getFile().getUrl(), activity.photoAvatar3, activity.addAvatarPlus3);
                AppUtils.loadPhotoSlot(activity, activity.user, 4, list.get(3).getFile().getUrl(), activity.photoAvatar4, activity.addAvatarPlus4);
                activity.showAddPhotoSlot();
            } else if (list.size() == 5) {
                AppUtils.loadPhotoSlot(activity, activity.user, 1, list.get(0).getFile().getUrl(), activity.photoAvatar1, activity.addAvatarPlus1);
                AppUtils.loadPhotoSlot(activity, activity.user, 2, list.get(1).getFile().getUrl(), activity.photoAvatar2, activity.addAvatarPlus2);
                AppUtils.loadPhotoSlot(activity, activity.user, 3, list.get(2).getFile().getUrl(), activity.photoAvatar3, activity.addAvatarPlus3);
                AppUtils.loadPhotoSlot(activity, activity.user, 4, list.get(3).getFile().getUrl(), activity.photoAvatar4, activity.addAvatarPlus4);
                AppUtils.loadPhotoSlot(activity, activity.user, 5, list.get(4).getFile().getUrl(), activity.photoAvatar5, activity.addAvatarPlus5);
                // With exactly five, the fifth plus gets an AddPhotoClickListener and is then
                // hidden. The count text is hidden and the plain upload background is used, and
                // showAddPhotoSlot is not called.
                activity.addAvatarPlus5.setOnClickListener(new AddPhotoClickListener(activity));
                activity.addAvatarCountText.setVisibility(View.GONE);
                activity.addAvatarCountView.setBackgroundResource(R.drawable.bg_photo_bg_upload_profile);
                activity.addAvatarPlus5.setVisibility(View.GONE);
            } else if (list.size() > 5) {
                AppUtils.loadPhotoSlot(activity, activity.user, 1, list.get(0).getFile().getUrl(), activity.photoAvatar1, activity.addAvatarPlus1);
                AppUtils.loadPhotoSlot(activity, activity.user, 2, list.get(1).getFile().getUrl(), activity.photoAvatar2, activity.addAvatarPlus2);
                AppUtils.loadPhotoSlot(activity, activity.user, 3, list.get(2).getFile().getUrl(), activity.photoAvatar3, activity.addAvatarPlus3);
                AppUtils.loadPhotoSlot(activity, activity.user, 4, list.get(3).getFile().getUrl(), activity.photoAvatar4, activity.addAvatarPlus4);
                AppUtils.loadPhotoSlot(activity, activity.user, 5, list.get(4).getFile().getUrl(), activity.photoAvatar5, activity.addAvatarPlus5);
                // The count is the number of pictures beyond five. For example, 8 remaining
                // pictures show "+ 3", and %s prints the int in decimal.
                activity.addAvatarCountText.setText(String.format("+ %s", (list.size() - 5)));
                activity.addAvatarCountText.setVisibility(View.VISIBLE);
                activity.addAvatarPlus5.setVisibility(View.GONE);
                activity.addAvatarCountView.setBackgroundResource(R.drawable.bg_photo_bg_upload_profile_5);
                activity.addAvatarCountView.setOnClickListener(new PhotosGridClickListener(activity));
            }
        }
    }
}
