/*
 * Opens the photo grid screen from the profile editor on click; the clicked view is not used, and
 * the stored activity serves only as the launch context.
 */
package app.profile.listeners;

import android.view.View;

import app.listeners.AppUtils;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.garmelia.dalite.home.profile.PhotosGridActivity;

public final class PhotosGridClickListener implements View.OnClickListener {
   public final EditProfileActivity activity;

   public PhotosGridClickListener(EditProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AppUtils.openActivity(this.activity, PhotosGridActivity.class);
   }
}
