package app.parse.items;

/**
 * A Facebook photo album.
 */
public class AlbumItem {
    public String id;
    public String title;
}
