package app.weather.city.storage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads JSON of the given type with Gson. Gives null for a null stream, a missing or empty file
 * and for JSON that does not parse; the stream is always closed.
 */
public class JsonParser<T> {
    public static final Gson gson = new Gson();
    public final TypeToken<T> type;

    public JsonParser(TypeToken<T> type) {
        this.type = type;
    }

    public T parse(InputStream stream) {
        if (stream == null) return null;
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public T parse(File file) {
        if (file == null || !file.isFile() || file.length() == 0) return null;
        try {
            return parse(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    public T parseFile(File file) {
        return parse(file);
    }

    public T parseStream(InputStream stream) {
        return parse(stream);
    }
}
