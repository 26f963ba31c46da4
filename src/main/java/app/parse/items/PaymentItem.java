package app.parse.items;

/**
 * One page of the payments carousel: kind "NORMAL" tells what the credits buy ("you need
 * highlight subtitle"), kind "PREMIUM" a premium feature (subtitle).
 */
public class PaymentItem {
    public String title;
    public int iconRes;
    public String kind;
    public String highlight;
    public String subtitle;
}
