/*
 * Pages through pictures shown full size, one per item. Binding shows the holder's spinner and
 * starts a Glide load of the picture URL into a PhotoLoadTarget, which displays the result and
 * hides the spinner. A tap on the photo runs BackClickListener with this adapter. The activity
 * field is read both here and by the target, so it must stay non-null while loads run.
 */
package app.home.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import common.helpers.ParseUtils;
import app.parse.models.Picture;

import com.garmelia.dalite.R;

import java.util.List;
import java.util.Objects;

public class PhotoSliderAdapter extends RecyclerView.Adapter {
    /**
     * PhotoLoadTarget reads this field when each load finishes, not when the load starts.
     */
    public Activity activity;
    public List<Picture> photos;

    public PhotoSliderAdapter(Activity activity, List<Picture> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ParseUtils.inflate(parent, R.layout.item_photo_viewer, parent, false);
        return new SliderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SliderViewHolder sliderViewHolder = (SliderViewHolder) holder;

        // Shown again on every bind because an earlier target may have hidden it on this recycled
        // holder.
        sliderViewHolder.progressBar.setVisibility(View.VISIBLE);

        Picture picture = photos.get(position);

        Activity activity = this.activity;
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");

        // The load goes into a custom target instead of straight into the image view, so the
        // spinner is handled by PhotoLoadTarget.
        Glide.with(activity).load(picture.getFile().getUrl()).into(new PhotoLoadTarget(this,sliderViewHolder));

        sliderViewHolder.photo.setOnClickListener(new BackClickListener(this));

    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
    }

    public static class SliderViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo;
        public ProgressBar progressBar;

        public SliderViewHolder(View v) {

            super(v);

            photo = (ImageView) v.findViewById(R.id.image_slider);
            progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);

        }

    }


}
