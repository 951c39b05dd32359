/*
 * Handles a tap on a life index row by filling the detail panel from the tapped entry, recording
 * the row's icon as the animation source and starting the expand animation.
 */
package app.lifeindex.scene;

import android.view.View;

import app.weather.model.LifeIndex;
import app.res.drawable.IdRes;
import app.ui.adapter2.LayerViewHolder;

public class LifeIndexItemClickListener implements LayerViewHolder.LayerClickListener {
    public final LifeIndexSceneHelper owner;

    public LifeIndexItemClickListener(LifeIndexSceneHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(LayerViewHolder holder) {
        // Taps while expanded, mid-animation or inactive are ignored, so a second tap cannot
        // restart the animation.
        if (owner.expanded || owner.expandAnimation.animator.isRunning()
                || !owner.active)
            return;
        owner.expanded = true;
        LifeIndex info = (LifeIndex) holder.item;
        owner.views.detailIcon.setImageResource(info.iconRes);
        owner.views.detailKey.setText(info.title);
        owner.views.detailValue.setText(info.value);
        owner.views.detailDes.setText(info.description);
        // Stopping the scroll keeps the row icon still while the detail icon animates from it.
        owner.views.recyclerView.stopScroll();
        if (owner.expandedView != null)
            owner.expandedView.setVisibility(View.VISIBLE);
        owner.expandedView = holder.findView(IdRes.base_view_life_index_item_iv_icon);
        owner.expandAnimation.animator.start();
    }
}
