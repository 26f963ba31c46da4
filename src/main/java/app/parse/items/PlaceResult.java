package app.parse.items;

/** A place a search found: its id, to fetch it by, its name and its address. */
public class PlaceResult {
    public String id;
    public String name;
    public String address;
}
