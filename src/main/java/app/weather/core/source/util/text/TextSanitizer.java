package app.weather.core.source.util.text;

/**
 * Cleans provider text for display: collapses runs of white space and trims the ends.
 */
public class TextSanitizer {
    public static String sanitize(String text) {
        if (text == null) return null;
        return text.replaceAll("\\s+", " ").trim();
    }
}
