package app.parse.items;

/** An app language: its locale code (as saved in "profile_language") and its name. */
public class LanguageItem {
    public String code;
    public String name;
}
