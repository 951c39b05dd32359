package weather.sdk.core.remote.widget.info;

/**
 * The 5x2 widget kind (providers extending BaseWidget5x2Styles).
 */
public class Widget5x2Info extends WidgetInfo {
    public Widget5x2Info(Class<?> providerClass) {
        super(providerClass);
    }
}
