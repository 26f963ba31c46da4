/*
 * Opens the uploads screen from the profile editor on click, using the stored activity as the
 * launch context and ignoring the clicked view.
 */
package app.profile.listeners;

import android.view.View;

import app.listeners.AppUtils;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.garmelia.dalite.home.uploads.UploadsActivity;

public final class UploadsClickListener implements View.OnClickListener {
   public final EditProfileActivity activity;

   public UploadsClickListener(EditProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AppUtils.openActivity(this.activity, UploadsActivity.class);
   }
}
