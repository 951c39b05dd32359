/*
 * Shows a centered dialog that lists radar map layers and lets the user pick one. The caller fills
 * layers, sets selectedType and host, then shows it, and onCreateView dismisses at once if any of
 * the three is missing or empty. Each time the view is created the layers are copied into the
 * adapter, the row whose type equals selectedType gets a check icon, and the list scrolls to it. A
 * tap on a row goes through the shared click listener, which applies the layer on the map view
 * behind host, stores the type and closes the dialog.
 */
package app.radar.card;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

import app.res.drawable.AppContext;
import app.res.drawable.IdRes;
import app.res.drawable.LayoutRes;
import app.res.drawable.StyleRes;
import app.ui.adapter2.LayerAdapter;
import app.ui.adapter2.LayerViewHolder;
import app.weather.base.ui.databinding.LayerDialogBinding;
import app.weather.base.ui.databinding.LayerItemBinding;

import java.util.ArrayList;

public class RadarLayerDialog extends DialogFragment {
    /**
     * Declares no methods. clickListener casts host to _WindyRadarMapWebView.LayerDialogHost, so
     * any other implementation throws ClassCastException on the first row tap.
     */
    public interface LayerHost {
    }
    public LayerHost host;
    /**
     * Compared with each layer's type to mark the selected row and choose the initial scroll
     * position. The dialog refuses to show when it is null or empty.
     */
    public String selectedType;
    /**
     * Must be filled before the dialog is shown. It is copied into adapter.items on every
     * onCreateView.
     */
    public final ArrayList<_WindyRadarMapWebView.RadarLayer> layers = new ArrayList<>();
    public final LayerAdapter<_WindyRadarMapWebView.RadarLayer> adapter = new LayerAdapter<_WindyRadarMapWebView.RadarLayer>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
            LayerViewHolder holder = (LayerViewHolder) holder0;
            LayerItemBinding binding = (LayerItemBinding) holder.binding;
            _WindyRadarMapWebView.RadarLayer item = items.get(position);

            holder.item = item;
            binding.layerText.setText(item.title);
            // The icon is visible only for the layer whose type equals selectedType, so at most
            // rows sharing that type show as selected.
            binding.selectIcon.setVisibility(item.type.equals(selectedType) ? View.VISIBLE : View.GONE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The fragment's context is used for inflation, and attachToRoot is false so
            // RecyclerView can add the row itself.
            View itemView = LayoutInflater.from(getContext()).inflate(LayoutRes._base_view_windy_radar_map_widget_layer, parent, false);
            int selectIconId = IdRes.base_radar_map_iv_select;
            AppCompatImageView selectIcon = itemView.findViewById(selectIconId);
            if (selectIcon == null) {
                String missingId = itemView.getResources().getResourceName(selectIconId);
                throw new NullPointerException("Missing required view with ID: " + missingId);
            }
            int layerTextId = IdRes.base_radar_map_tv_layer;
            AppCompatTextView layerText = itemView.findViewById(layerTextId);
            if (layerText == null) {
                String missingId = itemView.getResources().getResourceName(layerTextId);
                throw new NullPointerException("Missing required view with ID: " + missingId);
            }
            // The row layout's root must be a ConstraintLayout for the binding cast.
            LayerItemBinding binding = new LayerItemBinding((ConstraintLayout) itemView, selectIcon, layerText);
            LayerViewHolder holder = new LayerViewHolder(binding.root);
            holder.binding = binding;
            // Every row shares one listener, which finds its layer through holder.item, the field
            // set in onBindViewHolder.
            holder.setOnItemClickListener(clickListener);
            return holder;
        }
    };
    public final LayerViewHolder.LayerClickListener clickListener = new LayerViewHolder.LayerClickListener() {
        @Override
        public void onItemClick(LayerViewHolder holder) {
            // Rapid repeat taps are dropped so the layer is not applied and dismiss not called
            // twice.
            if (!AppContext.isRepeatedClick()) {
                _WindyRadarMapWebView.RadarLayer item = (_WindyRadarMapWebView.RadarLayer) holder.item;
                _WindyRadarMapWebView.LayerDialogHost callback = (_WindyRadarMapWebView.LayerDialogHost) host;
                // Apply the chosen layer on the map view that opened this dialog and remember it
                callback.this$0.currentType = item.type;
                // Uses the layer's own index field, not the row position, so list order need not
                // match the map's layer indices.
                callback.this$0.applyLayer(item.index);
                // Stored through a static method, so the chosen type is kept apart from this
                // particular map view instance.
                _WindyRadarMapWebView.setSaveType(item.type);
                dismiss();
            }
        }
    };
    public LayerDialogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, StyleRes.DialogFullScreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // For example, a 1080 px wide display gives 1080 × 0.80 = 864 px; the int cast drops any
        // fraction.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80f);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no layers, no selected type or no host there is nothing valid to show. Returning
        // null after dismiss creates no content view.
        if (layers.isEmpty() || TextUtils.isEmpty(selectedType) || host == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(LayoutRes._base_view_windy_radar_map_widget_layer_dialog, container, false);
        int layerListId = IdRes.base_radar_map_rv_layers;
        RecyclerView layerList = view.findViewById(layerListId);
        if (layerList == null) {
            String missingId = view.getResources().getResourceName(layerListId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The dialog layout's root must be a CardView.
        binding = new LayerDialogBinding((CardView) view, layerList);

        layerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.layerList.setAdapter(adapter);
        // Clearing first keeps rows from doubling when the view is created again for the same
        // fragment.
        adapter.items.clear();
        if (layers != null && !layers.isEmpty()) {
            adapter.items.addAll(layers);
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the first layer matching selectedType. With no match the list stays at the
        // top.
        for (int index = 0; index < layers.size(); index++) {
            _WindyRadarMapWebView.RadarLayer item = layers.get(index);
            if (item.type.equals(selectedType)) {
                binding.layerList.scrollToPosition(index);
                break;
            }
        }

        // A tap on the dialog's root view closes it without changing the layer.
        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return binding.root;
    }
}
