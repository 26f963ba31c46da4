package app.models;

/**
 * A mood the user can share: its text and the code saved in the user's "mood".
 */
public class MoodItem {
    public String title;
    public String code;
}
