/*
 * Handles the boost button for an encounter: the boost costs 50 credits from the current user, and
 * a user without enough credits is sent to the payments screen instead.
 */
package app.encounters.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmelia.dalite.home.payments.PaymentsActivity;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

// Spends credits when the user has enough, else opens the payments screen.
public final class BoostClickListener implements View.OnClickListener {

    public final AppUser crushUser;
    public final EncountersFragment fragment;

    public BoostClickListener(EncountersFragment fragment, AppUser crushUser) {
        this.fragment = fragment;
        this.crushUser = crushUser;
    }

    @Override
    public void onClick(View v) {
        // The threshold is inclusive: a user with exactly 50 credits can boost and is left with 0,
        // while one with 49 is sent to payments.
        if (fragment.currentUser.getCredits() >= 50) {

            AppUtils.showLoading(fragment.getActivity(), false);
            // Credits are deducted on the local object first, and then the user is saved;
            // ProfileSaveCallback receives the outcome of that save.
            fragment.currentUser.removeCredits(50);
            fragment.currentUser.saveInBackground(new ProfileSaveCallback(fragment));
        } else {

            Activity activity = fragment.getActivity();
            Intent intent = new Intent(activity, PaymentsActivity.class);
            // The payment type and the crush user go along as intent extras, so the payments
            // screen gets both.
            intent.putExtra("PAYMENT_TYPE", "ENCOUNTERS_ADS");
            intent.putExtra("CRUSH_USER", crushUser);
            activity.startActivity(intent);
        }
    }

}
