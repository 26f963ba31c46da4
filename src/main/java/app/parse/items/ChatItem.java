package app.parse.items;

/**
 * One tile of the photo picker grid: the camera or gallery tile (by type), or a photo (by url, a
 * web address or a file path) and whether it is selected.
 */
public class ChatItem {
    public String type = "";
    public String url;
    public boolean selected;

    public String getType() {
        return type;
    }

    public String getPath() {
        return url;
    }
}
