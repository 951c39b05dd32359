// Stand-in for the maker's promotion / rate SDK state (one class for the imports under
// promo.sdk.core.main, app.promotion, gift.sdk.ads.core and promotion.app.rate.core): no promoted
// apps, no downloads; nobody is premium or ad-free unless a test sets the flags.
package promo.sdk.core.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import net.fenvaro.android.xmlparser.update.UpdateManager;

import java.util.ArrayList;

import promo.sdk.core.main.stats.Statistics;

/**
 * All state is public and static; isAdFree, isVip and isAdRemoved just return their flags, rating
 * counts as complete only once preferences is set and holds RATE_COMPLETED true, and the loaders,
 * download and showAdItem do nothing.
 */
public class AdUtils {
    public static final String TAG = "AdUtils";
    public static boolean initialized, launchTasksDone, dialogShowing;
    public static SharedPreferences preferences;
    public static int configMode, appOpenTimes, startDialogTimes, playIconIndex, exitDialogShowedCount, appCount;
    public static String countryPath, appListPath, iconDir, flashImageDir, imageHost = "";
    public static ArrayList<AdItem> promotionApps, startApps, exitApps;
    public static ArrayList<AdItem> adItems = new ArrayList<>();
    public static ArrayList<AdItem> giftItems = new ArrayList<>();
    public static ArrayList<AdItem> menuAdItems = new ArrayList<>();
    public static int adIndex, menuRefreshCount, menuAdIndex;
    public static UpdateManager updateManager;
    public static final Statistics statistics = new Statistics();

    /** Premium / ad-free states; only a test may set them. */
    public static boolean vip, adFree, adRemoved;

    public static void setAppList(ArrayList<AdItem> items) {
        promotionApps = items;
    }

    public static int getNewAppCount() {
        return 0;
    }

    public static void loadAppList(Application app, String dir, AppListListener listener) {
    }

    public static boolean isAdFree(Context context) {
        return adFree;
    }

    public static boolean isVip(Context context) {
        return vip;
    }

    public static boolean isAdRemoved(Context context) {
        return adRemoved;
    }

    public static boolean isGiftOnly(Context context) {
        return false;
    }

    public static boolean isRateCompleted(Context context) {
        return preferences != null && preferences.getBoolean("RATE_COMPLETED", false);
    }

    public static boolean shouldShowRateDialog(Context context) {
        return !isRateCompleted(context);
    }

    public static void download(Activity activity, String pkg, String referrer) {
    }

    public static String getUtmSourceSuffix() {
        return "";
    }

    public static void showAdItem(Activity activity, AdItem item, View root, ImageView icon, TextView title, int index) {
    }
}
