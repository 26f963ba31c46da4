/*
 * Receives a photo loaded for one slider page, hands the drawable back to Glide to show it in that
 * holder's image view, and hides the page's spinner. The spinner is also hidden when the load is
 * cleared, so it does not stay visible after a request is cancelled.
 */
package app.home.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;

public class PhotoLoadTarget extends CustomTarget<Drawable> {
    public final PhotoSliderAdapter adapter;
    public final PhotoSliderAdapter.SliderViewHolder viewHolder;

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

        Activity activity = adapter.activity;
        // Fails fast with a null-pointer exception if the adapter has no activity by the time the
        // load finishes.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        Glide.with(activity)
                .load(resource)
                .into(viewHolder.photo);

        viewHolder.progressBar.setVisibility(View.GONE);



    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        viewHolder.progressBar.setVisibility(View.GONE);
    }

    public PhotoLoadTarget(PhotoSliderAdapter adapter, PhotoSliderAdapter.SliderViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
}
