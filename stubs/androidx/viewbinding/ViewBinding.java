// Stand-in for androidx.viewbinding.ViewBinding, which the package registry does not serve.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
