/*
 * Holds 108 named int constants in the same form as Dimens, all sharing the upper 16 bits 0x7F08
 * instead of 0x7F07, so the two sets never overlap. Values rise strictly with each declaration,
 * from 0x7F080007 to 0x7F0800D2, in four unbroken runs separated by gaps. As static final fields
 * with literal values they are inlined into reading classes at compile time, so a changed number
 * reaches callers only when those callers are recompiled. Being constant variables, they may also
 * serve as switch case labels.
 */
package app.resources;

/**
 * Final and all-static, like Dimens. An int from here and one from Dimens have the same type, so
 * the compiler cannot catch one passed where the other is meant; only the upper half, 0x7F08 here
 * versus 0x7F07 there, tells them apart at run time.
 */
public final class Drawables {

  /**
   * The abc_ run goes from 0x7F080007 through abc_vector_test at 0x7F08005C without holes: 0x5C −
   * 0x07 = 0x55 = 85, plus one gives 86 constants, so a new entry cannot fit inside it without
   * moving later values.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7F080007;
  public static final int abc_action_bar_item_background_material = 0x7F080008;
  public static final int abc_btn_borderless_material = 0x7F080009;
  public static final int abc_btn_check_material = 0x7F08000A;
  /**
   * An _anim name sits directly after the name it extends: abc_btn_check_material is 0x7F08000A
   * and abc_btn_check_material_anim is 0x7F08000B. They are separate constants with separate
   * values, not one value under two names.
   */
  public static final int abc_btn_check_material_anim = 0x7F08000B;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7F08000C;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7F08000D;
  public static final int abc_btn_colored_material = 0x7F08000E;
  public static final int abc_btn_default_mtrl_shape = 0x7F08000F;
  public static final int abc_btn_radio_material = 0x7F080010;
  public static final int abc_btn_radio_material_anim = 0x7F080011;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F080012;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F080013;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F080014;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F080015;
  public static final int abc_cab_background_internal_bg = 0x7F080016;
  public static final int abc_cab_background_top_material = 0x7F080017;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7F080018;
  public static final int abc_control_background_material = 0x7F080019;
  public static final int abc_dialog_material_background = 0x7F08001A;
  public static final int abc_edit_text_material = 0x7F08001B;
  public static final int abc_ic_ab_back_material = 0x7F08001C;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F08001D;
  public static final int abc_ic_clear_material = 0x7F08001E;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F08001F;
  public static final int abc_ic_go_search_api_material = 0x7F080020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F080021;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F080022;
  public static final int abc_ic_menu_overflow_material = 0x7F080023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F080024;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F080025;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7F080026;
  public static final int abc_ic_search_api_material = 0x7F080027;
  /**
   * The star names differ only by suffix, and each takes its own adjacent value, 0x7F080028,
   * 0x7F080029 and 0x7F08002A, followed by the half-star set at 0x7F08002B through 0x7F08002D.
   */
  public static final int abc_ic_star_black_16dp = 0x7F080028;
  public static final int abc_ic_star_black_36dp = 0x7F080029;
  public static final int abc_ic_star_black_48dp = 0x7F08002A;
  public static final int abc_ic_star_half_black_16dp = 0x7F08002B;
  public static final int abc_ic_star_half_black_36dp = 0x7F08002C;
  public static final int abc_ic_star_half_black_48dp = 0x7F08002D;
  public static final int abc_ic_voice_search_api_material = 0x7F08002E;
  public static final int abc_item_background_holo_dark = 0x7F08002F;
  public static final int abc_item_background_holo_light = 0x7F080030;
  public static final int abc_list_divider_material = 0x7F080031;
  public static final int abc_list_divider_mtrl_alpha = 0x7F080032;
  public static final int abc_list_focused_holo = 0x7F080033;
  public static final int abc_list_longpressed_holo = 0x7F080034;
  public static final int abc_list_pressed_holo_dark = 0x7F080035;
  public static final int abc_list_pressed_holo_light = 0x7F080036;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7F080037;
  public static final int abc_list_selector_background_transition_holo_light = 0x7F080038;
  public static final int abc_list_selector_disabled_holo_dark = 0x7F080039;
  public static final int abc_list_selector_disabled_holo_light = 0x7F08003A;
  public static final int abc_list_selector_holo_dark = 0x7F08003B;
  public static final int abc_list_selector_holo_light = 0x7F08003C;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F08003D;
  public static final int abc_popup_background_mtrl_mult = 0x7F08003E;
  public static final int abc_ratingbar_indicator_material = 0x7F08003F;
  public static final int abc_ratingbar_material = 0x7F080040;
  public static final int abc_ratingbar_small_material = 0x7F080041;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F080042;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F080043;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F080044;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7F080045;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7F080046;
  public static final int abc_seekbar_thumb_material = 0x7F080047;
  public static final int abc_seekbar_tick_mark_material = 0x7F080048;
  public static final int abc_seekbar_track_material = 0x7F080049;
  public static final int abc_spinner_mtrl_am_alpha = 0x7F08004A;
  public static final int abc_spinner_textfield_background_material = 0x7F08004B;
  public static final int abc_switch_thumb_material = 0x7F08004C;
  public static final int abc_switch_track_mtrl_alpha = 0x7F08004D;
  public static final int abc_tab_indicator_material = 0x7F08004E;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7F08004F;
  public static final int abc_text_cursor_material = 0x7F080050;
  /**
   * Each dark/light pair takes two adjacent values, dark first: left is 0x51/0x52, middle
   * 0x53/0x54, right 0x55/0x56, all under the shared 0x7F08 upper half.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7F080051;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7F080052;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7F080053;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7F080054;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7F080055;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7F080056;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7F080057;
  public static final int abc_textfield_default_mtrl_alpha = 0x7F080058;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F080059;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7F08005A;
  public static final int abc_textfield_search_material = 0x7F08005B;
  public static final int abc_vector_test = 0x7F08005C;
  /**
   * The btn_ group begins at 0x7F08005F; 0x7F08005D and 0x7F08005E are not assigned in this class.
   * Its eight constants run to 0x7F080066 without holes.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7F08005F;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F080060;
  public static final int btn_checkbox_unchecked_mtrl = 0x7F080061;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F080062;
  public static final int btn_radio_off_mtrl = 0x7F080063;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7F080064;
  public static final int btn_radio_on_mtrl = 0x7F080065;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7F080066;
  /**
   * Values jump from 0x7F080066 to 0x7F0800C0, and the 89 values between them are not assigned in
   * this class. The names that follow fill 0x7F0800C0 through 0x7F0800CB, 12 constants with no
   * holes.
   */
  public static final int notification_action_background = 0x7F0800C0;
  public static final int notification_bg = 0x7F0800C1;
  public static final int notification_bg_low = 0x7F0800C2;
  public static final int notification_bg_low_normal = 0x7F0800C3;
  public static final int notification_bg_low_pressed = 0x7F0800C4;
  public static final int notification_bg_normal = 0x7F0800C5;
  public static final int notification_bg_normal_pressed = 0x7F0800C6;
  public static final int notification_icon_background = 0x7F0800C7;
  public static final int notification_template_icon_bg = 0x7F0800C8;
  public static final int notification_template_icon_low_bg = 0x7F0800C9;
  public static final int notification_tile_bg = 0x7F0800CA;
  /**
   * This notify_ name closes the run begun by the notification_ names, taking the next value,
   * 0x7F0800CB.
   */
  public static final int notify_panel_notification_icon_bg = 0x7F0800CB;
  /**
   * The final pair sits at 0x7F0800D1 and 0x7F0800D2, after the five values 0x7F0800CC through
   * 0x7F0800D0, which are not assigned here; 0x7F0800D2 is the largest constant in either class.
   */
  public static final int tooltip_frame_dark = 0x7F0800D1;
  public static final int tooltip_frame_light = 0x7F0800D2;
}
