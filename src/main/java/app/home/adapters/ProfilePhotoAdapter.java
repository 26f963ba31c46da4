/*
 * Binds each picture's file URL into a square cell through Glide, using a pale colour drawable as
 * placeholder and error image, or the colour alone when the URL is empty. Loads use the
 * application context, so they are not bound to the activity's lifecycle. The activity and user
 * fields are not read during binding.
 */
package app.home.adapters;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import common.helpers.ParseUtils;
import app.parse.models.AppUser;
import app.parse.models.Picture;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;
import com.garmelia.dalite.modules.squareViews.SquareImageView;

import java.util.List;

/**
 * Shows a user's photos as a grid of square cells. Each tap passes the cell position to
 * PhotoItemClickListener.
 */
public class ProfilePhotoAdapter extends RecyclerView.Adapter {
    public List<Picture> photos;
    public Activity activity;
    public AppUser user;

    public ProfilePhotoAdapter(Activity activity, List<Picture> photos, AppUser user) {
        this.photos = photos;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ParseUtils.inflate(parent, R.layout.list_item_my_profile_photo, parent, false);
        return new PhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

        // Every picture is expected to have a file here, because the URL is read from it directly.
        String url = photos.get(position).getFile().getUrl();

        final SquareImageView imageViewPhoto =
                photoHolder.photo;
        ColorDrawable drawable = new ColorDrawable(ParseUtils.getColor(R.color.highlight_light_ripple));
        // An empty URL loads the colour drawable itself, so the cell gets a fill instead of
        // keeping a recycled holder's photo.
        if(!url.isEmpty()) {
            Glide.with(Application
                    .getInstance().getApplicationContext())
                    .load(url)
                    .placeholder(drawable)
                    .centerCrop()
                    .error(drawable)
                    .into(imageViewPhoto);
        } else {
            Glide
                    .with(Application.getInstance().getApplicationContext())
                    .load(drawable)
                    .into(imageViewPhoto);
        }

        // The position is fixed when the cell binds, so the list must be rebound after it changes
        // for taps to match the right picture.
        photoHolder.photo.setOnClickListener(new PhotoItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public SquareImageView photo;


        public PhotoViewHolder(View v) {
            super(v);
            photo = (SquareImageView)v.findViewById(R.id.photo_photo);
        }

    }

}
