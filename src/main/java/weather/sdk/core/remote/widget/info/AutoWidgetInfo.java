package weather.sdk.core.remote.widget.info;

/**
 * The resizable widget kind (providers extending BaseWidgetAuto).
 */
public class AutoWidgetInfo extends WidgetInfo {
    public AutoWidgetInfo(Class<?> providerClass) {
        super(providerClass);
    }
}
