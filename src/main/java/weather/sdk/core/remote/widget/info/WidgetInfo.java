package weather.sdk.core.remote.widget.info;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * One kind of home-screen widget, named by its provider class.
 */
public abstract class WidgetInfo {
    public final Class<?> providerClass;

    public WidgetInfo(Class<?> providerClass) {
        this.providerClass = providerClass;
    }

    /**
     * Asks the provider to redraw all its widgets.
     */
    public void update(Context context) {
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, providerClass));
        if (ids.length == 0) {
            return;
        }
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setClass(context, providerClass);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }
}
