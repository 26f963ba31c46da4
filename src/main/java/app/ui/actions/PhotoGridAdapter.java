/*
 * Shows a grid of ChatItem photos whose first two cells may be camera and gallery entries, and
 * tracks which photos are selected. getItemViewType picks one of three cell kinds from position
 * and item type. onCreateViewHolder inflates the matching layout. onBindViewHolder gives camera
 * and gallery cells their own click listeners, while photo cells load the image and show a
 * checkbox. Selection state lives in each ChatItem's selected flag, which the holder's
 * updateCheckbox writes back whenever it redraws the checkbox.
 */
package app.ui.actions;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import common.helpers.ParseUtils;
import app.facebook.photos.FaceCheckFragment;
import app.facebook.photos.PickerClickListener;
import app.parse.items.ChatItem;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;

import java.util.ArrayList;

public class PhotoGridAdapter extends RecyclerView.Adapter {

    public Fragment fragment;
    public ArrayList<ChatItem> items;
    public PhotoItemViewHolder.OnItemClickListener itemClickListener;
    public PhotoItemViewHolder.OnItemDeselectListener deselectListener;

    public PhotoGridAdapter(PhotoItemViewHolder.OnItemClickListener itemClickListener, PhotoItemViewHolder.OnItemDeselectListener deselectListener, Fragment fragment, ArrayList<ChatItem> items) {
        this.itemClickListener = itemClickListener;
        this.deselectListener = deselectListener;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        ChatItem item = items.get(position);

        // A cell counts as camera or gallery only at its fixed position. For items camera,
        // gallery, photo the types are 0, 1, 2, but a gallery item at position 0 gets type 2 and
        // is drawn as a photo.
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

        final PhotoItemViewHolder pholder = (PhotoItemViewHolder)holder;
        ChatItem item = items.get(pos);
        Drawable background = new ColorDrawable(ParseUtils.getColor(R.color.white_alpha_15));

        switch (getItemViewType(pos)) {
            case 0:
                // Setting a listener here replaces the ToggleClickListener that the holder's
                // constructor put on the container, so camera and gallery cells do not toggle
                // selection.
                pholder.container.setOnClickListener(new ImageCaptureListener(this));
                break;
            case 1:
                // The cast requires fragment to be a FaceCheckFragment whenever a gallery item
                // sits at position 1; any other Fragment makes it throw ClassCastException.
                pholder.container.setOnClickListener(new PickerClickListener((FaceCheckFragment) fragment));
                break;
            case 2:

                // The item's path is loaded as the image source.
                ParseUtils.getRequestManager()
                        .load(item.getPath())
                        .placeholder(background)
                        .centerCrop()
                        .error(background)
                        .into(pholder.photo);

                pholder.selectionIcon.setVisibility(View.VISIBLE);
                pholder.container.setBackgroundColor(Application.getContext().getResources().getColor(R.color.white_alpha_15));
                // item must be assigned before updateCheckbox, which writes the selected flag
                // through this field; a fresh holder would otherwise have no item yet.
                pholder.item = item;
                boolean checked = item.selected;
                pholder.updateCheckbox(checked);
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        PhotoItemViewHolder pHolder = null;

        switch (viewType){

            case 0:

               view = ParseUtils.inflate(viewGroup, R.layout.photos_camera_item, viewGroup, false);
               pHolder = new PhotoItemViewHolder(view, itemClickListener, deselectListener);
                break;

            case 1:

                view = ParseUtils.inflate(viewGroup, R.layout.photos_gallery_item, viewGroup, false);
                pHolder = new PhotoItemViewHolder(view, itemClickListener, deselectListener);
                break;

            case 2:

                view = ParseUtils.inflate(viewGroup, R.layout.photos_item, viewGroup, false);
                pHolder = new PhotoItemViewHolder(view, itemClickListener, deselectListener);
                break;
        }

        // Stays null only for a view type outside 0 to 2, which getItemViewType never returns.
        return pHolder;
    }

    public static class PhotoItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo, selectionIcon;
        public RelativeLayout container;
        public ChatItem item;

        public OnItemClickListener clickListener;
        public OnItemDeselectListener deselectListener;

        public PhotoItemViewHolder(View v, OnItemClickListener clickListener, OnItemDeselectListener deselectListener) {
            super(v);

            this.clickListener = clickListener;
            this.deselectListener = deselectListener;
            container = v.findViewById(R.id.layout_photo_item);
            photo = v.findViewById(R.id.photo);
            selectionIcon = v.findViewById(R.id.selection);

            // The listener is given the holder itself rather than an item, so it can reach
            // whatever item the holder is bound to when the click happens.
            container.setOnClickListener(new ToggleClickListener(this));
        }

        public interface OnItemClickListener {
            void onItemSelected(ChatItem item);
        }

        public interface OnItemDeselectListener {
            void onItemDeselected(ChatItem item);
        }

        /**
         * Sets the icon and copies the state into item.selected, so the next bind of this item
         * shows the same state. item must already be set.
         */
        public void updateCheckbox(boolean checked) {
            if (checked) {
                selectionIcon.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                selectionIcon.setImageResource(R.drawable.ic_checkbox_unchecked);
            }

            this.item.selected = checked;
        }
    }
}
