/*
 * Builds and drives the life index page: it inflates the layout into the parent, binds its views,
 * and lists the chosen city's entries whose time lies within the DAY span before now. Tapping a
 * row fills a detail panel and runs an animation that grows the detail icon out of the row's icon
 * while the detail texts fade in and the list fades out; back reverses it. The expanded flag,
 * expandedView and items are shared by the adapter, click listener, animator listeners and back
 * callback. onEnter registers the back callback, and onExit ends any running animation and removes
 * it.
 */
package app.lifeindex.scene;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.model.LifeIndex;
import app.res.drawable.IdRes;
import app.res.drawable.LayoutRes;
import app.weather.city.StringResourceIds;
import app.res.drawable.AppContext;
import weather.lib.kit.ui.databinding.SceneViews;
import weather.base.ui.cards.view.MapCardHelper;
import weather.lib.kit.ui.widget.ExpandAnimator;
import app.ui.util.DailyItemAdapter;
import app.ui.adapter2.LayerViewHolder;
import app.ui.adapter2.VisibilityController;

import java.util.ArrayList;
import java.util.Objects;
import androidx.transition.ViewGroupUtilsApi14;

/**
 * 生活指数卡片
 */
public class LifeIndexSceneHelper extends MapCardHelper {
    public final SceneViews views;
    public final FragmentActivity activity;
    public final DailyItemAdapter itemFactory;
    /**
     * Icon view of the tapped row that the detail icon animates from and back to; it is hidden
     * while the animation runs and shown again at its end.
     */
    public View expandedView;
    /**
     * City id used both to look up data in refreshList and to filter onUpdate events.
     */
    public int locationIndex;
    public int textColor, accentColor;

    public final ExpandAnimator expandAnimation = new ExpandAnimator();
    public boolean expanded = false;
    /**
     * Detail text views whose alpha follows the animation progress and whose final visibility
     * follows expanded.
     */
    public final VisibilityController fadeViews = new VisibilityController();
    public float fontScale = 1;
    /**
     * Rows shown by the adapter; it is also the old list read by LifeIndexDiffCallback, so it may
     * be replaced only after a diff is calculated.
     */
    public final ArrayList<LifeIndex> items = new ArrayList<>();
    public final RecyclerView.Adapter<LayerViewHolder> adapter = new RecyclerView.Adapter<LayerViewHolder>() {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull LayerViewHolder holder, int position) {
            LifeIndex e = items.get(position);
            // Keeps the bound entry on the holder so the click listener can read it back.
            holder.item = e;

            final AppCompatImageView iconView = (AppCompatImageView) holder.findView(IdRes.base_view_life_index_item_iv_icon);
            final AppCompatTextView keyTextView = (AppCompatTextView) holder.findView(IdRes.base_view_life_index_item_tv_key);
            final AppCompatTextView valueTextView = (AppCompatTextView) holder.findView(IdRes.base_view_life_index_item_tv_value);

            iconView.setImageResource(e.iconRes);
            keyTextView.setText(e.title);
            valueTextView.setText(e.value);
        }

        @NonNull
        @Override
        public LayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = itemFactory.createView();
            final LayerViewHolder holder = new LayerViewHolder(view);
            // Each holder gets its own listener, all of them sharing this helper's state.
            holder.setClickListener(new LifeIndexItemClickListener(LifeIndexSceneHelper.this));

            final AppCompatTextView keyTextView = (AppCompatTextView) holder.findView(IdRes.base_view_life_index_item_tv_key);
            final AppCompatTextView valueTextView = (AppCompatTextView) holder.findView(IdRes.base_view_life_index_item_tv_value);
            // Size and color are set once per created holder from the style last given to
            // applyStyle; for example fontScale 1.2 gives 15.6 dip keys and 18 dip values.
            keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * fontScale);
            valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fontScale);
            keyTextView.setTextColor(accentColor);
            valueTextView.setTextColor(textColor);
            return holder;
        }
    };

    public LifeIndexSceneHelper(ViewGroup parent) {
        // The back callback is registered with the activity as lifecycle owner, so any other
        // context is rejected.
        if (parent.getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) parent.getContext();
        } else {
            throw new IllegalArgumentException("_LifeIndexSceneHelper:parent.getContext()必须是FragmentActivity，实际="
                    + parent.getContext());
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        View root = inflater.inflate(LayoutRes._base_view_life_index_page, parent, false);
        // inflate with attachToRoot false does not attach the root, so it is added to the parent
        // here.
        parent.addView(root);

        // Look up the page's views; the first missing one is reported by its resource name
        int id;
        SceneViews found = null;
        bind:
        {
            id = IdRes.base_life_index_detail_iv_icon;
            AppCompatImageView detailIcon = root.findViewById(id);
            if (detailIcon == null) break bind;
            id = IdRes.base_life_index_detail_tv_des;
            AppCompatTextView detailDes = root.findViewById(id);
            if (detailDes == null) break bind;
            id = IdRes.base_life_index_detail_tv_key;
            AppCompatTextView detailKey = root.findViewById(id);
            if (detailKey == null) break bind;
            id = IdRes.base_life_index_detail_tv_value;
            AppCompatTextView detailValue = root.findViewById(id);
            if (detailValue == null) break bind;
            id = IdRes.base_life_index_ProgressBar;
            ContentLoadingProgressBar progressBar = root.findViewById(id);
            if (progressBar == null) break bind;
            id = IdRes.base_life_index_RecyclerView;
            RecyclerView recyclerView = root.findViewById(id);
            if (recyclerView == null) break bind;
            id = IdRes.guidelineCenter;
            Guideline guideline = root.findViewById(id);
            if (guideline == null) break bind;
            found = new SceneViews((_HelperRootView) root, detailIcon, detailDes, detailKey, detailValue,
                    progressBar, recyclerView, guideline);
        }
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        views = found;
        // The layout root must be a _HelperRootView, as it was already cast for SceneViews.
        bindRoot((_HelperRootView) root);
        views.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        itemFactory = new DailyItemAdapter(LayoutRes._base_view_life_index_page_item,
                views.recyclerView, 10);
        // With no item animator, the updates that refreshList dispatches apply without row
        // animations.
        views.recyclerView.setItemAnimator(null);
        views.recyclerView.setAdapter(adapter);

        fadeViews.views.add(views.detailKey);
        fadeViews.views.add(views.detailValue);
        fadeViews.views.add(views.detailDes);

        // At progress 0 the detail icon is scaled and moved to cover the row icon; at progress 1
        // it sits at its own size and place.
        expandAnimation.setup(new ExpandAnimator.UpdateListener() {
            public final float[] viewCenter = new float[2];
            public final float[] rootCenter = new float[2];

            @Override
            public void onProgress(float progress) {
                if (expandedView != null) {
                    computeCenter(expandedView, viewCenter);
                    computeCenter(views.detailIcon, rootCenter);
                    // Example: a 40 px row icon and an 80 px detail icon give sx 0.5, so the scale
                    // runs from 0.5 at progress 0 to 1 at progress 1.
                    float sx = (float) expandedView.getWidth() / views.detailIcon.getWidth();
                    float sy = (float) expandedView.getHeight() / views.detailIcon.getHeight();
                    // Both centers come from computeCenter in the same frame and are recomputed on
                    // each update, so the difference is the offset that puts the detail icon over
                    // the row icon, shrinking to 0 as progress reaches 1.
                    float tx = viewCenter[0] - rootCenter[0];
                    float ty = viewCenter[1] - rootCenter[1];

                    views.detailIcon.setScaleX(sx + (1 - sx) * progress);
                    views.detailIcon.setScaleY(sy + (1 - sy) * progress);
                    views.detailIcon.setTranslationX(tx * (1 - progress));
                    views.detailIcon.setTranslationY(ty * (1 - progress));
                } else {
                    views.detailIcon.setScaleX(1);
                    views.detailIcon.setScaleY(1);
                    views.detailIcon.setTranslationX(0);
                    views.detailIcon.setTranslationY(0);
                }
                for (View v : fadeViews.views)
                    v.setAlpha(progress);
                // The list fades opposite to the detail texts, so the two panels cross-fade.
                views.recyclerView.setAlpha(1 - progress);
            }
        }, 0, 400, new DecelerateInterpolator());
        expandAnimation.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The row icon is hidden so only the moving detail icon is seen, and both panels
                // are made visible so they can cross-fade.
                if (expandedView != null) expandedView.setVisibility(View.INVISIBLE);
                fadeViews.setAllVisibility(View.VISIBLE);
                views.detailIcon.setVisibility(View.VISIBLE);
                views.recyclerView.setVisibility(View.VISIBLE);
                // Back stays disabled while animating, matching the isRunning check in
                // handleOnBackPressed.
                backCallback.setEnabled(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animation settles in the same final state as one that ends normally.
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (expandedView != null) expandedView.setVisibility(View.VISIBLE);
                // Final visibility follows expanded: after a tap the detail panel shows and the
                // list is gone; after the back handler clears expanded, the reversed run leaves
                // the list showing and the detail hidden.
                fadeViews.setAllVisibility(expanded ? View.VISIBLE : View.GONE);
                views.detailIcon.setVisibility(expanded ? View.VISIBLE : View.GONE);
                views.recyclerView.setVisibility(expanded ? View.GONE : View.VISIBLE);
                // Back is enabled only in the expanded state, so in the list state back presses go
                // to other handlers.
                backCallback.setEnabled(expanded);
            }
        });
        expanded = false;
    }

    /**
     * Adds each ancestor's left and top to the view's own center until the parent is no longer a
     * ViewGroup; for example a 20 px wide view at left 10 inside a parent at left 100 gives cx
     * 120.
     */
    public static void computeCenter(View view, float[] out) {
        float cx = view.getLeft() + view.getWidth() / 2f;
        float cy = view.getTop() + view.getHeight() / 2f;
        while (view.getParent() instanceof ViewGroup) {
            view = (View) view.getParent();
            cx += view.getLeft();
            cy += view.getTop();
        }
        out[0] = cx;
        out[1] = cy;
    }

    @Override
    public void onUpdate(int weatherId, int what, boolean modified) {
        // Refreshes only for the city shown here and only when bit 0x10 of what is set.
        if (weatherId == locationIndex && (what & 0x10) != 0) {
            refreshList();
        }
    }

    @Override
    public void onEnter() {
        // Registered with the activity as lifecycle owner; it stays disabled until an expand
        // finishes.
        activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
    }

    @Override
    public void onExit() {
        // end() jumps to the final state, so onAnimationEnd restores visibility and the back
        // callback state before the page is left.
        if (expandAnimation.animator.isStarted()) expandAnimation.animator.end();
        backCallback.remove();
    }

    @Override
    public void setLocationIndex(int locationIndex) {
        this.locationIndex = locationIndex;
        refreshList();
    }

    @Override
    public void applyStyle(int textColor, int accentColor, float fontScale, boolean isDark) {
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.fontScale = fontScale;
        views.detailKey.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fontScale);
        views.detailValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fontScale);
        views.detailDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * fontScale);
        views.detailKey.setTextColor(textColor);
        views.detailValue.setTextColor(textColor);
        views.detailDes.setTextColor(accentColor);
        // The loading spinner's tint is the only style here that depends on isDark.
        views.progressBar.setIndeterminateTintList(ColorStateList.valueOf
                (isDark ? 0xFFFF8A00 : Color.WHITE));
    }

    public final void refreshList() {
        // The app-side callback must be installed before city data is read
        Objects.requireNonNull(AppContext.host);
        WeatherData city = CityManager.findCityById(locationIndex);
        ArrayList<LifeIndex> list = null;
        if (city != null) {
            // The filtering below works on a snapshot copied under the list's own lock.
            synchronized (city.lifeIndexes) {
                list = new ArrayList<>(city.lifeIndexes);
            }
        }
        if (list != null && !list.isEmpty()) {
            /// 移除掉已经过期的数据！
            long now = System.currentTimeMillis();
            ArrayList<LifeIndex> newList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                LifeIndex lifeIndex = list.get(i);
                // Keeps entries whose time is at or before now and less than DAY ago; an entry
                // dated exactly DAY ago is dropped.
                if (now >= lifeIndex.time && now < lifeIndex.time + ViewGroupUtilsApi14.DAY) {
                    newList.add(lifeIndex);
                }
            }
            list = newList;
            if (list.isEmpty()) {
                int oldSize = items.size();
                items.clear();
                // oldSize is taken before clear so the removal notice covers every row that was
                // shown.
                adapter.notifyItemRangeRemoved(0, oldSize);
            } else {
                // The diff reads items as the old list, so it is computed before items is
                // replaced; moves are detected.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new LifeIndexDiffCallback(this, list), true);
                items.clear();
                items.addAll(list);
                result.dispatchUpdatesTo(adapter);
            }
            // The spinner shows whenever the list ends up empty.
            if (adapter.getItemCount() == 0) {
                views.progressBar.setVisibility(View.VISIBLE);
            } else {
                views.progressBar.setVisibility(View.GONE);
            }
            if (!list.isEmpty()) return;
        }
        // Reached when there is no city, no entries, or only expired ones. Only in the last case
        // has items been cleared first.
        if (city == null) {
            // An unknown city only gets a toast; items are left as they were.
            Toast.makeText(activity, StringResourceIds.Wech_display_stale_data_toast, Toast.LENGTH_SHORT).show();
        } else {
            // A known city without current entries triggers updateWeatherData.
            city.updateWeatherData(16);
        }
    }

    /**
     * Created disabled; the animator listeners turn it on only once the detail panel has finished
     * expanding.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Collapses only when expanded, not mid-animation and active; expanded is cleared
            // before reverse so onAnimationEnd settles in the list state.
            if (expanded && !expandAnimation.animator.isRunning() && active) {
                expanded = false;
                expandAnimation.animator.reverse();
            }
        }
    };
}
