package app.facebook.photos;

import android.util.Log;

import app.listeners.AppUtils;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import app.parse.items.ChatItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the photo grid from a response whose "data" array holds objects with a "source" URL.
 */
public final class PhotosResponseCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FaceCheckFragment fragment;

    public PhotosResponseCallback(FaceCheckFragment fragment) {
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
            ArrayList<ChatItem> pictures = new ArrayList<>();
            ChatItem panel = new ChatItem();
            panel.type = "camera";
            panel.type = "gallery";
            pictures.remove(panel);

            // Every entry must have "source". One missing key throws, and the whole batch is
            // dropped, so the grid keeps its previous list.
            for (int i = 0; i < data.length(); i++) {
                JSONObject facebookPicture = (JSONObject) data.get(i);
                ChatItem picture = new ChatItem();
                picture.url = facebookPicture.getString("source");
                pictures.add(picture);
            }
            this.fragment.setLoading(false, true);
            // The list is replaced, not appended, so the grid shows only this batch. An empty
            // "data" array clears it.
            this.fragment.photos.clear();
            this.fragment.photos.addAll(pictures);
            this.fragment.adapter.notifyDataSetChanged();
            // Reset the pending position of the layout manager and lay it out again
            this.fragment.layoutManager.scrollToPositionWithOffset(0, 0);
        } catch (JSONException ex) {
            ex.printStackTrace();
            // On a failed or malformed response, both the fragment's loading state and the global
            // loading indicator are cleared.
            this.fragment.setLoading(false, false);
            AppUtils.hideLoading(this.fragment.getActivity());
        }
    }
}
