package com.garmelia.dalite.home.popularity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;

import java.util.Date;

/**
 * The user's popularity, opened from the toolbar of Nearby and Connections: whether the 3X_POPULAR
 * feature runs (its end date is the user's popularBoost), and the way to activate it for credits.
 */
public class PopularityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popularity);
        Date boostedUntil = AppUser.getCurrentUser().getDate("popularBoost");
        ((TextView) findViewById(R.id.popularity_status)).setText(boostedUntil != null && boostedUntil.after(new Date())
                ? getString(R.string.popularity_boosted, DateFormat.getDateFormat(this).format(boostedUntil))
                : getString(R.string.popularity_normal));
        findViewById(R.id.popularity_boost).setOnClickListener(view -> AppUtils.showBoostDialog(this, "3X_POPULAR"));
    }
}
