package app.parse.items;

/** A photo album: its id and its name. */
public class AlbumItem {
    public String id;
    public String name;
}
