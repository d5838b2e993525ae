/*
 * Holds 117 named int constants, each a compile-time constant, so other code can refer to a value
 * by name instead of writing the raw number. The class has no methods and no mutable state. Every
 * value shares the upper 16 bits 0x7F07, and the low 16 bits rise strictly from 0x02F8 to 0x0446
 * in declaration order, so no two names share a value. Because the fields are static final with
 * literal initializers, the Java compiler copies their values into each class that reads them. A
 * changed number here reaches those classes only after they are recompiled.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed; every member is static, so nothing here needs an
 * instance to be read.
 */
public final class Dimens {

  /**
   * From here through abc_text_size_title_material_toolbar the values have no holes: 0x7F070345 −
   * 0x7F0702F8 = 0x4D = 77, and adding the first entry gives 78 constants, so a new constant
   * placed inside this run needs a value not already taken, and none is free between its two ends.
   */
  public static final int abc_action_bar_content_inset_material = 0x7F0702F8;
  public static final int abc_action_bar_content_inset_with_nav = 0x7F0702F9;
  public static final int abc_action_bar_default_height_material = 0x7F0702FA;
  public static final int abc_action_bar_default_padding_end_material = 0x7F0702FB;
  public static final int abc_action_bar_default_padding_start_material = 0x7F0702FC;
  public static final int abc_action_bar_elevation_material = 0x7F0702FD;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7F0702FE;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7F0702FF;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7F070300;
  public static final int abc_action_bar_stacked_max_height = 0x7F070301;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7F070302;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7F070303;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7F070304;
  public static final int abc_action_button_min_height_material = 0x7F070305;
  public static final int abc_action_button_min_width_material = 0x7F070306;
  public static final int abc_action_button_min_width_overflow_material = 0x7F070307;
  public static final int abc_alert_dialog_button_bar_height = 0x7F070308;
  public static final int abc_alert_dialog_button_dimen = 0x7F070309;
  public static final int abc_button_inset_horizontal_material = 0x7F07030A;
  public static final int abc_button_inset_vertical_material = 0x7F07030B;
  public static final int abc_button_padding_horizontal_material = 0x7F07030C;
  public static final int abc_button_padding_vertical_material = 0x7F07030D;
  public static final int abc_cascading_menus_min_smallest_width = 0x7F07030E;
  /**
   * These fields are constant variables, so they may serve as case labels in a switch over an int;
   * if two of them ever held the same value, any switch naming both would fail to compile.
   */
  public static final int abc_config_prefDialogWidth = 0x7F07030F;
  public static final int abc_control_corner_material = 0x7F070310;
  public static final int abc_control_inset_material = 0x7F070311;
  public static final int abc_control_padding_material = 0x7F070312;
  public static final int abc_dialog_corner_radius_material = 0x7F070313;
  public static final int abc_dialog_fixed_height_major = 0x7F070314;
  public static final int abc_dialog_fixed_height_minor = 0x7F070315;
  public static final int abc_dialog_fixed_width_major = 0x7F070316;
  public static final int abc_dialog_fixed_width_minor = 0x7F070317;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7F070318;
  public static final int abc_dialog_list_padding_top_no_title = 0x7F070319;
  public static final int abc_dialog_min_width_major = 0x7F07031A;
  public static final int abc_dialog_min_width_minor = 0x7F07031B;
  public static final int abc_dialog_padding_material = 0x7F07031C;
  public static final int abc_dialog_padding_top_material = 0x7F07031D;
  public static final int abc_dialog_title_divider_material = 0x7F07031E;
  /**
   * These abc_ alpha values, 0x7F07031F and 0x7F070320, are distinct from the unprefixed
   * disabled_alpha_material_dark and disabled_alpha_material_light further down (0x7F070385 and
   * 0x7F070386); similar names do not mean equal values, so pick the field by its exact name.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7F07031F;
  public static final int abc_disabled_alpha_material_light = 0x7F070320;
  public static final int abc_dropdownitem_icon_width = 0x7F070321;
  public static final int abc_dropdownitem_text_padding_left = 0x7F070322;
  public static final int abc_dropdownitem_text_padding_right = 0x7F070323;
  public static final int abc_edit_text_inset_bottom_material = 0x7F070324;
  public static final int abc_edit_text_inset_horizontal_material = 0x7F070325;
  public static final int abc_edit_text_inset_top_material = 0x7F070326;
  public static final int abc_floating_window_z = 0x7F070327;
  public static final int abc_list_item_height_large_material = 0x7F070328;
  public static final int abc_list_item_height_material = 0x7F070329;
  public static final int abc_list_item_height_small_material = 0x7F07032A;
  public static final int abc_list_item_padding_horizontal_material = 0x7F07032B;
  public static final int abc_panel_menu_list_width = 0x7F07032C;
  public static final int abc_progress_bar_height_material = 0x7F07032D;
  public static final int abc_search_view_preferred_height = 0x7F07032E;
  public static final int abc_search_view_preferred_width = 0x7F07032F;
  public static final int abc_seekbar_track_background_height_material = 0x7F070330;
  public static final int abc_seekbar_track_progress_height_material = 0x7F070331;
  public static final int abc_select_dialog_padding_start_material = 0x7F070332;
  public static final int abc_switch_padding = 0x7F070333;
  /**
   * The text size series continues the same unbroken run, one value per name from 0x7F070334 to
   * 0x7F070345, with the toolbar variants as separate constants beside their plain counterparts.
   */
  public static final int abc_text_size_body_1_material = 0x7F070334;
  public static final int abc_text_size_body_2_material = 0x7F070335;
  public static final int abc_text_size_button_material = 0x7F070336;
  public static final int abc_text_size_caption_material = 0x7F070337;
  public static final int abc_text_size_display_1_material = 0x7F070338;
  public static final int abc_text_size_display_2_material = 0x7F070339;
  public static final int abc_text_size_display_3_material = 0x7F07033A;
  public static final int abc_text_size_display_4_material = 0x7F07033B;
  public static final int abc_text_size_headline_material = 0x7F07033C;
  public static final int abc_text_size_large_material = 0x7F07033D;
  public static final int abc_text_size_medium_material = 0x7F07033E;
  public static final int abc_text_size_menu_header_material = 0x7F07033F;
  public static final int abc_text_size_menu_material = 0x7F070340;
  public static final int abc_text_size_small_material = 0x7F070341;
  public static final int abc_text_size_subhead_material = 0x7F070342;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7F070343;
  public static final int abc_text_size_title_material = 0x7F070344;
  public static final int abc_text_size_title_material_toolbar = 0x7F070345;
  /**
   * The compat_ group starts at 0x7F07034F; nothing in this class assigns the nine values
   * 0x7F070346 through 0x7F07034E. Its seven constants then run without a break to 0x7F070355.
   */
  public static final int compat_button_inset_horizontal_material = 0x7F07034F;
  public static final int compat_button_inset_vertical_material = 0x7F070350;
  public static final int compat_button_padding_horizontal_material = 0x7F070351;
  public static final int compat_button_padding_vertical_material = 0x7F070352;
  public static final int compat_control_corner_material = 0x7F070353;
  public static final int compat_notification_large_icon_max_height = 0x7F070354;
  public static final int compat_notification_large_icon_max_width = 0x7F070355;
  /**
   * The disabled_, highlight_ and hint_ names form two short runs: 0x7F070385 to 0x7F070386, then
   * 0x7F07038B to 0x7F070391, continuing without a break from highlight_ into hint_.
   */
  public static final int disabled_alpha_material_dark = 0x7F070385;
  public static final int disabled_alpha_material_light = 0x7F070386;
  public static final int highlight_alpha_material_colored = 0x7F07038B;
  public static final int highlight_alpha_material_dark = 0x7F07038C;
  public static final int highlight_alpha_material_light = 0x7F07038D;
  public static final int hint_alpha_material_dark = 0x7F07038E;
  public static final int hint_alpha_material_light = 0x7F07038F;
  public static final int hint_pressed_alpha_material_dark = 0x7F070390;
  public static final int hint_pressed_alpha_material_light = 0x7F070391;
  /**
   * The notification_ group fills 0x7F07042B through 0x7F070439 with no holes, 15 constants in all
   * (0x439 − 0x42B = 14, plus one for the first).
   */
  public static final int notification_action_icon_size = 0x7F07042B;
  public static final int notification_action_text_size = 0x7F07042C;
  public static final int notification_big_circle_margin = 0x7F07042D;
  public static final int notification_content_margin_start = 0x7F07042E;
  public static final int notification_large_icon_height = 0x7F07042F;
  public static final int notification_large_icon_width = 0x7F070430;
  public static final int notification_main_column_padding_top = 0x7F070431;
  public static final int notification_media_narrow_margin = 0x7F070432;
  public static final int notification_right_icon_size = 0x7F070433;
  public static final int notification_right_side_padding_top = 0x7F070434;
  public static final int notification_small_icon_background_padding = 0x7F070435;
  public static final int notification_small_icon_size_as_large = 0x7F070436;
  public static final int notification_subtext_size = 0x7F070437;
  public static final int notification_top_pad = 0x7F070438;
  public static final int notification_top_pad_large_text = 0x7F070439;
  /**
   * The last group holds 8 tooltip_ constants, 0x7F07043F to 0x7F070446. The final value is the
   * largest in this class and still below the smallest value in Drawables, 0x7F080007, so an int
   * taken from either class maps back to only one name.
   */
  public static final int tooltip_corner_radius = 0x7F07043F;
  public static final int tooltip_horizontal_padding = 0x7F070440;
  public static final int tooltip_margin = 0x7F070441;
  public static final int tooltip_precise_anchor_extra_offset = 0x7F070442;
  public static final int tooltip_precise_anchor_threshold = 0x7F070443;
  public static final int tooltip_vertical_padding = 0x7F070444;
  public static final int tooltip_y_offset_non_touch = 0x7F070445;
  /**
   * As a worked split, 0x7F070446 >>> 16 gives 0x7F07 and 0x7F070446 & 0xFFFF gives 0x0446; the
   * upper part is identical for every field in this class, so only the lower half differs between
   * them.
   */
  public static final int tooltip_y_offset_touch = 0x7F070446;
}
