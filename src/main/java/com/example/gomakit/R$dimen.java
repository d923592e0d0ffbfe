/*
 * Maps each dimension resource name to the int id that Android lookups such as
 * Resources.getDimension or getDimensionPixelSize resolve into a size for the current screen
 * density and configuration. The class stores only ids, no sizes. Callers choose the conversion by
 * the lookup they call, so the same id can be read as a float or rounded to whole pixels. All
 * fields are compile-time constants, so their numbers are copied into each reading class at
 * compile time.
 */
package com.example.gomakit;

/**
 * Final with a private constructor, so it serves only as a namespace of static constants reached
 * as R$dimen.name. It shares its package with R$color but uses a separate id range.
 */
public final class R$dimen {
  /**
   * 2131165190 is 0x7F070006 in hexadecimal: package byte 0x7F as in R$color, type byte 0x07 for
   * every field of this class, and entry 0x0006. The differing type byte means a dimen id here can
   * never equal any color id in R$color, whose type byte is 0x06.
   */
  public static final int abc_action_bar_content_inset_material = 2131165190;
  
  public static final int abc_action_bar_content_inset_with_nav = 2131165191;
  
  public static final int abc_action_bar_default_height_material = 2131165192;
  
  public static final int abc_action_bar_default_padding_end_material = 2131165193;
  
  public static final int abc_action_bar_default_padding_start_material = 2131165194;
  
  public static final int abc_action_bar_elevation_material = 2131165195;
  
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165196;
  
  public static final int abc_action_bar_overflow_padding_end_material = 2131165197;
  
  public static final int abc_action_bar_overflow_padding_start_material = 2131165198;
  
  public static final int abc_action_bar_stacked_max_height = 2131165199;
  
  public static final int abc_action_bar_stacked_tab_max_width = 2131165200;
  
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165201;
  
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165202;
  
  public static final int abc_action_button_min_height_material = 2131165203;
  
  public static final int abc_action_button_min_width_material = 2131165204;
  
  public static final int abc_action_button_min_width_overflow_material = 2131165205;
  
  public static final int abc_alert_dialog_button_bar_height = 2131165206;
  
  public static final int abc_alert_dialog_button_dimen = 2131165207;
  
  public static final int abc_button_inset_horizontal_material = 2131165208;
  
  public static final int abc_button_inset_vertical_material = 2131165209;
  
  public static final int abc_button_padding_horizontal_material = 2131165210;
  
  public static final int abc_button_padding_vertical_material = 2131165211;
  
  public static final int abc_cascading_menus_min_smallest_width = 2131165212;
  
  public static final int abc_config_prefDialogWidth = 2131165213;
  
  public static final int abc_control_corner_material = 2131165214;
  
  public static final int abc_control_inset_material = 2131165215;
  
  public static final int abc_control_padding_material = 2131165216;
  
  public static final int abc_dialog_corner_radius_material = 2131165217;
  
  public static final int abc_dialog_fixed_height_major = 2131165218;
  
  public static final int abc_dialog_fixed_height_minor = 2131165219;
  
  public static final int abc_dialog_fixed_width_major = 2131165220;
  
  public static final int abc_dialog_fixed_width_minor = 2131165221;
  
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165222;
  
  public static final int abc_dialog_list_padding_top_no_title = 2131165223;
  
  public static final int abc_dialog_min_width_major = 2131165224;
  
  public static final int abc_dialog_min_width_minor = 2131165225;
  
  public static final int abc_dialog_padding_material = 2131165226;
  
  public static final int abc_dialog_padding_top_material = 2131165227;
  
  public static final int abc_dialog_title_divider_material = 2131165228;
  
  /**
   * Names ending in alpha_material_dark and _light still carry ids of the same type as the rest.
   * The int is a handle holding neither an alpha nor a size, so it must not be used directly in
   * arithmetic.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165229;
  
  public static final int abc_disabled_alpha_material_light = 2131165230;
  
  public static final int abc_dropdownitem_icon_width = 2131165231;
  
  public static final int abc_dropdownitem_text_padding_left = 2131165232;
  
  public static final int abc_dropdownitem_text_padding_right = 2131165233;
  
  public static final int abc_edit_text_inset_bottom_material = 2131165234;
  
  public static final int abc_edit_text_inset_horizontal_material = 2131165235;
  
  public static final int abc_edit_text_inset_top_material = 2131165236;
  
  public static final int abc_floating_window_z = 2131165237;
  
  public static final int abc_list_item_height_large_material = 2131165238;
  
  public static final int abc_list_item_height_material = 2131165239;
  
  public static final int abc_list_item_height_small_material = 2131165240;
  
  public static final int abc_list_item_padding_horizontal_material = 2131165241;
  
  public static final int abc_panel_menu_list_width = 2131165242;
  
  public static final int abc_progress_bar_height_material = 2131165243;
  
  public static final int abc_search_view_preferred_height = 2131165244;
  
  public static final int abc_search_view_preferred_width = 2131165245;
  
  public static final int abc_seekbar_track_background_height_material = 2131165246;
  
  public static final int abc_seekbar_track_progress_height_material = 2131165247;
  
  public static final int abc_select_dialog_padding_start_material = 2131165248;
  
  public static final int abc_switch_padding = 2131165249;
  
  /**
   * Text-size entries are ids like the rest. Resolving one through getDimension yields pixels, so
   * handing that result to a setter that treats its argument as scaled pixels would scale it a
   * second time.
   */
  public static final int abc_text_size_body_1_material = 2131165250;
  
  public static final int abc_text_size_body_2_material = 2131165251;
  
  public static final int abc_text_size_button_material = 2131165252;
  
  public static final int abc_text_size_caption_material = 2131165253;
  
  public static final int abc_text_size_display_1_material = 2131165254;
  
  public static final int abc_text_size_display_2_material = 2131165255;
  
  public static final int abc_text_size_display_3_material = 2131165256;
  
  public static final int abc_text_size_display_4_material = 2131165257;
  
  public static final int abc_text_size_headline_material = 2131165258;
  
  public static final int abc_text_size_large_material = 2131165259;
  
  public static final int abc_text_size_medium_material = 2131165260;
  
  public static final int abc_text_size_menu_header_material = 2131165261;
  
  public static final int abc_text_size_menu_material = 2131165262;
  
  public static final int abc_text_size_small_material = 2131165263;
  
  public static final int abc_text_size_subhead_material = 2131165264;
  
  public static final int abc_text_size_subtitle_material_toolbar = 2131165265;
  
  public static final int abc_text_size_title_material = 2131165266;
  
  public static final int abc_text_size_title_material_toolbar = 2131165267;
  
  /**
   * Ids jump from 2131165267 (entry 0x53) to 2131165300 (entry 0x74) here. Entries are ordered but
   * not consecutive, and no id should be derived from its neighbour.
   */
  public static final int compat_button_inset_horizontal_material = 2131165300;
  
  public static final int compat_button_inset_vertical_material = 2131165301;
  
  public static final int compat_button_padding_horizontal_material = 2131165302;
  
  public static final int compat_button_padding_vertical_material = 2131165303;
  
  public static final int compat_control_corner_material = 2131165304;
  
  public static final int compat_notification_large_icon_max_height = 2131165305;
  
  public static final int compat_notification_large_icon_max_width = 2131165306;
  
  public static final int disabled_alpha_material_dark = 2131165352;
  
  public static final int disabled_alpha_material_light = 2131165353;
  
  public static final int fastscroll_default_thickness = 2131165357;
  
  public static final int fastscroll_margin = 2131165358;
  
  public static final int fastscroll_minimum_range = 2131165359;
  
  public static final int highlight_alpha_material_colored = 2131165364;
  
  public static final int highlight_alpha_material_dark = 2131165365;
  
  public static final int highlight_alpha_material_light = 2131165366;
  
  public static final int hint_alpha_material_dark = 2131165367;
  
  public static final int hint_alpha_material_light = 2131165368;
  
  public static final int hint_pressed_alpha_material_dark = 2131165369;
  
  public static final int hint_pressed_alpha_material_light = 2131165370;
  
  /**
   * These item_touch_helper entries are ids, not speeds or distances. Whatever reads them must
   * resolve the id first, and the unit of the resolved number is set by the resource, not by
   * anything in this class.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165371;
  
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165372;
  
  public static final int item_touch_helper_swipe_escape_velocity = 2131165373;
  
  /**
   * Fields are sorted by name, and their ids rise in the same order throughout this class, from
   * 2131165190 at the top to 2131165592 at the end.
   */
  public static final int notification_action_icon_size = 2131165465;
  
  public static final int notification_action_text_size = 2131165466;
  
  public static final int notification_big_circle_margin = 2131165467;
  
  public static final int notification_content_margin_start = 2131165468;
  
  public static final int notification_large_icon_height = 2131165469;
  
  public static final int notification_large_icon_width = 2131165470;
  
  public static final int notification_main_column_padding_top = 2131165471;
  
  public static final int notification_media_narrow_margin = 2131165472;
  
  public static final int notification_right_icon_size = 2131165473;
  
  public static final int notification_right_side_padding_top = 2131165474;
  
  public static final int notification_small_icon_background_padding = 2131165475;
  
  public static final int notification_small_icon_size_as_large = 2131165476;
  
  public static final int notification_subtext_size = 2131165477;
  
  public static final int notification_top_pad = 2131165478;
  
  public static final int notification_top_pad_large_text = 2131165479;
  
  /**
   * Names are kept exactly as written. Renaming a field changes only the Java identifier callers
   * must use, not the resource the number points to.
   */
  public static final int subtitle_corner_radius = 2131165568;
  
  public static final int subtitle_outline_width = 2131165569;
  
  public static final int subtitle_shadow_offset = 2131165570;
  
  public static final int subtitle_shadow_radius = 2131165571;
  
  /**
   * Because each field is a constant variable, it can appear in a switch case label or an
   * annotation argument. Changing its value takes effect only once every reader is recompiled.
   */
  public static final int tooltip_corner_radius = 2131165585;
  
  public static final int tooltip_horizontal_padding = 2131165586;
  
  public static final int tooltip_margin = 2131165587;
  
  public static final int tooltip_precise_anchor_extra_offset = 2131165588;
  
  public static final int tooltip_precise_anchor_threshold = 2131165589;
  
  public static final int tooltip_vertical_padding = 2131165590;
  
  public static final int tooltip_y_offset_non_touch = 2131165591;
  
  /**
   * This field has the largest id here, 2131165592 or 0x7F070198, entry 0x198. Like every value in
   * the class, it is positive and below Integer.MAX_VALUE.
   */
  public static final int tooltip_y_offset_touch = 2131165592;
  
  /**
   * The private, empty constructor is the class's only one, so R$dimen can never be instantiated
   * from outside and exists only for its static fields.
   */
  private R$dimen() {}
}
