package app.home.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Objects;

/**
 * Receives the loaded photo for one slider page, puts it into that page's image view and hides the
 * page's spinner.
 */
public class PhotoLoadTarget extends c.d.a.p.h.c_2 {
    public final PhotoSliderAdapter adapter;
    public final PhotoSliderAdapter.SliderViewHolder viewHolder;

    @Override
    public void b(Object o, c.d.a.p.i.b_2 transition) {
        Drawable resource = (Drawable) o;

        Activity activity = adapter.activity;
        // Throws when the adapter's activity is null, so no load starts before attach or after
        // destroy.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        ((c.d.a.g_2) c.d.a.b_2
                .b(activity).j.b(activity)
                .m(resource)
                .h())
                .z(viewHolder.photo);

        viewHolder.progressBar.setVisibility(View.GONE);



    }

    @Override
    public void g(Drawable drawable) {
        // This callback also hides the spinner, so the page does not stay in its loading state.
        viewHolder.progressBar.setVisibility(View.GONE);
    }

    public PhotoLoadTarget(PhotoSliderAdapter adapter, PhotoSliderAdapter.SliderViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
}
