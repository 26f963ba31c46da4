package com.garmelia.dalite.home.connections;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.listeners.FeatureActivationSaveCallback;
import app.chat.listeners.FeatureButtonClickListener;
import app.listeners.AppUtils;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;

/**
 * Activates a feature (extra "PAYMENT_TYPE": RISE_UP, ADD_EXTRA_SHOWS, ...) for credits.
 */
public class FeatureActivationActivity extends AppCompatActivity {

    public String featureType;
    public AppUser currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_activation);
        featureType = getIntent().getStringExtra("PAYMENT_TYPE");
        currentUser = AppUser.getCurrentUser();
        findViewById(R.id.activate).setOnClickListener(new FeatureButtonClickListener(this));
    }

    /**
     * With enough credits the cost is taken and the feature runs for days from now, under the
     * user's column that the app reads for it; without, nothing is taken.
     */
    public void purchaseFeature(String type, int cost, int days) {
        if (currentUser.getCredits() < cost) {
            AppUtils.showAlert(this, getString(R.string.not_enough_credits), true);
            return;
        }
        AppUtils.showLoading(this, false);
        currentUser.removeCredits(cost);
        String key = type.equals("ADD_EXTRA_SHOWS") ? "extraShows"
                : type.equals("GET_MORE_VISITS") || type.equals("RISE_UP") ? "getMoreVisits"
                : type.equals("3X_POPULAR") ? "popularBoost" : type;
        currentUser.put(key, AppUtils.dateAfterDays(days));
        currentUser.saveInBackground(new FeatureActivationSaveCallback(this));
    }
}
