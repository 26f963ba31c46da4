/*
 * Reads the picture URL from the Graph JSON captured at construction and hands it to the link
 * screen's inner download task.
 */
package app.auth.listeners;

import com.garmelia.dalite.auth.FacebookLink;
import com.parse.ParseException;
import com.parse.SaveCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After the Facebook fields are saved, the Facebook picture (picture.data.url) is uploaded as the
 * avatar.
 */
public final class FacebookLinkSaveCallback implements SaveCallback {
    public final FacebookLink link;
    public final JSONObject graphData;

    public FacebookLinkSaveCallback(FacebookLink link, JSONObject graphData) {
        this.link = link;
        this.graphData = graphData;
    }

    @Override
    public void done(ParseException e) {
        String url = null;
        try {
            url = graphData.getJSONObject("picture").getJSONObject("data").getString("url");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // ImageDownloadTask is an inner class of FacebookLink, so link.new binds it to this link
        // instance before execute() starts it.
        link.new ImageDownloadTask(url).execute();
    }
}
