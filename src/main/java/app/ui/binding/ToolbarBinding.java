/*
 * Binds a toolbar inside a ConstraintLayout root. bind looks up the back button, an ads view and
 * the title by ID, in that order, and builds the binding when all three exist. A missing view ends
 * the search, and its resource name is thrown in a NullPointerException. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_view.ads.ToolbarAdsView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import weather.radar.live.pro.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CachedImageView backButton;

    @NonNull
    public final MarqueeTextView title;

    public ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull CachedImageView backButton,
                          @NonNull ToolbarAdsView divAds, @NonNull MarqueeTextView title) {
        this.root = rootView;

        this.backButton = backButton;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after the block it still names the view whose lookup returned
        // null.
        int id;
        missingId: {
            id = R.id.toolbar_btn_back;
            CachedImageView toolbarBtnBack = rootView.findViewById(id);
            if (toolbarBtnBack != null) {
                // The ads view is required; without it bind throws, naming toolbar_div_ads.
                id = R.id.toolbar_div_ads;
                ToolbarAdsView toolbarDivAds = rootView.findViewById(id);
                if (toolbarDivAds != null) {
                    id = R.id.toolbar_tv_title;
                    MarqueeTextView toolbarTvTitle = rootView.findViewById(id);
                    if (toolbarTvTitle != null) {
                        // Throws ClassCastException when the root is not a ConstraintLayout, after
                        // all three lookups pass.
                        return new ToolbarBinding((ConstraintLayout) rootView, toolbarBtnBack, toolbarDivAds, toolbarTvTitle);
                    }
                }
            }
        }
        // Example: if only the title is missing, id is R.id.toolbar_tv_title here, and the message
        // ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
