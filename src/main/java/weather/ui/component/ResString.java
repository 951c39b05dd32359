/*
 * Repeats five app string ids under their R.string names: the app name and the location
 * permission, location service and network messages.
 */
package weather.ui.component;

import weather.radar.live.pro.R;

/**
 * Strings of the UI component library (aliases of R.string).
 */
public class ResString {
    public static final int app_base_permission_msg_allow_location_explain = R.string.app_base_permission_msg_allow_location_explain;
    public static final int app_base_permission_msg_allow_location_explain_jump = R.string.app_base_permission_msg_allow_location_explain_jump;
    public static final int app_base_permission_msg_network_unavailable = R.string.app_base_permission_msg_network_unavailable;
    public static final int app_base_permission_msg_open_location_service = R.string.app_base_permission_msg_open_location_service;
    public static final int app_name = R.string.app_name;
}
