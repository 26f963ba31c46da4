package app.parse.items;

/**
 * A tile of a photo picker: the "camera" or "gallery" tile, or a photo at url.
 */
public class ChatItem {

    public String type;
    public String url;
    public boolean selected;

    public String getType() {
        return type;
    }

    public String getPath() {
        return url;
    }
}
