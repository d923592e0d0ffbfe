/*
 * Holds one public static final int per color resource name. Each value is an id that Android
 * lookups such as Resources.getColor or ContextCompat.getColor turn into an actual color at
 * runtime. The class carries no color data, only these integer handles, so other code names a
 * color by field and the platform resolves the id against the current configuration. Every field
 * is a compile-time constant, so javac copies the number into each class that reads it rather than
 * loading it from here.
 */
package com.example.gomakit;

/**
 * Final with a private constructor, so it is purely a namespace of constants: it cannot be
 * subclassed or instantiated, and each field is reached statically as R$color.name.
 */
public final class R$color {
  /**
   * In hexadecimal the number shows Android's resource id layout: 2131099655 is 0x7F060007. The
   * top byte 0x7F is the application package, the next byte 0x06 is the resource type shared by
   * every field in this class, and the low two bytes 0x0007 are the entry index within that type.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099655;
  
  public static final int abc_background_cache_hint_selector_material_light = 2131099656;
  
  public static final int abc_btn_colored_borderless_text_material = 2131099657;
  
  public static final int abc_btn_colored_text_material = 2131099658;
  
  /**
   * Like every field here this is an id, not an ARGB color. Passing it straight to a method that
   * expects a color value would paint with the id's bits, so callers must resolve it through a
   * resource lookup first.
   */
  public static final int abc_color_highlight_material = 2131099659;
  
  public static final int abc_hint_foreground_material_dark = 2131099660;
  
  public static final int abc_hint_foreground_material_light = 2131099661;
  
  public static final int abc_input_method_navigation_guard = 2131099662;
  
  public static final int abc_primary_text_disable_only_material_dark = 2131099663;
  
  public static final int abc_primary_text_disable_only_material_light = 2131099664;
  
  public static final int abc_primary_text_material_dark = 2131099665;
  
  public static final int abc_primary_text_material_light = 2131099666;
  
  public static final int abc_search_url_text = 2131099667;
  
  public static final int abc_search_url_text_normal = 2131099668;
  
  public static final int abc_search_url_text_pressed = 2131099669;
  
  public static final int abc_search_url_text_selected = 2131099670;
  
  public static final int abc_secondary_text_material_dark = 2131099671;
  
  public static final int abc_secondary_text_material_light = 2131099672;
  
  public static final int abc_tint_btn_checkable = 2131099673;
  
  public static final int abc_tint_default = 2131099674;
  
  public static final int abc_tint_edittext = 2131099675;
  
  public static final int abc_tint_seek_thumb = 2131099676;
  
  public static final int abc_tint_spinner = 2131099677;
  
  public static final int abc_tint_switch_track = 2131099678;
  
  public static final int accent_material_dark = 2131099679;
  
  public static final int accent_material_light = 2131099680;
  
  /**
   * Ids rise with field order but are not consecutive: amr_ad_background is 2131099681 (entry
   * 0x21) and the next field is 2131099690 (entry 0x2A). No code should compute one id from
   * another by adding an offset.
   */
  public static final int amr_ad_background = 2131099681;
  
  public static final int background_floating_material_dark = 2131099690;
  
  public static final int background_floating_material_light = 2131099691;
  
  public static final int background_material_dark = 2131099692;
  
  public static final int background_material_light = 2131099693;
  
  public static final int bright_foreground_disabled_material_dark = 2131099696;
  
  public static final int bright_foreground_disabled_material_light = 2131099697;
  
  public static final int bright_foreground_inverse_material_dark = 2131099698;
  
  public static final int bright_foreground_inverse_material_light = 2131099699;
  
  public static final int bright_foreground_material_dark = 2131099700;
  
  public static final int bright_foreground_material_light = 2131099701;
  
  public static final int button_material_dark = 2131099706;
  
  public static final int button_material_light = 2131099707;
  
  /**
   * Because these are constant expressions, a field such as color_accent can label a case in a
   * switch over an int id, which a value loaded at runtime could not.
   */
  public static final int color_accent = 2131099713;
  
  public static final int color_accent_dark = 2131099714;
  
  /**
   * Names are kept character for character, mixed case included. Renaming a field here changes
   * only the Java identifier callers must use, not what the id resolves to.
   */
  public static final int color_activity_All_leagues_Background_WhiteTheme = 2131099715;
  
  public static final int color_activity_background_black = 2131099716;
  
  public static final int color_activity_background_light = 2131099717;
  
  public static final int color_background_champions = 2131099718;
  
  public static final int color_background_second_champions = 2131099719;
  
  public static final int color_biwin_gray = 2131099720;
  
  public static final int color_btn_signin_pressed_black_alpha = 2131099721;
  
  public static final int color_btn_white_theme_background = 2131099722;
  
  public static final int color_btn_white_theme_background_disabled = 2131099723;
  
  public static final int color_btn_white_theme_background_pressed = 2131099724;
  
  public static final int color_champions = 2131099725;
  
  public static final int color_continue_btn_pressed_green = 2131099726;
  
  public static final int color_continue_btn_pressed_white = 2131099727;
  
  public static final int color_drawer_background_white = 2131099728;
  
  public static final int color_esports = 2131099729;
  
  public static final int color_esports_light = 2131099730;
  
  public static final int color_games_backgroung = 2131099731;
  
  public static final int color_games_gradiente_background = 2131099732;
  
  public static final int color_games_informations_background = 2131099733;
  
  public static final int color_grey_esports = 2131099734;
  
  public static final int color_league_name_background_white_theme = 2131099735;
  
  /**
   * Many entries come in _dark and _light pairs with adjacent ids, here 2131099736 and 2131099737.
   * The two are separate resources, and this class does nothing to choose between them; that is
   * left to whatever code reads the ids.
   */
  public static final int color_list_item_selected_background_dark = 2131099736;
  
  public static final int color_list_item_selected_background_light = 2131099737;
  
  public static final int color_orange = 2131099738;
  
  public static final int color_playoff_participant_winner = 2131099739;
  
  public static final int color_playoff_structure = 2131099740;
  
  public static final int color_see_more = 2131099741;
  
  public static final int color_selected_background_dark = 2131099742;
  
  public static final int color_selected_background_light = 2131099743;
  
  public static final int color_system_red = 2131099744;
  
  public static final int color_tab_background_green = 2131099745;
  
  public static final int color_tab_background_pressed_white_alpha = 2131099746;
  
  public static final int color_text_grey = 2131099747;
  
  public static final int color_text_yellow = 2131099748;
  
  public static final int color_toolbar_background_green = 2131099749;
  
  public static final int color_toolbar_text_light = 2131099750;
  
  public static final int color_transparent = 2131099751;
  
  public static final int color_transparent_background_black_alpha = 2131099752;
  
  /**
   * Editing a value here without recompiling every class that reads it leaves those classes
   * holding the old number, because constant fields are inlined where they are used.
   */
  public static final int color_username_red = 2131099753;
  
  public static final int dim_foreground_disabled_material_dark = 2131099799;
  
  public static final int dim_foreground_disabled_material_light = 2131099800;
  
  public static final int dim_foreground_material_dark = 2131099801;
  
  public static final int dim_foreground_material_light = 2131099802;
  
  public static final int error_color_material_dark = 2131099803;
  
  public static final int error_color_material_light = 2131099804;
  
  public static final int foreground_material_dark = 2131099805;
  
  public static final int foreground_material_light = 2131099806;
  
  public static final int highlighted_text_material_dark = 2131099808;
  
  public static final int highlighted_text_material_light = 2131099809;
  
  public static final int list_header_color_dark = 2131099810;
  
  public static final int list_header_color_white = 2131099811;
  
  public static final int list_item_background_color_dark = 2131099812;
  
  public static final int list_item_background_color_light = 2131099813;
  
  /**
   * The numeric suffixes belong to the names only. The int on each line is an id, not a shade, so
   * 2131099814 says nothing about how dark the color is.
   */
  public static final int material_blue_grey_800 = 2131099814;
  
  public static final int material_blue_grey_900 = 2131099815;
  
  public static final int material_blue_grey_950 = 2131099816;
  
  public static final int material_deep_teal_200 = 2131099817;
  
  public static final int material_deep_teal_500 = 2131099818;
  
  public static final int material_grey_100 = 2131099819;
  
  public static final int material_grey_300 = 2131099820;
  
  public static final int material_grey_50 = 2131099821;
  
  public static final int material_grey_600 = 2131099822;
  
  public static final int material_grey_800 = 2131099823;
  
  public static final int material_grey_850 = 2131099824;
  
  public static final int material_grey_900 = 2131099825;
  
  public static final int news_color_text = 2131099857;
  
  public static final int news_description_ligth_mode_color = 2131099858;
  
  public static final int notification_action_color_filter = 2131099859;
  
  public static final int notification_icon_bg_color = 2131099860;
  
  public static final int notification_material_background_media_default_color = 2131099861;
  
  public static final int primary_dark_material_dark = 2131099862;
  
  public static final int primary_dark_material_light = 2131099863;
  
  public static final int primary_material_dark = 2131099864;
  
  public static final int primary_material_light = 2131099865;
  
  public static final int primary_text_default_material_dark = 2131099866;
  
  public static final int primary_text_default_material_light = 2131099867;
  
  public static final int primary_text_disabled_material_dark = 2131099868;
  
  public static final int primary_text_disabled_material_light = 2131099869;
  
  public static final int ripple_material_dark = 2131099870;
  
  public static final int ripple_material_light = 2131099871;
  
  public static final int search_selected_color = 2131099872;
  
  public static final int secondary_text_default_material_dark = 2131099873;
  
  public static final int secondary_text_default_material_light = 2131099874;
  
  public static final int secondary_text_disabled_material_dark = 2131099875;
  
  public static final int secondary_text_disabled_material_light = 2131099876;
  
  public static final int sports_type = 2131099884;
  
  public static final int standings_stat_column_text_color = 2131099885;
  
  public static final int switch_thumb_disabled_material_dark = 2131099886;
  
  public static final int switch_thumb_disabled_material_light = 2131099887;
  
  public static final int switch_thumb_material_dark = 2131099888;
  
  public static final int switch_thumb_material_light = 2131099889;
  
  public static final int switch_thumb_normal_material_dark = 2131099890;
  
  public static final int switch_thumb_normal_material_light = 2131099891;
  
  public static final int text_google_sign_in_button_color = 2131099892;
  
  public static final int tooltip_background_dark = 2131099895;
  
  /**
   * This field has the largest id in the class, 2131099896 or 0x7F0600F8, entry 0xF8. Every id
   * stays below Integer.MAX_VALUE, so all of them fit a signed int and remain positive.
   */
  public static final int tooltip_background_light = 2131099896;
  
  /**
   * The empty private constructor is the only constructor, so new R$color() fails to compile
   * outside the class; the class holds no instance state anyway.
   */
  private R$color() {}
}
