/*
 * Binds DailyPushItem entries to rows of a RecyclerView list. onCreateViewHolder inflates the
 * dialog_daily_push_item layout with the inflater given to the constructor. onBindViewHolder then
 * looks up the row's icon and two text views by id and fills them from the item at that position
 * in the inherited items list.
 */
package app.push.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ViewGroupUtilsApi14;

import app.weather.model.DailyPushItem;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.SimpleDataAdapter;
import app.ui.util.ViewUtils;

import weather.radar.live.pro.R;

public class DailyPushAdapter extends SimpleDataAdapter<DailyPushItem> {

    /**
     * Kept from construction so that every row created later is inflated with the same inflater.
     */
    public final LayoutInflater inflater;

    public DailyPushAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemViewHolder itemHolder = holder;
        AppCompatImageView imageView = (AppCompatImageView) itemHolder.getView(R.id.dialog_daily_push_item_iv_icon);
        TextView textView1 = (AppCompatTextView) itemHolder.getView(R.id.dialog_daily_push_item_tv_key);
        TextView textView2 = (AppCompatTextView) itemHolder.getView(R.id.dialog_daily_push_item_tv_value);

        DailyPushItem item = this.items.get(position);
        imageView.setImageDrawable(itemHolder.getDrawable(item.icon));
        // Tints the icon with base_dialog_text_color, resolved through the row view's own
        // resources, on top of the drawable's own colors.
        imageView.setColorFilter(itemHolder.itemView.getResources().getColor(R.color.base_dialog_text_color));

        textView1.setText(item.key);
        textView2.setText(ViewGroupUtilsApi14.formatItem(item));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is never read, so every row is built from the same layout.
        View root = ViewUtils.inflate(this.inflater, parent, R.layout.dialog_daily_push_item);
        return new ItemViewHolder(root);
    }
}
