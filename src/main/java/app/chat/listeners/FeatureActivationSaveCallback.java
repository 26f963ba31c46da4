/*
 * Ends a Parse save started from FeatureActivationActivity. The loading indicator is hidden in
 * both outcomes. On success it shows the feature-activated alert and finishes the activity. On
 * failure it shows the error alert and keeps the activity open.
 */
package app.chat.listeners;

import android.app.Activity;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.FeatureActivationActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.Objects;

public final class FeatureActivationSaveCallback
  implements SaveCallback
{
  public final FeatureActivationActivity featureActivity;
  
  public FeatureActivationSaveCallback(FeatureActivationActivity paramFeatureActivationActivity)
  {
    this.featureActivity = paramFeatureActivationActivity;
  }
  
  @Override
  public final void done(ParseException paramParseException)
  {
    Activity localFeatureActivationActivity = this.featureActivity;
    Objects.requireNonNull(localFeatureActivationActivity);
    // Parse passes a null exception when the save succeeded.
    if (paramParseException == null)
    {
      AppUtils.hideLoading(localFeatureActivationActivity);
      String localMessage = localFeatureActivationActivity.getString(R.string.feature_activated);
      AppUtils.showAlert(localFeatureActivationActivity, localMessage, false);
      localFeatureActivationActivity.finish();
    }
    else
    {
      AppUtils.hideLoading(localFeatureActivationActivity);
      String localMessage = localFeatureActivationActivity.getString(R.string.error_ocurred);
      // The third showAlert argument is true here and false on success, and is the only other
      // difference between the two alerts.
      AppUtils.showAlert(localFeatureActivationActivity, localMessage, true);
    }
  }
}
