/*
 * RecyclerView adapter that lists live broadcasts, one row per Streaming item. Each bind fills in
 * the author's avatar, name and live viewer count. It then runs a background query for a Follow
 * record from the current user to that author, and the result reaches FollowButtonUpdater through
 * FollowCheckCallback, which sets the follow button. Photo taps go to PermissionRequestListener,
 * which gets this adapter. Follow-button taps go to FollowClickListener, which gets the row and
 * its broadcast. Helpers such as PermissionCallbacks show their messages through the shared
 * activity field.
 */
package app.home.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmelia.dalite.R;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import common.helpers.ParseUtils;
import app.listeners.AppUtils;
import app.parse.models.AppUser;
import app.parse.models.Follow;
import app.parse.models.FollowCheckCallback;
import app.parse.models.Streaming;

import java.util.List;

public class LiveFollowingAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Backing list read by position; after any change, call a notify method so RecyclerView
     * rebinds the rows.
     */
    public List<Streaming> users;

    public LiveFollowingAdapter(Activity activity, List<Streaming> users) {
        this.users = users;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveFollowingViewHolder h = (LiveFollowingViewHolder) holder;
        final Streaming broadcast = users.get(position);

        AppUtils.loadAvatar(broadcast.getAuthor(), h.userPhoto);
        h.userName.setText(broadcast.getAuthor().getName());
        // A missing views_live field reads as 0 through getInt, so the row then shows "0".
        h.viewersCount.setText(String.valueOf(broadcast.getInt("views_live")));

        final AppUser user = broadcast.getAuthor();
        // A new updater on each bind ties this query's result to the holder being bound now.
        final FollowButtonUpdater updater = new FollowButtonUpdater(this, h);

        // Look up whether the current user already follows the broadcaster
        ParseQuery query = Follow.newQuery();
        AppUser currentUser = (AppUser) ParseUser.getCurrentUser();
        query.whereEqualTo("from_author", currentUser);
        query.whereEqualTo("to_author", user);
        // The query is asynchronous, so a reused holder keeps the button state from its earlier
        // bind until this callback fires.
        query.getFirstInBackground(new FollowCheckCallback(updater));

        h.userPhoto.setOnClickListener(new PermissionRequestListener(this));
        h.favouriteButton.setOnClickListener(new FollowClickListener(h, broadcast));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = ParseUtils.inflate(parent, R.layout.list_item_live_broadcast_following_user, parent, false);
        return new LiveFollowingViewHolder(root);
    }

    /**
     * Inner holder that looks up the row's views once, when the row is inflated, so binding does
     * not search the view tree again.
     */
    public class LiveFollowingViewHolder extends RecyclerView.ViewHolder {

        public ImageView userPhoto;
        public TextView userName;
        public TextView viewersCount;
        public ImageView favouriteButton;

        public LiveFollowingViewHolder(View itemView) {
            super(itemView);

            userPhoto = itemView.findViewById(R.id.liveBroadcastItem_userPhoto);
            userName = itemView.findViewById(R.id.liveBroadcastItem_userName);
            viewersCount = itemView.findViewById(R.id.liveBroadcastItem_viewersCount);
            favouriteButton = itemView.findViewById(R.id.liveBroadcastItem_favouriteButton);
            ImageView goalIcon = itemView.findViewById(R.id.goalIcon);
        }
    }

}
