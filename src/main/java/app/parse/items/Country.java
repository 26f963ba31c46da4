package app.parse.items;

/**
 * A country of the picker: ISO code ("US"), name and dial code ("+1").
 */
public class Country {
    public final String iso;
    public final String name;
    public final String dialCode;

    public Country(String iso, String name, String dialCode) {
        this.iso = iso;
        this.name = name;
        this.dialCode = dialCode;
    }
}
