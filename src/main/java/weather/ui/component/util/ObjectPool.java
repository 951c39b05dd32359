package weather.ui.component.util;

/**
 * Base of the pools that make pager items on demand. create() builds one item; the size is the
 * most items the pool is meant to keep.
 */
public abstract class ObjectPool {
    public int maxSize = 1;

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public abstract Object create();
}
