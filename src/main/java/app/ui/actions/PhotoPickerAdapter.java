/*
 * Shows a photo picker for chat: a camera cell at position 0, a gallery cell at position 1, and
 * the remaining ChatItems as photo cells. getItemViewType chooses the cell kind the same way for
 * creating and for binding. Each bind attaches a new click listener made from this adapter and,
 * for photos, from the item itself; images load with Glide.
 */
package app.ui.actions;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.helpers.ParseUtils;
import app.parse.items.ChatItem;

import com.bumptech.glide.Glide;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;

import java.util.ArrayList;

public class PhotoPickerAdapter extends RecyclerView.Adapter{

    public ArrayList<ChatItem> items;
    public Activity activity;

    public PhotoPickerAdapter(Activity activity, ArrayList<ChatItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        ChatItem item = items.get(position);

        // The type depends on both position and item type. A camera item anywhere but position 0,
        // or a gallery item anywhere but position 1, gets type 2 and is shown as a photo.
        if(position == 0 && item.getType().equals("camera")){
            return 0;
        }

        if(position == 1 && item.getType().equals("gallery")){
            return 1;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {

        final PhotoPickerViewHolder pholder = (PhotoPickerViewHolder)holder;
        ChatItem item = items.get(pos);
        Drawable background = new ColorDrawable(ParseUtils.getColor(R.color.white_alpha_15));

        switch (getItemViewType(pos)) {
            case 0:
                pholder.container.setOnClickListener(new CameraCaptureListener(this));
                break;
            case 1:
                pholder.container.setOnClickListener(new GalleryClickListener(this));
                break;
            case 2:

                // A new listener on every bind carries the item for this position, so a recycled
                // holder never clicks through to the item it showed before.
                pholder.container.setOnClickListener(new ChatClickListener(this, item));
                Glide.with(Application.getContext().getApplicationContext())
                        .load(item.getPath())
                        .placeholder(background)
                        .centerCrop()
                        .error(background)
                        .into(pholder.photo);
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        PhotoPickerViewHolder pHolder = null;

        switch (viewType){

            case 0:

               view = ParseUtils.inflate(viewGroup, R.layout.photos_camera_item, viewGroup, false);
               pHolder = new PhotoPickerViewHolder(view);
                break;

            case 1:

                view = ParseUtils.inflate(viewGroup, R.layout.photos_gallery_item, viewGroup, false);
                pHolder = new PhotoPickerViewHolder(view);
                break;

            case 2:

                view = ParseUtils.inflate(viewGroup, R.layout.photos_item_chat, viewGroup, false);
                pHolder = new PhotoPickerViewHolder(view);
                break;
        }

        // null is returned only for a view type outside 0 to 2, which getItemViewType never
        // returns.
        return pHolder;
    }

    /**
     * Unlike the grid's holder, it sets no listener itself; binding attaches one per position.
     */
    public static class PhotoPickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo;
        public RelativeLayout container;

        public PhotoPickerViewHolder(View v) {
            super(v);

            container = v.findViewById(R.id.layout_photo_item);
            photo = v.findViewById(R.id.photo);
        }

    }
}
