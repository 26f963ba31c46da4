/*
 * Finishes a purchase once its record has been saved. The loading indicator is hidden in both
 * outcomes; success thanks the user and closes the payments screen, while a failure shows an error
 * and leaves the screen open.
 */
package app.ui.actions;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.payments.PaymentsActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

public final class PurchaseSaveCallback implements SaveCallback {

	public final PaymentsActivity activity;

	public PurchaseSaveCallback(PaymentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void done(ParseException e) {
		AppUtils.hideLoading(activity);
		if (e == null) {
			AppUtils.showMessage(activity, activity.getString(R.string.payments_thanks), false);
			activity.finish();
		} else {
			AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
		}
	}
}
