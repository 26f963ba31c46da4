/*
 * Opens the uploads screen from the my-profile fragment on click, starting it from the fragment's
 * current host activity; the clicked view is ignored.
 */
package app.profile.listeners;

import android.view.View;

import app.listeners.AppUtils;
import com.garmelia.dalite.home.uploads.UploadsActivity;

public final class UploadsFragmentClickListener implements View.OnClickListener {
   public final MyProfileFragment fragment;

   public UploadsFragmentClickListener(MyProfileFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      AppUtils.openActivity(this.fragment.getActivity(), UploadsActivity.class);
   }
}
