// Stand-in for the maker's promotion SDK: receives the promoted-app list.
package promo.sdk.core.main;

import java.util.ArrayList;

public interface AppListListener {
    boolean onLoaded(ArrayList<AdItem> items);
}
