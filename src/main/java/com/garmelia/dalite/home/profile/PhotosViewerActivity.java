/*
 * Shows a user's photos one per page in a horizontal RecyclerView that snaps to whole pages. It
 * also starts a background query for that user's pictures, whose results go to
 * PhotosViewerLoadCallback. PagePositionListener writes the page the user settles on into
 * position, and the more and upload buttons get listeners built with this activity.
 */
package com.garmelia.dalite.home.profile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapters.PhotoSliderAdapter;
import app.parse.models.AppUser;
import app.parse.models.Picture;
import app.profile.listeners.PhotoSheetClickListener;
import app.profile.listeners.PhotosViewerLoadCallback;
import app.profile.listeners.ViewerUploadsClickListener;

import com.garmelia.dalite.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Full-screen pager of a user's photos, opened at the "position" extra for the "user" extra.
 */
public class PhotosViewerActivity extends AppCompatActivity {

    public ArrayList<Picture> photos;
    public PhotoSliderAdapter adapter;
    public RecyclerView pager;
    /**
     * Index of the shown photo: read from the extra at start (0 when the extra is absent), then
     * updated by PagePositionListener whenever scrolling stops.
     */
    public int position;
    public AppUser user;
    public BottomSheetDialog sheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_viewer);
        // The "user" extra must be present, since its object id is read on the next line.
        AppUser shown = getIntent().getParcelableExtra("user");
        // The signed-in user's own photos change that user's object, which the other screens read.
        user = shown.getObjectId().equals(AppUser.getCurrentUser().getObjectId()) ? AppUser.getCurrentUser() : shown;
        position = getIntent().getIntExtra("position", 0);
        photos = new ArrayList<>();
        adapter = new PhotoSliderAdapter(this, photos);
        pager = findViewById(R.id.photos_pager);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(manager);
        pager.setAdapter(adapter);
        // PagerSnapHelper makes a fling settle with one photo filling the pager instead of
        // stopping between two.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.addOnScrollListener(new PagePositionListener(this, manager));
        findViewById(R.id.photos_more).setOnClickListener(new PhotoSheetClickListener(this));
        findViewById(R.id.photos_upload).setOnClickListener(new ViewerUploadsClickListener(this));

        user.getPicturesQuery().findInBackground(new PhotosViewerLoadCallback(this));
    }

    /** Keeps position on the photo the pager shows. */
    public static final class PagePositionListener extends RecyclerView.OnScrollListener {
        public final PhotosViewerActivity activity;
        public final LinearLayoutManager manager;

        public PagePositionListener(PhotosViewerActivity activity, LinearLayoutManager manager) {
            this.activity = activity;
            this.manager = manager;
        }

        /**
         * Updates position only once scrolling is idle and some item is fully on screen. For
         * example, after a swipe from photo 2 to photo 3 the pager settles with 3 fully visible,
         * so position becomes 3. Dragging and settling states are ignored, and so is NO_POSITION,
         * which means no item is fully visible.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            int shown = manager.findFirstCompletelyVisibleItemPosition();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && shown != RecyclerView.NO_POSITION) {
                activity.position = shown;
            }
        }
    }
}
