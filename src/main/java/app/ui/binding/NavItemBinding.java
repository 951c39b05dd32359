/*
 * Binds a navigation item whose ConstraintLayout root holds an icon and a marquee title. bind
 * finds both children by ID, icon first, and builds the binding. If a lookup fails, it throws a
 * NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import weather.radar.live.pro.R;

public final class NavItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CachedImageView icon;

    @NonNull
    public final MarqueeTextView title;

    public NavItemBinding(@NonNull ConstraintLayout rootView, @NonNull CachedImageView icon,
                          @NonNull MarqueeTextView title) {
        this.root = rootView;

        this.icon = icon;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static NavItemBinding bind(@NonNull View rootView) {
        // Keeps the ID last tried. If the icon is missing, the title is never looked up, so the
        // error names the icon's ID.
        int id;
        missingId: {
            id = R.id.fg_weather_nav_item_iv_icon;
            CachedImageView fgWeatherNavItemIvIcon = rootView.findViewById(id);
            if (fgWeatherNavItemIvIcon != null) {
                id = R.id.fg_weather_nav_item_tv_title;
                MarqueeTextView fgWeatherNavItemTvTitle = rootView.findViewById(id);
                if (fgWeatherNavItemTvTitle != null) {
                    // Throws ClassCastException if rootView is not itself a ConstraintLayout.
                    return new NavItemBinding((ConstraintLayout) rootView, fgWeatherNavItemIvIcon, fgWeatherNavItemTvTitle);
                }
            }
        }
        // Resolves the int ID into its full resource name so the message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
