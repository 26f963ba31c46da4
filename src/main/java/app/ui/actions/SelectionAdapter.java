/*
 * Shows album names in a spinner-style list. Both the closed view and the drop-down rows come from
 * bindView.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garmelia.dalite.R;

import java.util.List;

import app.parse.items.AlbumItem;

public class SelectionAdapter extends ArrayAdapter<AlbumItem> {

    public SelectionAdapter(Activity context, int resource, int textViewResourceId,
                            List<AlbumItem> items) {
        super(context, resource, textViewResourceId, items);
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return this.bindView(convertView, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.bindView(convertView, position);
    }

    /**
     * Reuses a given row and its tagged holder, or inflates a new row and tags it, then sets the
     * label to the item's name.
     */
    public final View bindView(View row, int position) {
        AlbumItem item = getItem(position);
        ItemHolder holder;
        if (row == null) {
            holder = new ItemHolder();
            final LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent, so layout parameters from the parent are not
            // applied.
            row = inflater.inflate(R.layout.fb_album_item, null, false);
            holder.label = row.findViewById(R.id.text1);
            row.setTag(holder);
        } else {
            holder = (ItemHolder) row.getTag();
        }
        holder.label.setText(item.name);

        return row;
    }

    /**
     * Caches the label view so that reused rows skip the lookup.
     */
    private class ItemHolder {
        private TextView label;
    }
}
