/*
 * Turns the Graph API albums reply into AlbumItem entries and shows them in the fragment's album
 * list. onCompleted reads the "data" array and builds one item per album from its "id" and "name".
 * It then makes the album view visible and installs a SelectionAdapter over the list on the
 * fragment. A missing graph object or a malformed entry throws JSONException, which clears the
 * fragment's loading state and the global loading indicator instead.
 */
package app.facebook.photos;

import android.util.Log;
import android.view.View;

import app.listeners.AppUtils;
import app.parse.items.AlbumItem;
import app.ui.actions.SelectionAdapter;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.garmelia.dalite.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * the albums response call back
 */
public final class AlbumsResponseCallback implements GraphRequest.GraphJSONObjectCallback {
    /**
     * Fragment that owns albumsView and albumAdapter; the callback writes into both.
     */
    public final FaceCheckFragment fragment;

    public AlbumsResponseCallback(FaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        JSONObject graphObject = response.getJSONObject();
        try {
            // A failed request carries no graph object; it takes the malformed-response path below.
            if (graphObject == null) throw new JSONException("no graph object");
            Log.i("FB PHOTOS", graphObject.getJSONArray("data").toString());
            JSONArray data = graphObject.getJSONArray("data");
            ArrayList<AlbumItem> albums = new ArrayList<>();

            // Each pass adds an album to the same list and builds a new adapter over it, so the
            // adapter set last holds every album. An empty "data" array leaves the view's
            // visibility and adapter untouched.
            for (int i = 0; i < data.length(); i++) {
                JSONObject facebookAlbum = (JSONObject) data.get(i);
                AlbumItem album = new AlbumItem();
                // getString throws JSONException when "id" or "name" is missing; the loop stops
                // there and the view keeps the adapter set before that entry.
                album.id = facebookAlbum.getString("id");
                album.name = facebookAlbum.getString("name");
                albums.add(album);

                this.fragment.albumsView.setVisibility(View.VISIBLE);

                SelectionAdapter albumAdapter = new SelectionAdapter(this.fragment.getActivity(),
                        R.layout.fb_album_item, R.id.title, albums);
                this.fragment.albumAdapter = albumAdapter;

                this.fragment.albumsView.setAdapter(albumAdapter);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            // Both flags are cleared because no album list will arrive to end the spinner.
            this.fragment.setLoading(false, false);
            AppUtils.hideLoading(this.fragment.getActivity());
        }
    }
}
