/*
 * Wraps one root view for later access, along with a private map of views keyed by int.
 */
package app.ui.holder;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
	public final View view;
	private final SparseArray<View> viewMap = new SparseArray<>();
	
	public ViewHolder(View view) {
		this.view = view;
	}
	
}
