/*
 * Lists the signed-in user's Transaction records, newest first, in a vertical RecyclerView with
 * dividers. onCreate builds the adapter over the items list and starts in a loading state with the
 * list and empty views hidden. loadWithdrawals runs on every onResume and on each
 * swipe-to-refresh. It queries in the background and passes the results to WithdrawListCallback
 * together with this activity. showList switches from the loading state to the list.
 */
package com.garmelia.dalite.home.live;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.AppUtils;
import app.home.adapters.WithdrawalsAdapter;
import app.live.list.WithdrawListCallback;
import app.parse.models.AppUser;
import app.parse.models.Transaction;

import com.garmelia.dalite.R;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Objects;

public class WithdrawListActivity extends AppCompatActivity {

    public AppUser user;
    public WithdrawalsAdapter adapter;
    /**
     * The same list instance is given to the adapter in onCreate.
     */
    public ArrayList<Transaction> items = new ArrayList<>();

    public Toolbar toolbar;
    public TextView briefView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout emptyLayout, loadingLayout;

    @Override public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        this.toolbar = findViewById(R.id.toolbar);
        this.swipeRefresh = findViewById(R.id.swiperefreshlayout);
        this.recyclerView = findViewById(R.id.rvWithdraw);
        this.emptyLayout = findViewById(R.id.empty_layout);
        this.loadingLayout = findViewById(R.id.loading);
        this.briefView = findViewById(R.id.brief);

        this.user = (AppUser) ParseUser.getCurrentUser();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setElevation(4f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppUtils.setStatusBarColor(this, R.color.white);
        AppUtils.setLightStatusBar(this);

        this.adapter = new WithdrawalsAdapter(this, items);
        // Initial state before any query returns: only the loading view is visible.
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(WithdrawListActivity.this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(15);
        // Tells the RecyclerView that its own size does not change when item contents change, so
        // updates do not trigger a full layout pass.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // A swipe re-runs the same query used on resume.
        swipeRefresh.setOnRefreshListener(this::loadWithdrawals);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again whenever the screen returns to the
        // foreground, so the list is queried anew each time.
        loadWithdrawals();
    }

    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void loadWithdrawals() {
        ParseQuery<Transaction> query = new ParseQuery<>(Transaction.class);
        // Filters on the author pointer, so only rows whose author is the current user come back.
        query.whereEqualTo("author", user);
        query.orderByDescending("createdAt");
        // The query runs in the background; WithdrawListCallback receives the results.
        query.findInBackground(new WithdrawListCallback(this));
    }

    /**
     * With true it hides the empty view and shows the list. With false it only hides the list and
     * leaves the empty view's visibility as it was. In both cases the loading view is hidden.
     */
    public final void showList(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else recyclerView.setVisibility(View.GONE);

        loadingLayout.setVisibility(View.GONE);
    }
}
