/*
 * Holds the integer identifiers of animation resources as 52 static int constants in a class that
 * cannot be instantiated. Code that needs an animation reads a field by name, and the class stores
 * nothing else. The values rise in steps of one in declaration order, from abc_fade_in at
 * 2130771968 to newcount_in at 2130772019. The four fg_ fields are blank finals that get their
 * values in the static initializer rather than inline.
 */
package app.res;

public final class AnimRes {

    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int anim_alpha = 2130771980;
    public static final int anim_bottom_exit_rate_dialog_bottom_enter = 2130771981;
    public static final int anim_bottom_exit_rate_dialog_bottom_exit = 2130771982;
    public static final int anim_dialog_alpha_enter = 2130771983;
    public static final int anim_dialog_alpha_exit = 2130771984;
    public static final int anim_exit_dialog_enter_switch_image = 2130771985;
    public static final int anim_exit_dialog_exit_switch_image = 2130771986;
    public static final int anim_native_translate_enter = 2130771987;
    public static final int anim_translate = 2130771988;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771989;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771990;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771991;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771992;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771993;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771994;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771995;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771996;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771997;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771998;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771999;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772000;
    public static final int design_bottom_sheet_slide_in = 2130772001;
    public static final int design_bottom_sheet_slide_out = 2130772002;
    public static final int design_snackbar_in = 2130772003;
    public static final int design_snackbar_out = 2130772004;
    public static final int dialog_enter = 2130772005;
    public static final int dialog_exit = 2130772006;
    /**
     * Unlike its neighbours, this field has no initializer, so it is not a compile-time constant.
     * Other classes read its value at run time, after AnimRes is initialized, instead of having
     * the value copied into their own code, and it cannot be used as a switch case label. The same
     * holds for the next three fields.
     */
    public static final int fg_close_enter;
    public static final int fg_close_exit;
    public static final int fg_open_enter;
    public static final int fg_open_exit;
    public static final int flashanimation = 2130772011;
    public static final int fragment_fast_out_extra_slow_in = 2130772012;
    public static final int item_enter = 2130772013;
    public static final int load_animation = 2130772014;
    public static final int loading = 2130772015;
    public static final int mtrl_bottom_sheet_slide_in = 2130772016;
    public static final int mtrl_bottom_sheet_slide_out = 2130772017;
    public static final int mtrl_card_lowers_interpolator = 2130772018;
    public static final int newcount_in = 2130772019;

    static {
        // Continues the sequence where dialog_exit stops: 2130772006 + 1 gives 2130772007 here,
        // then 2130772008, 2130772009 and 2130772010 for the next three, which leaves 2130772011
        // for flashanimation.
        fg_close_enter = 2130772007;
        fg_close_exit = 2130772008;
        fg_open_enter = 2130772009;
        fg_open_exit = 2130772010;
    }

    /**
     * Private and empty, so the class can only serve as a holder of static fields.
     */
    private AnimRes() {}

}
