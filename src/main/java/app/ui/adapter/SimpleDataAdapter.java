/*
 * Fixes the view holder type to ItemViewHolder, so subclasses choose only the data type.
 */
package app.ui.adapter;

public abstract class SimpleDataAdapter<DATA>
        extends DataListAdapter<DATA, ItemViewHolder> {
}
