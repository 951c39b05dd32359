/*
 * Groups the views of a screen built around a DrawerLayout: the drawer itself, its NavigationView,
 * a ViewPager, content containers and two navigator views. Every reference comes from the
 * constructor and stays fixed. getRoot returns the drawer, so the drawer is the top of this
 * hierarchy for any caller that uses getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.navigator.PointNavigatorView;
import fenvaro.lib.weather.ui_component.cos_view.navigator.TitleNavigatorView;

public final class DrawerHomeBinding implements ViewBinding {
    /**
     * The drawer also serves as the root view; there is no separate root field.
     */
    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final NavigationView navigation;

    /**
     * This is the classic ViewPager, unlike the ViewPager2 held by HomePageBinding.
     */
    @NonNull
    public final ViewPager pager;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final CachedImageView background;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final PointNavigatorView pointNavigator;

    @NonNull
    public final TitleNavigatorView titleNavigator;

    public DrawerHomeBinding(@NonNull DrawerLayout drawer, @NonNull NavigationView navigation,
                              @NonNull ViewPager pager,
                              @NonNull ConstraintLayout content,
                              @NonNull CachedImageView background,
                              @NonNull FrameLayout frame,
                              @NonNull PointNavigatorView pointNavigator,
                              @NonNull TitleNavigatorView titleNavigator) {
        this.drawer = drawer;
        this.navigation = navigation;
        this.pager = pager;
        this.content = content;
        this.background = background;
        this.frame = frame;

        this.pointNavigator = pointNavigator;
        this.titleNavigator = titleNavigator;
    }


    /**
     * Marked NonNull here; it returns the drawer field, which the constructor parameter is also
     * annotated non-null for.
     */
    @NonNull
    @Override
    public View getRoot() {
        return drawer;
    }
}
