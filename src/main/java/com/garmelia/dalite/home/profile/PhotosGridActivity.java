/*
 * Shows the current user's pictures in a three-column grid. onCreate creates an empty list and
 * hands it to ProfilePhotoAdapter, then sets up the RecyclerView. It then starts one background
 * picture query whose results go to PhotosGridLoadCallback, built with this activity. The public
 * toolbar, photosView, adapter, photos and user fields are what that callback can reach.
 */
package com.garmelia.dalite.home.profile;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AppUtils;
import app.home.adapters.ProfilePhotoAdapter;
import app.profile.listeners.PhotosGridLoadCallback;
import app.parse.models.Picture;
import app.parse.models.AppUser;
import app.core.client.widgets.decorations.SpacingItemDecoration;

import com.garmelia.dalite.R;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Objects;

public class PhotosGridActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RecyclerView photosView;
    public ProfilePhotoAdapter adapter;
    public ArrayList<Picture> photos;
    public AppUser user;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_grid);
        toolbar = findViewById(R.id.toolbar);
        photosView = findViewById(R.id.profile_photos);
        user = AppUser.getCurrentUser();
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setElevation(4.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppUtils.setStatusBarColor(PhotosGridActivity.this, R.color.white);
        AppUtils.setLightStatusBar(PhotosGridActivity.this);

        // The adapter is built before any query result exists, so the grid starts empty until the
        // callback delivers pictures.
        photos = new ArrayList<>();
        adapter = new ProfilePhotoAdapter(PhotosGridActivity.this, photos, user);
        GridLayoutManager glm = new GridLayoutManager(PhotosGridActivity.this, 3);
        // The spacing is read in whole pixels from a dimension resource, so the gap follows the
        // screen density.
        int gridSpacingPx = getResources().getDimensionPixelSize(R.dimen.spacing_grid_photos);
        photosView.addItemDecoration(new SpacingItemDecoration(gridSpacingPx));
        photosView.setAdapter(adapter);
        // With three columns, a cache of 12 views holds four full rows off screen before they are
        // rebound.
        photosView.setItemViewCacheSize(12);
        // Declares that item changes do not resize the RecyclerView itself, which lets it skip a
        // layout pass on those changes.
        photosView.setHasFixedSize(true);
        photosView.setNestedScrollingEnabled(true);
        photosView.setBackgroundResource(R.color.white);
        photosView.setBackgroundColor(Color.WHITE);
        photosView.setLayoutManager(glm);

        // The query runs only in onCreate, not in onResume, so pictures changed on another screen
        // show here only after the activity is created again.
        ParseQuery<Picture> q = user.getPicturesQuery();
        q.findInBackground(new PhotosGridLoadCallback(PhotosGridActivity.this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
