// Stand-in for the maker's ad SDK: one ad network source. The stand-in has none.
package ads.promotion.sdk.core.source;

import android.content.Context;

public interface AdSource {
    void init(Context context);
}
