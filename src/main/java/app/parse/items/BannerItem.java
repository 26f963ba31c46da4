package app.parse.items;

/**
 * One upsell card of the profile tab: its kind (type, e.g. "BANNER_MATCHES"), look, texts and the
 * credits it costs (count, 0 for none).
 */
public class BannerItem {
    public String type;
    public boolean premium;
    public int iconRes;
    public String title;
    public String description;
    public String ctaText;
    public int count;
}
