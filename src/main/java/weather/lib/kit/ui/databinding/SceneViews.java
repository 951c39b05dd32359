/*
 * Holds the views of the life-index page as one view binding: the list with its progress bar, the
 * detail icon, key, value and description texts, and a guideline. The helper root view is the
 * binding's root.
 */
package weather.lib.kit.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

/**
 * The views of the life-index page: the list and the detail of one index.
 */
public final class SceneViews implements ViewBinding {
    @NonNull
    public final _HelperRootView root;
    @NonNull
    public final AppCompatImageView detailIcon;
    @NonNull
    public final AppCompatTextView detailDes;
    @NonNull
    public final AppCompatTextView detailKey;
    @NonNull
    public final AppCompatTextView detailValue;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Guideline guideline;

    /**
     * Only assigns the eight views it is handed. It neither inflates nor looks up anything, so the
     * caller supplies every view already found in the layout.
     */
    public SceneViews(@NonNull _HelperRootView root, @NonNull AppCompatImageView detailIcon,
                      @NonNull AppCompatTextView detailDes, @NonNull AppCompatTextView detailKey,
                      @NonNull AppCompatTextView detailValue, @NonNull ContentLoadingProgressBar progressBar,
                      @NonNull RecyclerView recyclerView, @NonNull Guideline guideline) {
        this.root = root;
        this.detailIcon = detailIcon;
        this.detailDes = detailDes;
        this.detailKey = detailKey;
        this.detailValue = detailValue;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.guideline = guideline;
    }

    /**
     * Returns the helper root view, which is the one view that holds the whole page.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
