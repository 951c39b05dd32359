/*
 * Handles taps on rows in the city folder list. A tapped city is chosen only when the active
 * network reports internet access: it is stored in CityFolderActivityBase.pendingCity and the
 * activity finishes with RESULT_OK; otherwise an error toast appears. A tapped folder toggles
 * between expanded and collapsed: the rows beneath it are removed, or its children are inserted
 * into the activity's items, and the adapter then refreshes from that list.
 */
package fenvaro.app.weather.weather_14.fragment.city_management;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import fenvaro.lib.weather.base.base_activity.CityFolderActivityBase;

import app.ui.adapter.ItemViewHolder;
import app.weather.model.CityInfo;
import app.weather.city.CityNode;

import app.util.ClickGuard;

import java.util.ArrayList;

import weather.radar.live.pro.R;

public class FolderItemClickListener implements ItemViewHolder.OnItemClickListener {
    public final CityFolderAdapter adapter;

    public FolderItemClickListener(CityFolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(ItemViewHolder holder) {
        if (ClickGuard.isFastClick()) return;

        Object payload = holder.payload;
        if (payload instanceof CityInfo) {
            CityFolderActivity activity = adapter.activity;
            CityInfo city = (CityInfo) payload;
            // The flag starts true, so a missing ConnectivityManager or a network without the
            // internet capability both count as offline.
            boolean noNetwork = true;
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // From API 23 the check reads the active network's capabilities; older versions
                // fall back to NetworkInfo.isConnected.
                if (Build.VERSION.SDK_INT >= 23) {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork != null) {
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            noNetwork = false;
                        }
                    }
                } else {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        noNetwork = false;
                    }
                }
            }
            if (noNetwork) {
                String message = activity.getString(R.string.w_common_network_error);
                Toast toast = activity.toast;
                // Any previous toast is cancelled first, so repeated taps while offline replace
                // the message instead of queueing more toasts.
                if (toast != null) {
                    toast.cancel();
                }
                activity.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                activity.toast.setText(message);
                activity.toast.show();
            } else {
                CityFolderActivityBase.pendingCity = city;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else if (payload instanceof CityNode) {
            CityNode node = (CityNode) payload;
            if (node.children.isEmpty()) return; // no di-click folder kosong
            int position = holder.getAdapterPosition();

            boolean isExpanded = false;
            // A folder counts as expanded when the next row is a deeper folder or a city; a
            // level-1 folder followed by a level-2 folder is expanded, while one followed by
            // another level-1 folder, or by nothing, is collapsed.
            if (position + 1 < adapter.getItemCount()) {
                Object nextItem = adapter.getItem(position + 1);
                if (nextItem instanceof CityNode) {
                    isExpanded = ((CityNode) nextItem).level > node.level;
                } else {
                    isExpanded = nextItem instanceof CityInfo;
                }
            }

            if (isExpanded) {
                // Collapse: Hapus item di bawahnya sampai level sama atau lebih kecil
                ArrayList<Object> toRemove = new ArrayList<>();
                // Collapsing removes every following row up to the next folder at the same or a
                // shallower level; in [A(1), B(2), city, C(1)], tapping A removes B and the city
                // and stops at C.
                for (int i = position + 1; i < adapter.activity.items.size(); i++) {
                    Object next = adapter.activity.items.get(i);
                    if (next instanceof CityNode && ((CityNode) next).level <= node.level) {
                        break;
                    }
                    toRemove.add(next);
                }
                adapter.activity.items.removeAll(toRemove);
            } else {
                // Expand: Masukkan subfolder dan file
                ArrayList<Object> toAdd = new ArrayList<>();
                // Expanding inserts the direct child folders, followed directly by the cities of
                // children that have no subfolders; a node with children X (with subfolders) and Y
                // (cities y1, y2) yields X, Y, y1, y2, while X's contents wait until X is tapped.
                for (CityNode child : new ArrayList<>(node.children)) {
                    toAdd.add(child);
                    if (child.children.isEmpty()) {
                        toAdd.addAll(new ArrayList<>(child.cities));
                    }
                }
                // New rows go immediately after the tapped folder, so a later collapse finds them
                // by scanning forward from that position.
                adapter.activity.items.addAll(position + 1, toAdd);
            }

            adapter.updateItemsWithDiff(adapter.activity.items, false);
        }
    }
}
