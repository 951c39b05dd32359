package app.weather.city.data;

/**
 * A single value that may be replaced; writers synchronize on the holder.
 */
public class ValueHolder<T> {
    public T value;

    public T get() {
        synchronized (this) {
            return value;
        }
    }
}
