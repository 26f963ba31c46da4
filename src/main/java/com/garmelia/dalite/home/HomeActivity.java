package com.garmelia.dalite.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.client.core.modules.network.AccessChecker;
import app.client.core.modules.preferences.AppPreferences;
import app.client.core.modules.showcase.ShowcaseView;
import app.encounters.callbacks.EncountersFragment;
import app.home.listeners.BottomNavListener;
import app.home.listeners.ConnectionRetryRunnable;
import app.home.listeners.FilterShowcaseListener;
import app.home.listeners.HomeOptionClickListener;
import app.home.listeners.MenuItemClickListener;
import app.home.listeners.PhotoCountCallback;
import app.home.listeners.ShowFeatureClickListener;
import app.home.listeners.ShowcaseListener;
import app.listeners.UserFetchClickListener;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.greysonparrelli.permiso.Permiso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home shell a logged-in user reaches: a toolbar set by the tab on screen, the tab's fragment
 * and the bottom navigation between the tabs. It opens on Encounters.
 */
public class HomeActivity extends AppCompatActivity {

    public AppUser currentUser;
    public FragmentManager fragmentManager;
    public Fragment currentFragment;
    public BottomNavigationView bottomNavigation;
    public View toolbar, headerView, undoButton, filterView;
    public ImageView toolbarLeftIcon, toolbarRightIcon;
    public View connectionErrorView;
    public TextView connectionErrorTitle, connectionErrorDescription;
    public AccessChecker accessChecker;
    /** The photo prompt sheet and the extra-shows sheet. */
    public BottomSheetDialog dialog, featureDialog;
    /** Where FetchResultCallback opens a fetched user: "MESSAGES" opens the chat, anything else the profile. */
    public String targetScreen;
    public AppPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        currentUser = AppUser.getCurrentUser();
        fragmentManager = getSupportFragmentManager();
        toolbar = findViewById(R.id.toolbar);
        toolbarLeftIcon = findViewById(R.id.toolbar_left_icon);
        toolbarRightIcon = findViewById(R.id.toolbar_right_icon);
        filterView = toolbarRightIcon;
        headerView = findViewById(R.id.header);
        undoButton = findViewById(R.id.undo_button);
        connectionErrorView = findViewById(R.id.connection_error);
        connectionErrorTitle = findViewById(R.id.connection_error_title);
        connectionErrorDescription = findViewById(R.id.connection_error_description);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        findViewById(R.id.extra_shows).setOnClickListener(new ShowFeatureClickListener(this));
        accessChecker = new AccessChecker(this);
        preferences = new AppPreferences(this);
        currentUser.getPicturesQuery().countInBackground(new PhotoCountCallback(this));
        if (savedInstanceState == null) {
            showFragment(new EncountersFragment(), EncountersFragment.TAG);
            openPushedUser(getIntent().getStringExtra("com.parse.Data"));
        }
        // The first time, a showcase tells about the cards; a tap on the filters goes on to theirs.
        if (!preferences.getBoolean("IS_ENCOUNTERS_SHOWCASE_SHOWED")) {
            ShowcaseView.show(this, filterView, getString(R.string.showcase_encounters), new FilterShowcaseListener(this), new ShowcaseListener(this));
        }
    }

    /**
     * A tapped push opens Home with the push's data (Parse's "com.parse.Data"): its sender is
     * fetched and opened on the push's type (UserFetchClickListener), a chat for "MESSAGES", the
     * likes for "LIKED_YOU", else the profile.
     */
    private void openPushedUser(String push) {
        if (push == null) return;
        try {
            JSONObject data = new JSONObject(push);
            new UserFetchClickListener(this, data.getString("senderId"), data.optString("type")).onClick(null);
        } catch (JSONException e) {
            Log.w("HomeActivity", "push without a sender: " + push);
        }
    }

    /** The showcase of the filters' icon. */
    public void filterShowCase(View filterView) {
        ShowcaseView.show(this, filterView, getString(R.string.showcase_filter), null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new ConnectionRetryRunnable(this).run();
    }

    /** Permiso asks through this activity, so the answers go back to it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /** Puts the tab's fragment on screen. */
    public void showFragment(Fragment fragment, String tag) {
        currentFragment = fragment;
        fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment, tag).commit();
    }

    /**
     * The toolbar of a tab: the left icon opens the tab's screen (MenuItemClickListener), the right
     * one its options (HomeOptionClickListener); an icon 0 is hidden.
     */
    public void setupToolbar(int leftIcon, int rightIcon, String screen) {
        toolbarLeftIcon.setImageResource(leftIcon);
        toolbarLeftIcon.setVisibility(leftIcon == 0 ? View.GONE : View.VISIBLE);
        toolbarLeftIcon.setOnClickListener(new MenuItemClickListener(this, screen));
        toolbarRightIcon.setImageResource(rightIcon);
        toolbarRightIcon.setVisibility(rightIcon == 0 ? View.GONE : View.VISIBLE);
        toolbarRightIcon.setOnClickListener(new HomeOptionClickListener(this, screen));
    }

    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
