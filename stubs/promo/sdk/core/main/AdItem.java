// Stand-in for the maker's promotion SDK: a promoted-app record.
package promo.sdk.core.main;

public class AdItem {
    public String packageName;
    public String title;
    public String subtitle;
    public String description;
}
