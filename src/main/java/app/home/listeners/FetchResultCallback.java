package app.home.listeners;

import app.parse.models.AppUser;
import app.listeners.AppUtils;
import app.listeners.DialogUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.HomeActivity;
import com.parse.GetCallback;
import com.parse.ParseException;

/**
 * Handles a fetched user by opening a chat when targetScreen is "MESSAGES", otherwise showing the
 * profile dialog.
 */
public final class FetchResultCallback implements GetCallback {
  private final HomeActivity activity;

  @Override
  public final void done(Object data, Throwable error) {
    // The casts expect an AppUser and a ParseException. targetScreen must not be null.
    AppUser match = (AppUser) data;
    ParseException e = (ParseException) error;

    // On error nothing opens and the error is shown; loading is hidden below either way.
    if (e == null) {

      //open chat or show user profile
      if (activity.targetScreen.equals("MESSAGES")) {
        AppUtils.openChat(activity, match);
      } else {
        DialogUtils.showProfile(activity, match, false);
      }
    } else {
      //show error message
      AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
    }

    //hide loading
    AppUtils.hideLoading(activity);
  }

  public FetchResultCallback(HomeActivity activity) {
    this.activity = activity;
  }
}
