/*
 * Shows the signed-in user's stats (followers, viewers, streams, tokens) under a white toolbar
 * with no title and an options menu. The numbers come from fields on the cached user object. A
 * background Parse query also counts Follow rows whose to_author is this user and hands the result
 * to FollowersCountCallback together with this activity. The streams label and the go-live button
 * pass clicks to listener objects built with this activity, and the menu's withdraw item opens
 * WithdrawListActivity. On resume only the token count is shown again.
 */
package com.garmelia.dalite.home.live;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import app.live.list.FollowersCountCallback;
import app.live.list.OpenLiveClickListener;
import app.live.list.ShowExchangeSheetListener;
import app.parse.models.AppUser;
import app.parse.models.Follow;
import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.Objects;

public class WalletActivity extends AppCompatActivity {

    public AppUser user;

    public BottomSheetDialog dataHelper;
    public String exchangeType = "exchange";
    public String withdrawType = "withdraw";

    public int selectedTab = 0;
    public String filter = null;

    public Toolbar toolbar;
    public TextView tokensView;
    public TextView followersView;
    public TextView viewersView;
    public TextView streamsView;
    public AppCompatButton goLiveButton;

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        toolbar = findViewById(R.id.toolbar);
        tokensView = findViewById(R.id.tokens);
        followersView = findViewById(R.id.stats_followers);
        viewersView = findViewById(R.id.stats_viewers);
        streamsView = findViewById(R.id.stats_streams);
        goLiveButton = findViewById(R.id.streamingList_goLiveButton);

        // Cast and null rules match the other screens: a signed-in AppUser must exist before any
        // stats are read.
        user = (AppUser) ParseUser.getCurrentUser();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if no action bar exists. After setSupportActionBar the action bar
        // is the toolbar, so the later unchecked getSupportActionBar calls reuse that same
        // non-null bar.
        Objects.requireNonNull(actionBar).setTitle("");
        getSupportActionBar().setElevation(0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppUtils.setStatusBarColor(this, R.color.white);
        AppUtils.setLightStatusBar(this);

        // Parse's getInt yields 0 for a missing key, so a user without this counter shows "0".
        followersView.setText(String.valueOf(user.getInt("live_followers_counter")));
        // A missing viewers list is shown as "0". Otherwise the label is the list's size, so a
        // list of three entries shows "3".
        if (user.getList("live_viewers") != null) viewersView.setText(String.valueOf(user.getList("live_viewers").size()));
        else viewersView.setText("0");
        tokensView.setText(String.valueOf(user.getTokens()));
        streamsView.setText(String.valueOf(user.getInt("live_stream_counter")));

        streamsView.setOnClickListener(new OpenLiveClickListener(this));
        goLiveButton.setOnClickListener(new ShowExchangeSheetListener(this));

        ParseQuery<Follow> query = Follow.newQuery();
        query.whereEqualTo("to_author", user);
        // Runs asynchronously, so onCreate returns before the count arrives;
        // FollowersCountCallback gets this activity to act on the result.
        query.countInBackground(new FollowersCountCallback(this));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Only the withdraw item is handled here. Any other item, including the home arrow, falls
        // through to the superclass.
        if (item.getItemId() == R.id.withdraw) {
            AppUtils.openActivity(this, WithdrawListActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onResume() {
        super.onResume();
        // Only the token label is set again on resume. Followers, viewers and streams keep the
        // values set in onCreate.
        tokensView.setText(String.valueOf(user.getTokens()));
    }

    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
