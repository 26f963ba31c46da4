/*
 * Lists encounters in which other users liked the current user, and binds each row according to
 * whether the current user is premium. Premium viewers see the real avatar with name and age, and
 * others see a blurred photo or a plain colour with no name. Both cases hide the liked and
 * disliked panels, show the main panel, and wire the like and dislike buttons to listeners that
 * get the adapter, holder and encounter.
 */
package app.home.adapters;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import common.helpers.ParseUtils;
import app.listeners.AppUtils;
import app.parse.models.AppUser;
import app.parse.models.Encounter;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LikedYouAdapter extends RecyclerView.Adapter {

    /**
     * Backing list read by position; both the count and binding use it directly, so any change to
     * it must be followed by a RecyclerView notify call.
     */
    public final List<Encounter> items;
    public final Activity activity;
    public final AppUser currentUser;

    public LikedYouAdapter(Activity activity, AppUser currentUser, List<Encounter> items) {
        this.items = items;
        this.activity = activity;
        this.currentUser = currentUser;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LikedYouViewHolder h = (LikedYouViewHolder) holder;
        Encounter item = items.get(position);

        //always keep these hidden
        h.likedPanel.setVisibility(View.GONE);
        h.dislikedPanel.setVisibility(View.GONE);
        h.panel.setVisibility(View.VISIBLE);
        // Premium status is read on each bind, so a change takes effect as rows are rebound.
        boolean isPremium = currentUser.isPremium();
        if(isPremium) {
            //we know the user so we can show his profile
            AppUtils.loadAvatar(item.getUser(), h.photo);
            // The age is appended only when a birthday exists, giving text such as "Name, 29";
            // otherwise only the name is shown.
            if(item.getUser().getBirthday() != null) {
                h.nameAndAge.setText(
                        String.format("%s, %s", item.getUser().getName(), AppUtils.getAge(item.getUser().getBirthday()))
                );
            } else {
                h.nameAndAge.setText(item.getUser().getName());
            }

        } else {
            AppUser user = item.getUser();
            final ImageView imageView = h.photo;
            ColorDrawable drawable = new ColorDrawable(ParseUtils.getColor(R.color.highlight_light_ripple));

            //blurred photo if the thumbnail is available
            if(user.getAvatar() != null && !user.getAvatar().getUrl().isEmpty()) {
                RequestBuilder<Drawable> requestBuilder = ParseUtils
                        .getRequestManager()
                        .load(user.getAvatar().getUrl())
                        .placeholder(drawable)
                        .centerCrop()
                        .error(drawable);

                // Blur radius 25 with sampling 2. The colour drawable shows while the image loads
                // and again if the load fails.
                requestBuilder.apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2))).into(imageView);
            } else {
                Glide
                        .with(Application.getInstance().getApplicationContext())
                        .load(drawable)
                        .into(imageView);
            }

            //show only generic text
            h.nameAndAge.setText("");

        }

        //set actions
        h.dislikeButton.setOnClickListener(new PremiumDislikeClickListener(this, h, item));
        h.likeButton.setOnClickListener(new PremiumMatchLikeClickListener(this, h, item));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = ParseUtils.inflate(parent, R.layout.item_liked_you, parent, false);
        return new LikedYouViewHolder(root);
    }

    public static class LikedYouViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo, dislikeButton, likeButton;
        public TextView nameAndAge;
        public RelativeLayout likedPanel, dislikedPanel, panel;

        public LikedYouViewHolder(View v) {
            super(v);
            photo = (ImageView) v.findViewById(R.id.profilePhoto);
            nameAndAge = (TextView) v.findViewById(R.id.nameAndAge);
            dislikeButton = (ImageView) v.findViewById(R.id.dislikeBtn);
            likeButton = (ImageView) v.findViewById(R.id.likeBtn);
            likedPanel = (RelativeLayout) v.findViewById(R.id.liked);
            dislikedPanel = (RelativeLayout) v.findViewById(R.id.disliked);
            panel = (RelativeLayout) v.findViewById(R.id.panel);
        }
    }

}
