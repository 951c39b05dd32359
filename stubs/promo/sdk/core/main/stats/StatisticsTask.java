// Stand-in for the maker's promotion SDK statistics upload: uploads nothing.
package promo.sdk.core.main.stats;

import android.app.Activity;
import android.content.SharedPreferences;

public class StatisticsTask implements Runnable {
    public StatisticsTask(Statistics statistics, Activity activity, SharedPreferences defaultPrefs, SharedPreferences statsPrefs) {
    }

    @Override
    public void run() {
    }
}
