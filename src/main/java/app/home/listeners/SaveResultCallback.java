/*
 * Finishes a save by hiding the activity's loading indicator whatever the outcome. When the save
 * reported an exception, it also shows the generic error message.
 */
package app.home.listeners;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.HomeActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

public final class SaveResultCallback implements SaveCallback {
  private final HomeActivity activity;

  @Override
  public final void done(ParseException e) {
    // A null exception means the save succeeded, so only the loading indicator needs removing.
    if (e == null) {
      AppUtils.hideLoading(activity);
    } else {
      //hide loading when done
      AppUtils.hideLoading(activity);
      //show error message
      AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
    }
  }

  public SaveResultCallback(HomeActivity activity) {
    this.activity = activity;
  }
}
