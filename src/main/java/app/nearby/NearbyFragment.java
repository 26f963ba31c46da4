/*
 * Shows nearby users in a three-column staggered grid, with a horizontal spotlight strip above it.
 * Both are filled by Parse queries built from the current user's geopoint, distance, age range,
 * preferred gender and block lists. onCreateView wires the views, adapters, location request and
 * an ad loader for 5 native ads. onResume reruns both queries and starts or stops location updates
 * based on the user's location flag; onPause stops them. Location comes from Permiso permission
 * requests followed by getLastLocation or periodic updates, and each fix is stored on the user and
 * saved.
 */
package app.nearby;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helpers.PreferenceHelper;
import app.home.adapters.NearbyUsersAdapter;
import app.home.adapters.SpotlightAdapter;
import app.listeners.AppUtils;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.HomeActivity;
import com.garmelia.dalite.modules.circularimageview.RoundedImage;
import com.garmelia.dalite.utils.CustomStaggeredLayoutManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.parse.ParseGeoPoint;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import com.greysonparrelli.permiso.Permiso;

public class NearbyFragment extends Fragment  {

    public static final String TAG = "NearbyFragment";

    /**
     * This holds users and NativeAd objects together and is the list handed to nearbyAdapter.
     * query clears it, and insertAds splices ads into it.
     */
    public List<Object> items;
    /**
     * These ads are waiting to be spliced into items. query empties this list, and insertAds
     * returns at once while it is empty.
     */
    public List<NativeAd> adList = new ArrayList<>();
    public NearbyUsersAdapter nearbyAdapter;
    /**
     * NativeAdFailedListener checks isLoading on this loader before it inserts the ads it already
     * has.
     */
    public AdLoader adLoader;
    public RecyclerView recyclerView;
    public LinearLayout emptyView, emptyLayout, loadingView, explanationView;
    public ImageView iconView, unreadBadge;
    public TextView titleText, briefText;
    public RoundedImage spotlightPhoto;
    public PreferenceHelper locationHelper;
    public FusedLocationProviderClient locationClient;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayoutManager linearLayoutManager;
    /**
     * The interval is 10 s, the fastest rate is 5 s, and accuracy is high. The same request is
     * what requestLocationSettings checks.
     */
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    /**
     * This is set in onCreateView, and every query, location callback and save goes through it.
     * onResume and all callbacks therefore rely on onCreateView having run.
     */
    public AppUser currentUser;
    public BottomSheetDialog filterDialog;
    /**
     * This is the backing list of spotlightAdapter. onResume resets it to only the current user
     * when no visits boost is active.
     */
    public ArrayList<AppUser> spotlightUsers;
    public SpotlightAdapter spotlightAdapter;
    public RewardedAd nativeAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists and adapters are built in onCreate, before any view exists, so a recreated
        // view reattaches the same adapters and lists.
        items = new ArrayList<>();
        nearbyAdapter = new NearbyUsersAdapter(getActivity(), items);
        spotlightUsers = new ArrayList<>();
        spotlightAdapter = new SpotlightAdapter(getActivity(), spotlightUsers);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_users_near, container, false);
        swipeRefresh = view.findViewById(R.id.swiperefreshlayout);
        recyclerView = view.findViewById(R.id.rvChat);
        emptyView = view.findViewById(R.id.empty_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        loadingView = view.findViewById(R.id.loading);
        iconView = view.findViewById(R.id.image);
        titleText = view.findViewById(R.id.title);
        briefText = view.findViewById(R.id.brief);
        spotlightPhoto = view.findViewById(R.id.spotlightProfilePhoto);
        unreadBadge = view.findViewById(R.id.conversation_unreadCount);
        explanationView = view.findViewById(R.id.nearby_explanation);
        AppCompatButton btnDismiss = view.findViewById(R.id.peopleNearby_explanationButton);
        RecyclerView rvSpotlight = view.findViewById(R.id.spotlight_rv);
        currentUser = AppUser.getCurrentUser();
        // The refresh runs asynchronously. The code below reads currentUser at once, so it works
        // with whatever values are already cached.
        currentUser.fetchInBackground();
        locationHelper = new PreferenceHelper(getContext());
        explanationView.setVisibility(View.GONE);
        // Permiso needs the hosting activity to show its dialogs. requireNonNull makes a detached
        // fragment fail here instead of inside a later request.
        Permiso.getInstance().setActivity(Objects.requireNonNull(getActivity()));
        // The host is cast to HomeActivity to set up the toolbar with the notification count and
        // the filters icon.
        if (getActivity() != null)
        ((HomeActivity) getActivity()).setupToolbar(AppUtils.getNotificationsCount(currentUser),
                R.drawable.filters, "NEAR_BY");
        setHasOptionsMenu(true);
        swipeRefresh.setRefreshing(false);

        locationClient = new FusedLocationProviderClient(getActivity());
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Only periodic fixes from startLocationUpdates arrive here, on the main looper.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Fixes are dropped while the user has location turned off. Otherwise each
                // location in the batch overwrites geopoint and starts its own save, so the last
                // location wins.
                if (locationResult == null)
                    return;
                if (!currentUser.isLocationEnabled())
                    return;
                for (Location location : locationResult.getLocations()) {
                    ParseGeoPoint geoPoint = new ParseGeoPoint(
                            location.getLatitude(), location.getLongitude());
                    currentUser.put("geopoint", geoPoint);
                    currentUser.setLocationEnabled(true);
                    currentUser.saveInBackground();
                }
            }
        };
        // The loading state stays until showResults replaces it.
        showLoading();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSpotlight.setAdapter(spotlightAdapter);
        rvSpotlight.setItemViewCacheSize(12);
        rvSpotlight.setHasFixedSize(false);
        rvSpotlight.setNestedScrollingEnabled(true);
        rvSpotlight.setBackgroundResource(R.color.white);
        rvSpotlight.setBackgroundColor(Color.WHITE);
        rvSpotlight.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(nearbyAdapter);

        // The grid has three vertical columns.
        CustomStaggeredLayoutManager mStaggeredLayoutManager = new CustomStaggeredLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setItemViewCacheSize(16);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemAnimator(null); // remove blinking
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(mStaggeredLayoutManager);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefresh.setOnRefreshListener(new NearbyRefreshListener(this));
        btnDismiss.setOnClickListener(new ExplanationDismissListener(this));
        // This returns immediately when the user has location disabled.
        checkLocationPermission();
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        String nativeAdId = "YOUR_AD_UNIT_ID";
        adLoader = new AdLoader.Builder(getActivity(), nativeAdId).forNativeAd(new NativeAdLoadListener(this))
                .withAdListener(new NativeAdFailedListener(this)).build();
        // Each loaded ad goes to NativeAdLoadListener. After a failure, NativeAdFailedListener
        // inserts whatever adList already holds once loading has stopped.
        adLoader.loadAds(adRequest, 5);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // app logo tapped
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permiso is bound again on every resume as well as in onCreateView.
        Permiso.getInstance().setActivity(Objects.requireNonNull(getActivity()));
        // The nearby list is rebuilt from scratch each time the fragment resumes.
        query(currentUser);
        AppUtils.loadAvatar(currentUser, spotlightPhoto);
        // A getMoreVisits date still in the future hides the upsell badge and leaves the spotlight
        // list as it is. A missing or past date shows the badge and puts only the current user in
        // the strip.
        Date expiration = currentUser.getMoreVisitsDate();
        if (expiration != null && new Date().before(expiration))
            unreadBadge.setVisibility(View.GONE);
        else {
            unreadBadge.setVisibility(View.VISIBLE);
            spotlightUsers.clear();
            spotlightUsers.add(currentUser);
            spotlightAdapter.notifyDataSetChanged();
        }
        unreadBadge.setOnClickListener(new VisitsUpsellClickListener(this));
        // spotlight: nearby users whose getMoreVisits date has not passed yet
        List<AppUser> blockedList = new ArrayList<>();
        // This list holds only the current user, so filtering on blockedUsers drops everyone who
        // has blocked them.
        blockedList.add(currentUser);
        ParseQuery<AppUser> spotlightQuery = AppUser.getUserQuery();
        spotlightQuery.whereNotEqualTo("objectId", currentUser.getObjectId());
        spotlightQuery.whereEqualTo("hasGeopoint", true);
        spotlightQuery.whereExists("avatar");
        spotlightQuery.whereExists("birthday");
        // The radius is the same as for the main list: getMaxDistance kilometres around the user's
        // geopoint.
        spotlightQuery.whereWithinKilometers("geopoint", currentUser.getGeoPoint(),
                currentUser.getMaxDistance());
        spotlightQuery.whereNotEqualTo("privacyAlmostInvisible", true);
        spotlightQuery.whereNotContainedIn("blockedUsers", blockedList);
        // Only users whose getMoreVisits date is now or later qualify, and those expiring soonest
        // come first.
        spotlightQuery.whereGreaterThanOrEqualTo("getMoreVisits", new Date());
        spotlightQuery.orderByAscending("getMoreVisits");
        spotlightQuery.whereNotEqualTo("activationStatus", true);
        // The user's own block list is reduced to unique objectIds, so [A, B, A] becomes [A, B],
        // and those users are excluded.
        if (currentUser.getBlockedUsers() != null &&
                currentUser.getBlockedUsers().size() > 0) {
            List<String> blocked = new ArrayList<>();
            for (AppUser u : currentUser.getBlockedUsers())
                if (!blocked.contains(u.getObjectId()))
                    blocked.add(u.getObjectId());
            spotlightQuery.whereNotContainedIn("objectId", blocked);
        }
        // SpotlightFindCallback receives the results asynchronously.
        spotlightQuery.findInBackground(new SpotlightFindCallback(this));
        // Updates run only while the user keeps location enabled, and onPause stops them either
        // way.
        if (currentUser.isLocationEnabled())
            startLocationUpdates();
        else stopLocationUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * This shows the spinner inside the empty layout and hides the list, the empty message and the
     * explanation.
     */
    public final void showLoading() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        explanationView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Without a geopoint nothing is queried: the empty view reports that the location was not
     * found and the location is requested. With a geopoint, the lists are reset and the main query
     * is built.
     */
    public final void query(AppUser user) {
        ParseGeoPoint currentUserGeopoint = user.getGeoPoint();
        if (currentUserGeopoint != null) {
            showLoading();
            // adList is cleared as well, so insertAds has nothing to insert until new ads are
            // added.
            items.clear();
            adList.clear();
            List<AppUser> blockedList = new ArrayList<>();
            blockedList.add(currentUser);
            // A missing prefStatus is treated as all.
            String prefStatus = currentUser.getString("prefStatus") != null
                    ? currentUser.getString("prefStatus") : "all";
            ParseQuery<AppUser> query = AppUser.getUserQuery();
            query.whereNotEqualTo("objectId", currentUser.getObjectId());
            query.whereEqualTo("hasGeopoint", true);
            query.whereExists("avatar");
            query.whereExists("birthday");
            query.whereExists("name");
            query.whereExists("gender");
            // Both age bounds are inclusive, so a range of 18 to 30 keeps users aged 18 and 30.
            query.whereGreaterThanOrEqualTo("age", currentUser.getMinAge());
            query.whereLessThanOrEqualTo("age", currentUser.getMaxAge());
            query.whereNotEqualTo("privacyAlmostInvisible", true);
            query.whereNotContainedIn("blockedUsers", blockedList);
            query.whereNotEqualTo("activationStatus", true);
            if (currentUser.getBlockedUsers() != null &&
                    currentUser.getBlockedUsers().size() > 0) {
                List<String> blocked = new ArrayList<>();
                for (AppUser u : currentUser.getBlockedUsers())
                    if (!blocked.contains(u.getObjectId()))
                        blocked.add(u.getObjectId());
                query.whereNotContainedIn("objectId", blocked);
            }
            query.whereWithinKilometers("geopoint", currentUser.getGeoPoint(),
                    currentUser.getMaxDistance());
            // The value both means no gender filter; any other value must match gender exactly.
            // getPreferredGender must not return null here.
            if (!currentUser.getPreferredGender().equals("both"))
                query.whereEqualTo("gender", currentUser.getPreferredGender());
            // For all and new, the oldest created users come first. For online, only users updated
            // in the last two minutes are kept. Any other value sorts by moveToTop.
            switch (prefStatus) {
                case "all":
                    query.orderByAscending("createdAt");
                    break;
                case "online":
                    // At 12:10:00, onlineSince is 12:08:00, so only users with updatedAt from
                    // 12:08:00 on pass.
                    Calendar calendar = Calendar.getInstance();
                    Date currentDate = new Date(System.currentTimeMillis());
                    calendar.setTime(currentDate);
                    calendar.add(Calendar.MINUTE, -2);
                    Date onlineSince = calendar.getTime();
                    query.orderByAscending("updatedAt");
                    query.whereGreaterThanOrEqualTo("updatedAt", onlineSince);
                    break;
                case "new":
                    query.orderByAscending("createdAt");
                    break;
                default:
                    query.orderByAscending("moveToTop");
                    break;
            }
            // At most 100 users come back per request, and PeopleFindCallback receives them.
            query.setLimit(100);
            query.findInBackground(new PeopleFindCallback(this));
            // This runs on every query; it returns at once when location is disabled.
            checkLocationPermission();
        } else {
            showResults(false);
            iconView.setImageResource(R.drawable.ic_location);
            titleText.setText(R.string.loca_n_found);
            briefText.setText(R.string.trying_update);
            // From API 23 on, runtime permission is asked first and PermissionCallback reads the
            // last location once it is granted. Older versions read it directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                Permiso.getInstance().requestPermissions(
                        new PermissionCallback(this),
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
            else requestLastLocation();
        }
    }

    public final void startLocationUpdates() {
        // The condition is the negation of "both denied", so updates start when either fine or
        // coarse permission is granted. Otherwise nothing starts.
        if (!(ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))
            locationClient.requestLocationUpdates(locationRequest, locationCallback,
                    Looper.getMainLooper());
    }

    public final void stopLocationUpdates() {
        locationClient.removeLocationUpdates(locationCallback);
    }

    public final void checkLocationPermission() {
        // Nothing happens while the user has location disabled.
        if (!currentUser.isLocationEnabled())
            return;
        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet permissionResult) {
                // The last location is read only when both permissions are granted. If either is
                // denied, nothing further happens here.
                if (permissionResult.areAllPermissionsGranted()) {
                    Task<Location> task = locationClient.getLastLocation();
                    task.addOnSuccessListener(Objects.requireNonNull(getActivity()), new LocationSuccessCallback(NearbyFragment.this));
                    task.addOnFailureListener(new LocationFailureCallback(NearbyFragment.this));
                }
            }

            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided permissionRequest, String... permissions) {
                // The rationale dialog shows msg_permission_required and continues the request
                // through permissionRequest.
                Permiso.getInstance().showRationaleInDialog(null,
                        getString(R.string.msg_permission_required),
                        null, permissionRequest);
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * With items, the whole empty layout is hidden and the list is shown. Without items, the empty
     * message inside that layout is shown. The spinner is hidden in both cases.
     */
    public final void showResults(boolean hasItems) {
        if (hasItems) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.GONE);
    }

    /**
     * This does the same last-location read as checkLocationPermission, without a permission
     * request. LocationSuccessCallback stores the fix, and LocationFailureCallback falls back to a
     * settings check.
     */
    public final void requestLastLocation() {
        if (!currentUser.isLocationEnabled())
            return;
        Task<Location> task = locationClient.getLastLocation();
        task.addOnSuccessListener(Objects.requireNonNull(getActivity()), new LocationSuccessCallback(this));
        task.addOnFailureListener(new LocationFailureCallback(this));
    }

    /**
     * Checks the settings for locationRequest, or for an empty list if it has not been created
     * yet. Both listeners are tied to the activity's lifecycle.
     */
    public final void requestLocationSettings() {
        if (getActivity() == null) return;
        ArrayList<LocationRequest> list = new ArrayList<>();
        if (locationRequest != null)
            list.add(locationRequest);
        LocationSettingsRequest settingRequest = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(list).setAlwaysShow(false).setNeedBle(false).build();
        SettingsClient settingsClient = LocationServices.getSettingsClient(getActivity());
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingRequest);
        task.addOnSuccessListener(getActivity(), new LocationSettingsSuccessListener(this));
        task.addOnFailureListener(getActivity(), new ResolvableFailureListener(this));
    }

    /**
     * With 15 or fewer items, nothing is inserted and no notify is posted.
     */
    public final void insertAds() {
        if (adList.size() <= 0) return;
        // one ad after every 15 items
        int i = 15;
        // If the ads run out while the index is still inside the list, the for loop starts over at
        // the first ad, so the same ad objects are inserted again.
        while (i < items.size()) {
            for (NativeAd ad : adList) {
                items.add(i, ad);
                i += 15 + 1;
                if (i >= items.size()) {
                    // The adapter refresh is posted to the RecyclerView's queue rather than called
                    // directly.
                    recyclerView.post(new NotifyAdapterRunnable(this));
                    return;
                }
            }
        }
    }

    /**
     * A tap hides the explanation banner through the enclosing fragment's view field.
     */
    private class ExplanationDismissListener implements View.OnClickListener {
        private NearbyFragment listener;

        ExplanationDismissListener(NearbyFragment listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            explanationView.setVisibility(View.GONE);
        }
    }
}
