package app.parse.items;

/** An upsell banner of the profile: its type ("BANNER_…"), look, texts and credit cost. */
public class BannerItem {
    public String type;
    public boolean premium;
    public int iconRes;
    public String title;
    public String description;
    public String buttonText;
    public int cost;
}
