/*
 * Lets the user pick a location, either by typing a place search or through the nearby row. Each
 * keystroke in the search field goes to PlaceSearchWatcher, and results are held in the places
 * list shown by PlacesAdapter. onCreate also prepares a high-accuracy location request and a
 * Places client. Permiso is pointed at this activity in onCreate and again in onResume, and
 * permission results are forwarded to it. checkLocationSettings tests the device's location
 * settings against locationRequest and sends success or failure to listeners that hold this
 * activity.
 */
package com.garmelia.dalite.home.nearby;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppUtils;
import app.ui.actions.PlacesAdapter;
import app.nearby.LocationFailureListener;
import app.nearby.LocationSuccessListener;
import app.core.main.home.nearby.NearbyClickListener;
import app.core.main.home.nearby.PlaceSearchWatcher;
import app.parse.models.AppUser;
import app.parse.items.PlaceResult;

import com.garmelia.dalite.R;
import com.greysonparrelli.permiso.Permiso;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Objects;

public class ManualLocationActivity extends AppCompatActivity {

    public AppUser user;
    public PlacesAdapter adapter;
    public ArrayList<PlaceResult> places;

    public Toolbar toolbar;
    public EditText searchField;
    public ProgressBar progressBar;
    public RecyclerView placesRecycler;
    public LinearLayout nearbyLayout;

    public PlacesClient placesClient;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_location);

        toolbar = findViewById(R.id.toolbar);
        searchField = findViewById(R.id.search);
        progressBar = findViewById(R.id.loading);
        placesRecycler = findViewById(R.id.places_recycler_view);
        nearbyLayout = findViewById(R.id.people_nearby);
        // Must follow the findViewById calls, since it touches the progress bar and recycler. With
        // (false, false) both start hidden.
        setViewState(false, false);

        AppUtils.setStatusBarColor(this, R.color.white);
        AppUtils.setLightStatusBar(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setTitle("");
        getSupportActionBar().setElevation(3f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Permiso keeps a single activity, so this screen registers itself before any permission
        // request can be made.
        Permiso.getInstance().setActivity(this);
        this.user = (AppUser) ParseUser.getCurrentUser();
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        // Updates are requested every 10 000 ms, but may arrive as often as every 5 000 ms when
        // other clients drive location.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Initialize Places.
        if (!Places.isInitialized()) Places.initialize(this, getString(R.string.google_api_key_geo));
        // Create a new Places client instance.
        placesClient = Places.createClient(this);

        // A click on the nearby row goes to NearbyClickListener, which receives this activity.
        nearbyLayout.setOnClickListener(new NearbyClickListener(this));

        places = new ArrayList<>();
        // The adapter is built over the same places list that is kept in the places field.
        adapter = new PlacesAdapter(this, places);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ManualLocationActivity.this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        placesRecycler.setAdapter(adapter);
        placesRecycler.setHasFixedSize(true);
        placesRecycler.setBackgroundResource(R.color.white);
        placesRecycler.setBackgroundColor(Color.WHITE);
        placesRecycler.setLayoutManager(layoutManager);

        // Each text change in the search field goes to PlaceSearchWatcher together with this
        // activity.
        searchField.addTextChangedListener(new PlaceSearchWatcher(this));
    }

    @Override public void onPause() {
        super.onPause();
    }

    /**
     * Forwarding to Permiso lets it match the result to its pending request and run that request's
     * callback.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override public void onResume() {
        super.onResume();
        // Registers again on resume so Permiso points back at this activity after another screen
        // has used it.
        Permiso.getInstance().setActivity(this);
    }

    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * loading takes priority. (true, any) shows only the progress bar, (false, true) shows only
     * the list, and (false, false) hides both. The nearby row is never touched here.
     */
    public void setViewState(boolean loading, boolean hasResults) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            placesRecycler.setVisibility(View.GONE);
        } else if (hasResults) {
            progressBar.setVisibility(View.GONE);
            placesRecycler.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            placesRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the activity explicitly because the method is static. If locationRequest is still
     * null, the settings check runs with an empty request list.
     */
    public static void checkLocationSettings(ManualLocationActivity ctx) {
        ArrayList<LocationRequest> requests = new ArrayList<>();
        if (ctx.locationRequest != null) requests.add(ctx.locationRequest);

        // Configura uma solicitação de localização para verificar as condições
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(requests)
                .setAlwaysShow(false)
                .setNeedBle(false);

        // The settings client is bound to ctx, and the check runs asynchronously.
        SettingsClient client = LocationServices.getSettingsClient(ctx);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        // Registering with the activity as scope makes the Tasks API remove these listeners when
        // the activity stops, so a late result does not reach a stopped screen.
        task.addOnSuccessListener(ctx, new LocationSuccessListener(ctx));

        task.addOnFailureListener(ctx, new LocationFailureListener(ctx));
    }
}
