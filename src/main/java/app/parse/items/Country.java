package app.parse.items;

/** A country of the phone-number picker: name, dial code and ISO code. */
public class Country {
    public String name;
    public String code;
    public String iso;
}
