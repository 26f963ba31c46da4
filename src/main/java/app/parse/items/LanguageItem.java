package app.parse.items;

/**
 * A language the app can be shown in: its name and its code (e.g. "en").
 */
public class LanguageItem {
    public String name;
    public String code;
}
