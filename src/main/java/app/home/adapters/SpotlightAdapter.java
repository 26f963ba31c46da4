/*
 * RecyclerView adapter for a spotlight strip of users. A row whose user has the current user's
 * objectId gets view type 0 and a header card with a credits line. Every other row gets type 1 and
 * a photo card. Header taps go to SpotlightHeaderClickListener and photo taps to
 * SpotlightPhotoClickListener, each given this adapter and the row's user.
 */
package app.home.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmelia.dalite.R;
import com.garmelia.dalite.modules.circularimageview.RoundedImage;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import java.util.Date;
import java.util.List;

public class SpotlightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final List<AppUser> users;

    public SpotlightAdapter(Activity activity, List<AppUser> users) {
        this.users = users;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The match is by objectId, so any entry equal to the current user gets the header layout,
        // wherever it sits in the list.
        if(users.get(position).getObjectId().equals(AppUser.getCurrentUser().getObjectId()))
            return 0;
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppUser user = users.get(position);
        // The holder's own view type, set when it was created, picks the branch, so it always
        // agrees with the layout that was inflated.
        if (holder.getItemViewType() == 0) {
            SpotlightHeaderViewHolder viewHolder = (SpotlightHeaderViewHolder) holder;
            // The format string is filled with the fixed value 100, not with a value read from the
            // user.
            viewHolder.creditsText.setText(String.format(activity.getString(R.string.ads_credits_amount), 100));
            viewHolder.headerLayout.setOnClickListener(new SpotlightHeaderClickListener(this, user));
        }
        else if(holder.getItemViewType() == 1) {
            SpotlightUserViewHolder viewHolder = (SpotlightUserViewHolder) holder;
            AppUtils.loadAvatar(user, viewHolder.profilePhoto);

            // The add button shows only for the current user when there is no boost expiry or the
            // expiry has already passed. Every other user's card hides it.
            if (user.getObjectId().equals(AppUser.getCurrentUser().getObjectId())) {

                // For example, an expiry one hour ahead hides the button, while an expiry one hour
                // ago, or no expiry at all, shows it.
                if (user.getBoostExpiry() != null && new Date().before(user.getBoostExpiry())) {
                    viewHolder.addButton.setVisibility(View.GONE);
                }
                else {
                    viewHolder.addButton.setVisibility(View.VISIBLE);
                }
            }
            else{
                viewHolder.addButton.setVisibility(View.GONE);
            }

            viewHolder.profilePhoto.setOnClickListener(new SpotlightPhotoClickListener(this, user));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the parent's context and attachToRoot false, because RecyclerView
        // attaches each row itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View root = inflater.inflate(R.layout.spotlight_header_view, parent, false);
            return new SpotlightHeaderViewHolder(root);
        }
        else {
            View root = inflater.inflate(R.layout.spotlight_add_user_view, parent, false);
            return new SpotlightUserViewHolder(root);
        }
    }

    /**
     * Photo card holder; addButton is the overlay that the boost check shows or hides.
     */
    public static class SpotlightUserViewHolder extends RecyclerView.ViewHolder {
        public RoundedImage profilePhoto;
        public FrameLayout addButton;

        public SpotlightUserViewHolder(View root) {
            super(root);
            profilePhoto = root.findViewById(R.id.spotlightProfilePhoto);
            addButton = root.findViewById(R.id.add_btn);
        }
    }

    /**
     * Header card holder whose layout receives the header click listener and whose text shows the
     * credits line.
     */
    public static class SpotlightHeaderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout headerLayout;
        public TextView creditsText;

        public SpotlightHeaderViewHolder(View root) {
            super(root);
            headerLayout = root.findViewById(R.id.add_new_spotlight_header);
            creditsText = root.findViewById(R.id.spotlight_credits);
        }
    }

}
