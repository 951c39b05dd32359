/*
 * Gathers view ids used by the scene helper layouts into one class in this package, one int
 * constant per id. Each constant carries exactly the name of the field it copies, so code here
 * reads the ids from IdRes rather than from the app package's imported resource class.
 */
package app.res.drawable;

import weather.radar.live.pro.R;

/**
 * View ids of the scene helper layouts.
 */
public class IdRes {
    /**
     * The ids from here down to base_radar_map_tv_failed have radar map or web button names;
     * nothing in this class ties any id to a layout, so the grouping is by name only.
     */
    public static final int base_view_radar_map_MapView = R.id.base_view_radar_map_MapView;
    public static final int base_radar_map_iv_select = R.id.base_radar_map_iv_select;
    public static final int base_radar_map_tv_layer = R.id.base_radar_map_tv_layer;
    public static final int base_radar_map_rv_layers = R.id.base_radar_map_rv_layers;
    public static final int base_jma_web_btn_loading = R.id.base_jma_web_btn_loading;
    public static final int base_jma_web_btn_refresh = R.id.base_jma_web_btn_refresh;
    public static final int base_radar_map_btn_fullscreen = R.id.base_radar_map_btn_fullscreen;
    public static final int base_radar_map_btn_locate = R.id.base_radar_map_btn_locate;
    public static final int base_radar_map_btn_type = R.id.base_radar_map_btn_type;
    public static final int base_radar_map_div_btn = R.id.base_radar_map_div_btn;
    public static final int base_radar_map_iv_thumb = R.id.base_radar_map_iv_thumb;
    public static final int base_radar_map_tv_debug_url = R.id.base_radar_map_tv_debug_url;
    public static final int base_radar_map_tv_failed = R.id.base_radar_map_tv_failed;
    /**
     * Ids for the life index detail and list views follow.
     */
    public static final int base_life_index_detail_iv_icon = R.id.base_life_index_detail_iv_icon;
    public static final int base_life_index_detail_tv_des = R.id.base_life_index_detail_tv_des;
    public static final int base_life_index_detail_tv_key = R.id.base_life_index_detail_tv_key;
    public static final int base_life_index_detail_tv_value = R.id.base_life_index_detail_tv_value;
    public static final int base_life_index_ProgressBar = R.id.base_life_index_ProgressBar;
    public static final int base_life_index_RecyclerView = R.id.base_life_index_RecyclerView;
    /**
     * The only id here without a helper prefix in its name.
     */
    public static final int guidelineCenter = R.id.guidelineCenter;
    public static final int base_view_life_index_item_iv_icon = R.id.base_view_life_index_item_iv_icon;
    public static final int base_view_life_index_item_tv_key = R.id.base_view_life_index_item_tv_key;
    public static final int base_view_life_index_item_tv_value = R.id.base_view_life_index_item_tv_value;
}
