package app.ui.actions;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppUtils;

import common.helpers.ParseUtils;

import com.bumptech.glide.Glide;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;

import java.util.List;

/**
 * Shows one image per path, in list order.
 */
public class PhotoListAdapter extends RecyclerView.Adapter {

    public List<String> paths;

    public PhotoListAdapter(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {

        final PhotoViewHolder pHolder = (PhotoViewHolder)holder;
        String photoPath = paths.get(pos);

        /* Animating views */
        View v = pHolder.itemView;
        // Only positions past AppUtils.lastAnimatedPosition fade in, so scrolling back does not
        // replay the animation. For example, after 0–5 are shown the value is 5: rebinding 3 does
        // nothing, while binding 6 animates and sets it to 6. The value lives in AppUtils, so a
        // new adapter starts from whatever it already holds.
        if (pos > AppUtils.lastAnimatedPosition) {
            Animation  anim = AnimationUtils.loadAnimation(Application.getContext(), android.R.anim.fade_in);
            v.startAnimation(anim);
            AppUtils.lastAnimatedPosition = pos;
        }

        Drawable background = new ColorDrawable(ParseUtils.getColor(R.color.white_alpha_15));

        // The path is loaded as the image source.
        Glide.with(Application.getContext().getApplicationContext())
                .load(photoPath)
                .placeholder(background)
                .centerCrop()
                .error(background)
                .into(pHolder.photo);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = ParseUtils.inflate(viewGroup, R.layout.photos_list_item, viewGroup, false);

        return new PhotoViewHolder(v);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo;

        public PhotoViewHolder(View v) {
            super(v);

            photo = v.findViewById(R.id.photo);
        }

    }
}
