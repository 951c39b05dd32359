package weather.sdk.core.util;

/**
 * Logging switches of the data library.
 */
public class LogSettings {
    public static class Flags {
        public static boolean debug = false;
    }
}
