/*
 * Runs the swipe screen of encounter cards. onCreateView builds the views, the card stack and a
 * location request, then takes one of two paths: with a stored geo point it fetches encounters,
 * and without one it walks the location path of permission, last location and settings check.
 * onResume fetches encounters again. Swipes are saved through Encounter.saveSwipe with
 * PassSaveCallback or LikeSaveCallback, and a rewind deletes the saved swipe. The callback classes
 * in this package read and write the public fields here (cards, adapter, swipeInProgress,
 * crushSwipe, dialog, filterDialog), so these fields are shared state.
 */
package app.encounters.callbacks;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.home.adapters.EncounterCardsAdapter;
import app.home.listeners.UndoClickListener;
import app.parse.models.AppUser;
import app.parse.models.Encounter;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.greysonparrelli.permiso.Permiso;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;
import com.garmelia.dalite.home.HomeActivity;
import com.garmelia.dalite.modules.cardstackview.CardStackLayoutManager;
import com.garmelia.dalite.modules.cardstackview.CardStackListener;
import com.garmelia.dalite.modules.cardstackview.CardStackView;
import com.garmelia.dalite.modules.cardstackview.SwipeAnimationSetting;
import com.garmelia.dalite.modules.cardstackview.SwipeDirection;
import com.garmelia.dalite.modules.cardstackview.SwipeableMethod;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A card stack of candidates. A left swipe saves a pass, a right swipe saves a like, and an undo
 * brings the passed card back and removes its stored swipe.
 */
public class EncountersFragment extends Fragment implements CardStackListener {

    public static final String TAG = "EncountersFragment";
    public static final int DEFAULT_INDEX = 0;
    /**
     * The same list object is handed to EncounterCardsAdapter in onCreate. Callbacks clear and
     * refill it in place and then notify the adapter, rather than replacing the list.
     */
    public ArrayList<AppUser> cards;
    public CardStackLayoutManager layoutManager;
    public CardStackView cardStackView;
    public EncounterCardsAdapter adapter;
    /**
     * Set in onCreateView from ParseUser.getCurrentUser(). onResume, the swipe handlers and the
     * location methods all read it, so they depend on onCreateView having run first; the fragment
     * lifecycle guarantees this for onResume.
     */
    public AppUser currentUser;

    /**
     * Read by ProfileSaveCallback, which hides it after a successful save if it is showing.
     */
    public BottomSheetDialog dialog;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public boolean locationRequested = false;
    public boolean locationChecked = false;
    /**
     * swipeRight sets swipeInProgress and crushSwipe together, and LikeSaveCallback reads and
     * clears them once the like is saved. A right drag made by hand leaves both false.
     */
    public boolean swipeInProgress = false;
    public boolean crushSwipe = false;
    public InterstitialAd interstitialAd;
    /**
     * Set only by the interstitial load callback: true with a loaded ad, false after a failed
     * load.
     */
    public boolean adLoaded = false;
    public RewardedAd rewardedAd;
    public boolean rewardEarned = false;
    public boolean adsEnabled = true;
    /** Whether the user on the card whose "more" sheet is open is blocked by the current user. */
    public boolean isBlocked = false;

    public ShimmerFrameLayout shimmerView;
    public CardView cardView;
    public ImageView imageView;
    public TextView titleText, briefText;
    public LinearLayout emptyView;
    public LinearLayout emptyLayout;
    public FrameLayout rootLayout;
    public BottomSheetDialog filterDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and adapter outlive view rebuilds, since onCreate runs once per fragment
        // instance while onCreateView can run again.
        cards = new ArrayList<>();
        adapter = new EncounterCardsAdapter(cards, this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_encounters_cards, container, false);
        rootLayout = view.findViewById(R.id.encountersCards_root);
        cardView = view.findViewById(R.id.parent_layout);
        emptyView = view.findViewById(R.id.empty_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        imageView = view.findViewById(R.id.image);
        titleText = view.findViewById(R.id.title);
        briefText = view.findViewById(R.id.brief);
        cardStackView = view.findViewById(R.id.encounters_stackView);

        currentUser = (AppUser) ParseUser.getCurrentUser();
        Permiso helper = Permiso.getInstance();
        // Permiso is given the current activity here. requireNonNull throws NullPointerException
        // when getActivity() returns null.
        helper.setActivity(Objects.requireNonNull(getActivity()));

        if (getActivity() != null) {
            // The toolbar is set only while the fragment is added, because HomeActivity is reached
            // through getActivity.
            if (isAdded()) {
                ((HomeActivity) getActivity()).setupToolbar(R.drawable.ic_heart_crush, R.drawable.filters, "ENCOUNTERS");
                ((HomeActivity) getActivity()).setToolbarVisible(true);
            }

            // Counts the unseen encounters sent to the current user
            ParseQuery<Encounter> query = Encounter.newQuery();
            query.whereEqualTo("to_user", currentUser);
            query.whereEqualTo("seen", false);
            // EncountersCountCallback handles the count when it arrives; nothing here waits for
            // it.
            query.countInBackground(new EncountersCountCallback(this));
        }

        setHasOptionsMenu(true);
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        locationRequest = LocationRequest.create();
        // LocationRequest takes these intervals in milliseconds. The request also feeds the
        // settings check in requestLocation.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // The shimmer placeholder stays until a callback replaces it, for example through
        // setEmptyState, which stops the shimmer.
        showLoading();

        layoutManager = new CardStackLayoutManager(getContext(), this);
        // Vertical scrolling is off even though supportedDirections is ALL. onCardSwiped saves a
        // swipe only for Left and Right, so any other direction saves nothing.
        layoutManager.setting.canScrollHorizontal = true;
        layoutManager.setting.canScrollVertical = false;
        layoutManager.setting.maxDegree = 30;
        layoutManager.setting.supportedDirections = SwipeDirection.ALL;
        layoutManager.setting.swipeThreshold = 0.3F;
        layoutManager.setting.swipeableMethod = SwipeableMethod.AutomaticAndManual;
        cardStackView.setLayoutManager(layoutManager);
        cardStackView.setNestedScrollingEnabled(true);
        // The adapter is attached before the fetch below, so the callback's notifyDataSetChanged
        // reaches a stack that is already wired.
        cardStackView.setAdapter(adapter);
        requestLocationPermission();

        // A stored geo point decides the path. With one, cards load now. Without one, the message
        // view shows a location notice while permission and the last known location are sought.
        if (currentUser.getGeoPoint() != null) {
            showLoading();
            // Clearing first drops cards left over from an earlier view of this same fragment
            // instance.
            cards.clear();
            Encounter.fetchEncounters(currentUser, new EncounterSearchCallback(this));
            requestLocationPermission();
        } else {
            setEmptyState(false);
            imageView.setImageResource(R.drawable.ic_location);
            titleText.setText(R.string.loca_n_found);
            briefText.setText(R.string.trying_update);
            // Runtime permission requests exist from API 23 (M). Below that, permissions are
            // granted at install, so the location is fetched at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                helper.requestPermissions(new MissingLocationPermissionCallback(this), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
            } else {
                fetchLocation();
            }
        }
        // Both ads load asynchronously, and their return values are ignored here.
        loadInterstitialAd();
        loadRewardedAd();
        return view;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home (up) item goes back. The item is still passed to super, and super's result is
        // returned.
        if (menuItem.getItemId() == android.R.id.home) {
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permiso dispatches the result to the IOnPermissionResult callback that was passed with
        // the request, such as MissingLocationPermissionCallback.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is set on Permiso again on each resume, so requests use the activity now
        // showing.
        Permiso.getInstance().setActivity(Objects.requireNonNull(getActivity()));
        requestLocationPermission();
        // On first show this runs after the fetch in onCreateView, and it runs again on every
        // return to the screen. EncounterRefreshCallback handles the result.
        Encounter.fetchEncounters(currentUser, new EncounterRefreshCallback(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCardDragging(SwipeDirection direction, float ratio) {
    }

    @Override
    public void onCardSwiped(SwipeDirection direction) {

        // The swiped user is the card before topPosition. onCardRewound treats topPosition itself
        // as the card brought back.
        AppUser otherUser = cards.get(layoutManager.state.topPosition - 1);

        // Example: with cards A, B and C, after A is swiped topPosition is 1, so otherUser is
        // cards.get(0), which is A. Left is a pass and shows the undo button, wired to rewind this
        // stack. Right hides undo, so that button never rewinds a like.
        if (direction == SwipeDirection.Left) {
            if (getActivity() != null) {
                HomeActivity activity = (HomeActivity) getActivity();
                activity.undoButton.setVisibility(View.VISIBLE);
                activity.undoButton.setOnClickListener(new UndoClickListener(activity, layoutManager, cardStackView));
            }
            Encounter.saveSwipe(currentUser, otherUser, false, true, new PassSaveCallback(this, otherUser));
        } else if (direction == SwipeDirection.Right) {
            if (getActivity() != null) {
                HomeActivity activity = (HomeActivity) getActivity();
                activity.undoButton.setVisibility(View.GONE);
            }
            Encounter.saveSwipe(currentUser, otherUser, true, false, new LikeSaveCallback(this, otherUser));
        }
    }

    @Override
    public void onCardRewound() {
        // Undo is hidden here, so it is offered again only by the next left swipe.
        if (getActivity() != null) {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.undoButton.setVisibility(View.GONE);
        }

        // Deletes the stored swipe of the current user on the card brought back
        AppUser otherUser = cards.get(layoutManager.state.topPosition);
        ParseQuery<Encounter> query = Encounter.newQuery();
        query.whereEqualTo("from_user", currentUser);
        query.whereEqualTo("to_user", otherUser);
        // Only the first match is deleted. When none exists, Parse reports an error and
        // DeleteSwipeCallback deletes nothing.
        query.getFirstInBackground(DeleteSwipeCallback.INSTANCE);
    }

    @Override
    public void onCardTapped() {
    }

    @Override
    public void onCardAppeared(View view, int position) {
    }

    @Override
    public void onCardDisappeared(View view, int position) {
    }

    /**
     * Checks whether the device location settings satisfy locationRequest. Success calls
     * fetchLocation; failure goes to ResolutionFailureListener. It returns early when detached,
     * because the settings client and the listeners need an activity. Together with
     * LocationFailureListener this forms a cycle: a failed last-location lookup checks the
     * settings, and passing settings fetches again.
     */
    public final void requestLocation() {
        if (getActivity() == null) {
            return;
        }
        ArrayList<LocationRequest> arrayList = new ArrayList<>();
        // A null locationRequest yields a settings request with no location requests in it.
        if (locationRequest != null) {
            arrayList.add(locationRequest);
        }
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).build();
        SettingsClient settingsClient = LocationServices.getSettingsClient(getActivity());
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
        // Listeners tied to the activity are removed when that activity stops.
        task.addOnSuccessListener(getActivity(), new LocationSettingsSuccessListener(this));
        task.addOnFailureListener(getActivity(), new ResolutionFailureListener(this));
    }

    public InterstitialAd loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("Admob", loadAdError.getMessage());
                // A failed load clears both the field and the flag, so adLoaded is true only while
                // interstitialAd holds a loaded ad.
                interstitialAd = null;
                adLoaded = false;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                EncountersFragment.this.interstitialAd = interstitialAd;
                adLoaded = true;
                Log.d("Admob", "Ad successfully loaded");
            }
        });
        // The load finishes later, so this returns whatever the field holds now: null before the
        // first load, or an ad from an earlier load.
        return interstitialAd;
    }

    public final void fetchLocation() {
        // Does nothing when currentUser.isLocationEnabled() is false.
        if (currentUser.isLocationEnabled()) {
            Task<Location> task = locationClient.getLastLocation();
            task.addOnSuccessListener(Objects.requireNonNull(getActivity()), new FetchLocationSuccessListener(this));
            // Unlike the success listener, this failure listener is not tied to the activity, so
            // it is kept after the activity stops.
            task.addOnFailureListener(new LocationFailureListener(this));
        }
    }

    public final void setEmptyState(boolean isEmpty) {
        // true shows the card root and hides emptyLayout; false shows emptyView and hides the
        // root. In both cases the shimmer stops and the placeholder card hides, undoing what
        // showLoading set.
        if (isEmpty) {
            emptyLayout.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        }
        shimmerView.stopShimmer();
        shimmerView.hideShimmer();
        cardView.setVisibility(View.GONE);
    }

    public final void swipeRight(boolean crushSwipe) {
        // LikeSaveCallback reads these flags after this swipe's like is saved. A true crushSwipe
        // also updates the crush ad counter there.
        swipeInProgress = true;
        this.crushSwipe = crushSwipe;
        // The animation setting chooses the direction used by swipe(), so it must be set before
        // the call.
        SwipeAnimationSetting animSetting = new SwipeAnimationSetting(SwipeDirection.Right, 500, new AccelerateInterpolator());
        layoutManager.setting.swipeAnimationSetting = animSetting;
        cardStackView.swipe();
    }

    public final void showLoading() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.GONE);
        shimmerView.startShimmer();
    }

    /** Loads the rewarded video of a crush; like loadInterstitialAd, the ad arrives later. */
    public RewardedAd loadRewardedAd() {
        RewardedAd.load(getContext(), "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // No flag goes with rewardedAd; a null field means no ad is ready.
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });
        return rewardedAd;
    }

    /** After a block the cards load again, so the blocked user's card goes. */
    public void refreshBlockState() {
        // Because the list is cleared before the fetch, the stack stays empty until
        // EncounterSearchCallback fills it.
        showLoading();
        cards.clear();
        Encounter.fetchEncounters(currentUser, new EncounterSearchCallback(this));
    }

    /**
     * Unlike swipeRight, this sets no flags, so onCardSwiped saves a plain pass.
     */
    public void swipeLeft() {
        SwipeAnimationSetting animSetting = new SwipeAnimationSetting(SwipeDirection.Left, 500, new AccelerateInterpolator());
        layoutManager.setting.swipeAnimationSetting = animSetting;
        cardStackView.swipe();
    }

    public final void requestLocationPermission() {
        // Location permission is requested only when the user's location flag is on, and the
        // result goes to LocationUpdatePermissionCallback. It is called from onCreateView (twice
        // when a geo point exists) and from every onResume.
        if (currentUser.isLocationEnabled()) {
            Permiso.getInstance().requestPermissions(new LocationUpdatePermissionCallback(this), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        }
    }
}
