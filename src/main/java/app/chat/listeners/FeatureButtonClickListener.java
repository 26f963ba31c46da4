/*
 * Maps the activity's featureType to a purchaseFeature call with a fixed second argument and 7 as
 * the third. Any other type is sent to PaymentsActivity, with the type passed as the PAYMENT_TYPE
 * extra.
 */
package app.chat.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.connections.FeatureActivationActivity;
import com.garmelia.dalite.home.payments.PaymentsActivity;

public final class FeatureButtonClickListener
  implements View.OnClickListener
{
  public final FeatureActivationActivity featureActivity;
  
  public FeatureButtonClickListener(FeatureActivationActivity paramFeatureActivationActivity)
  {
    this.featureActivity = paramFeatureActivationActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    FeatureActivationActivity localActivity = this.featureActivity;
    // Matching is exact and case-sensitive, and featureType must be non-null because equals is
    // called on it; for example "3X_POPULAR" gives purchaseFeature("3X_POPULAR", 200, 7), while
    // any unlisted string opens payments.
    if (localActivity.featureType.equals("RISE_UP")) {
      localActivity.purchaseFeature("RISE_UP", 50, 7);
    } else if (localActivity.featureType.equals("ADD_EXTRA_SHOWS")) {
      localActivity.purchaseFeature("ADD_EXTRA_SHOWS", 100, 7);
    } else if (localActivity.featureType.equals("GET_MORE_VISITS")) {
      localActivity.purchaseFeature("GET_MORE_VISITS", 100, 7);
    } else if (localActivity.featureType.equals("SHOW_IM_ONLINE")) {
      localActivity.purchaseFeature("SHOW_IM_ONLINE", 100, 7);
    } else if (localActivity.featureType.equals("3X_POPULAR")) {
      localActivity.purchaseFeature("3X_POPULAR", 200, 7);
    } else {
      AppUtils.startActivityWithExtra(localActivity, PaymentsActivity.class, "PAYMENT_TYPE", localActivity.featureType);
    }
  }
}
