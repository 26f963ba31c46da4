/*
 * Lists place results as rows showing each address. Tapping a row hands that PlaceResult to a
 * PlaceFetchClickListener together with this adapter.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.helpers.ParseUtils;
import app.parse.items.PlaceResult;

import com.garmelia.dalite.R;

import java.util.List;

public class PlacesAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<PlaceResult> places;

    public PlacesAdapter(Activity activity, List<PlaceResult> places) {
        this.places = places;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {

        final PlaceViewHolder pHolder = (PlaceViewHolder)holder;
        PlaceResult place = places.get(pos);
        pHolder.addressText.setText(place.address);
        // The listener is rebuilt on each bind so it carries the place at this position; a
        // recycled row never keeps the previous place.
        pHolder.layout.setOnClickListener(new PlaceFetchClickListener(this, place));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = ParseUtils.inflate(viewGroup, R.layout.item_places, viewGroup, false);
        return new PlaceViewHolder(view);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to the adapter that created it.
     * It only caches the row layout and the address text.
     */
    public class PlaceViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public TextView addressText;

        public PlaceViewHolder(View holder) {
            super(holder);

            layout = holder.findViewById(R.id.place_layout);
            addressText = holder.findViewById(R.id.place_address);
        }
    }
}
