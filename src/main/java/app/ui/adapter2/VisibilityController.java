/*
 * Applies one visibility value to every view in a set, which holds each view at most once.
 */
package app.ui.adapter2;

import android.view.View;

import java.util.HashSet;

/**
 * 可见性控制器
 */
public class VisibilityController {
    public final HashSet<View> views = new HashSet<>();


    public void setAllVisibility(int visibility) {

        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
