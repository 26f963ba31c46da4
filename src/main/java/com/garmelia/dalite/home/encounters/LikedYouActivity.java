/*
 * Lists, in a two-column grid and newest first, the encounters in which another user liked the
 * current user, with the liking user fetched in the same query. The query result goes to
 * LikedYouQueryCallback together with this activity, whose likesList is the list the adapter was
 * given. showLikesList switches between that list and the empty layout.
 */
package com.garmelia.dalite.home.encounters;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.encounters.callbacks.LikedYouQueryCallback;
import app.home.adapters.LikedYouAdapter;
import app.parse.models.AppUser;
import app.parse.models.Encounter;

import com.garmelia.dalite.R;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who liked the current user. Only a premium user sees who they are, and answers them.
 */
public class LikedYouActivity extends AppCompatActivity {
    /**
     * Final and handed to the adapter, so it has to be filled in place rather than replaced.
     */
    public final List<Encounter> likesList = new ArrayList<>();
    public LikedYouAdapter likesAdapter;
    public View emptyLayout, listLayout, emptyInfoLayout;
    public ImageView emptyImage;
    public TextView emptyTitle, emptyMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked_you);
        emptyLayout = findViewById(R.id.empty_layout);
        listLayout = findViewById(R.id.likes_list);
        emptyInfoLayout = findViewById(R.id.empty_view);
        emptyImage = findViewById(R.id.image);
        emptyTitle = findViewById(R.id.title);
        emptyMessage = findViewById(R.id.brief);
        likesAdapter = new LikedYouAdapter(this, AppUser.getCurrentUser(), likesList);
        // The view with id likes_list is the RecyclerView itself, so listLayout is cast to set it
        // up.
        RecyclerView list = (RecyclerView) listLayout;
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(likesAdapter);

        ParseQuery<Encounter> query = Encounter.newQuery();
        query.whereEqualTo("to_user", AppUser.getCurrentUser());
        // The like is stored as the string "YES", not as a boolean.
        query.whereEqualTo("liked", "YES");
        // Including from_user brings the liking user's data with each encounter, so the grid does
        // not need a fetch per user.
        query.include("from_user");
        query.orderByDescending("createdAt");
        query.findInBackground(new LikedYouQueryCallback(this));
    }

    /**
     * Exactly one of the list and the empty layout is visible.
     */
    public void showLikesList(boolean show) {
        listLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
