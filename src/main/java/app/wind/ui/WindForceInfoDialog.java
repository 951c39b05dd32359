/*
 * Builds a popup listing wind force levels 0 to 12, each with a class name, a speed range in the
 * user's chosen wind unit and a level image, plus an OK text that closes it. The constructor reads
 * the unit setting, picks the matching threshold array from WindUnits, builds one WindForceItem
 * per level and gives the list to the adapter field. That adapter is a field initializer, which
 * runs before the constructor body. It reads inflater2 only when rows are created, by which time
 * the constructor has assigned it.
 */
package app.wind.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.weather.lib.common.R;
import weather.lib.base.data.settings.store.DateFormatUtil.DateFormats;
import app.util.ClickGuard;
import app.weather.lib.common.util.WindForceItem;
import app.weather.lib.common.util.WindUnits;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.SimpleDataAdapter;
import app.ui.dialog.PopupDialog;

import java.util.ArrayList;

public class WindForceInfoDialog extends PopupDialog {

    /**
     * The activity's inflater, used by the adapter to create rows. It is assigned before the
     * adapter is attached to the list.
     */
    public final LayoutInflater inflater2;

    public WindForceInfoDialog(final Activity activity) {
        super(activity, 0, 0.7F);

        inflater2 = activity.getLayoutInflater();
        View root = inflater2.inflate(app.weather.lib.ui.R.layout._base_dialog_wind_force_info, card, false);
        card.addView(root);

        // Each required view is checked, and a missing one throws NullPointerException naming its
        // resource id.
        RecyclerView RecyclerView = root.findViewById(app.weather.lib.ui.R.id.dialog_wind_force_info_RecyclerView);
        if (RecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(app.weather.lib.ui.R.id.dialog_wind_force_info_RecyclerView)));
        }
        TextView tv_ok = (FontScaleTextView) root.findViewById(app.weather.lib.ui.R.id.dialog_wind_force_info_tv_ok);
        if (tv_ok == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(app.weather.lib.ui.R.id.dialog_wind_force_info_tv_ok)));
        }
        TextView tv_title = (FontScaleTextView) root.findViewById(app.weather.lib.ui.R.id.dialog_wind_force_info_tv_title);
        if (tv_title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(app.weather.lib.ui.R.id.dialog_wind_force_info_tv_title)));
        }

        ConstraintLayout layout = (ConstraintLayout) root;


        // The default label shares case 0, so any unit value other than 1, 2 or 3 falls back to
        // kmh. wind_unit is appended as is to every subtitle.
        int windUnit = DateFormats.getWindUnit();
        String wind_unit;
        float[] wind_force;
        switch (windUnit) {
            default:
            case 0:
                wind_unit = "kmh";
                wind_force = WindUnits.kmh;
                break;
            case 1:
                wind_unit = "mph";
                wind_force = WindUnits.mph;
                break;
            case 2:
                wind_unit = "ms";
                wind_force = WindUnits.ms;
                break;
            case 3:
                wind_unit = "kt";
                wind_force = WindUnits.kt;
                break;
        }

        ArrayList<WindForceItem> windForceItems = new ArrayList<>();
        // Thirteen rows, levels 0 through 12 inclusive. Level i takes co_wind_class_(i+1) as its
        // title, and level 0 reaches co_wind_class_1 through the default branch.
        for (int i = 0; i <= 12; i++) {
            int resTitle;
            switch (i) {
                case 1:
                    resTitle = R.string.co_wind_class_2;
                    break;
                case 2:
                    resTitle = R.string.co_wind_class_3;
                    break;
                case 3:
                    resTitle = R.string.co_wind_class_4;
                    break;
                case 4:
                    resTitle = R.string.co_wind_class_5;
                    break;
                case 5:
                    resTitle = R.string.co_wind_class_6;
                    break;
                case 6:
                    resTitle = R.string.co_wind_class_7;
                    break;
                case 7:
                    resTitle = R.string.co_wind_class_8;
                    break;
                case 8:
                    resTitle = R.string.co_wind_class_9;
                    break;
                case 9:
                    resTitle = R.string.co_wind_class_10;
                    break;
                case 10:
                    resTitle = R.string.co_wind_class_11;
                    break;
                case 11:
                    resTitle = R.string.co_wind_class_12;
                    break;
                case 12:
                    resTitle = R.string.co_wind_class_13;
                    break;
                default:
                    resTitle = R.string.co_wind_class_1;
                    break;
            }
            String subTitle;
            // The lower bound is threshold i-1, or 0 for level 0. Indexes reach wind_force[11], so
            // each unit array needs at least 12 entries or an ArrayIndexOutOfBoundsException is
            // thrown.
            float f1 = i == 0 ? 0 : wind_force[i - 1];
            float f2 = i == 12 ? 0 : wind_force[i] - wind_force[wind_force.length - 1];
            // A zero f2, which level 12 always gives, produces an open-ended label of "≥" followed
            // by the lower bound. Otherwise the label reads low~high from f1 and f2.
            if (f2 == 0) {
                subTitle = "≥" + WindUnits.formatValue(f1);
            } else {
                subTitle = WindUnits.formatValue(f1) + "~" + WindUnits.formatValue(f2);
            }
            // The unit follows the number directly, with no space.
            subTitle = subTitle + wind_unit;

            WindForceItem windForceItem = new WindForceItem(i, windUnit, resTitle, subTitle);
            windForceItems.add(windForceItem);
        }

        adapter.setItems(windForceItems);
        // The list is filled once in this constructor, so the size is fixed and no item animator
        // is used.
        RecyclerView.setHasFixedSize(true);
        RecyclerView.setItemAnimator(null);
        RecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        RecyclerView.setAdapter(adapter);
        tv_title.setText(app.weather.lib.ui.R.string.w_Data_WindForce);
        // OK hides the dialog unless ClickGuard.isBlocked() reports true.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isBlocked()) return;

                hide();
            }
        });
    }

    public final SimpleDataAdapter<WindForceItem> adapter = new SimpleDataAdapter<WindForceItem>() {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the RecyclerView as parent for layout params but are not
            // attached, since RecyclerView attaches them itself.
            View view = inflater2.inflate(app.weather.lib.ui.R.layout._base_dialog_wind_force_info_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(ItemViewHolder vh2, int position) {
            // items is the list handed to setItems in the constructor, so position matches the
            // wind force level.
            WindForceItem item = items.get(position);

            AppCompatTextView tv_wind_force = (AppCompatTextView) vh2.getView(app.weather.lib.ui.R.id.base_item_wind_force_tv_wind_force);
            AppCompatTextView tv_title = (AppCompatTextView) vh2.getView(app.weather.lib.ui.R.id.base_item_wind_force_tv_title);
            AppCompatTextView tv_sub_title = (AppCompatTextView) vh2.getView(app.weather.lib.ui.R.id.base_item_wind_force_tv_sub_title);
            AppCompatImageView iv_image = (AppCompatImageView) vh2.getView(app.weather.lib.ui.R.id.base_item_wind_force_iv_image);


            tv_wind_force.setText(new StringBuilder().append(item.level).toString());
            tv_title.setText(item.title);
            tv_sub_title.setText(item.subTitle);

            int resImg;
            // Levels 1 to 12 map to their own background image, and level 0 or any other value
            // uses bg_wind_force_00.
            switch (item.level) {
                case 1:
                    resImg = R.drawable.bg_wind_force_01;
                    break;
                case 2:
                    resImg = R.drawable.bg_wind_force_02;
                    break;
                case 3:
                    resImg = R.drawable.bg_wind_force_03;
                    break;
                case 4:
                    resImg = R.drawable.bg_wind_force_04;
                    break;
                case 5:
                    resImg = R.drawable.bg_wind_force_05;
                    break;
                case 6:
                    resImg = R.drawable.bg_wind_force_06;
                    break;
                case 7:
                    resImg = R.drawable.bg_wind_force_07;
                    break;
                case 8:
                    resImg = R.drawable.bg_wind_force_08;
                    break;
                case 9:
                    resImg = R.drawable.bg_wind_force_09;
                    break;
                case 10:
                    resImg = R.drawable.bg_wind_force_10;
                    break;
                case 11:
                    resImg = R.drawable.bg_wind_force_11;
                    break;
                case 12:
                    resImg = R.drawable.bg_wind_force_12;
                    break;
                default:
                    resImg = R.drawable.bg_wind_force_00;
                    break;
            }
            // Image and shading are set on every bind because recycled rows keep the previous
            // row's values. Shading is 0, fully transparent, for even positions and opaque light
            // grey for odd ones.
            iv_image.setImageResource(resImg);

            // alternate row shading
            vh2.itemView.setBackgroundColor(position % 2 == 0 ? 0 : 0xFFDDDDDD);
        }
    };
}
