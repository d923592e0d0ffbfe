/*
 * Maps each drawable resource name to the integer ID that the Android resource system uses for it,
 * as a flat table of public static final int constants with no behaviour of its own. Each field is
 * a constant variable, so Java inlines its value into every class that reads it, and a changed
 * value only reaches readers that are recompiled. The values start at 2131230736 and rise by
 * exactly one per field in listing order, ending at 2131231426, which gives 691 distinct IDs. The
 * class is final and its only constructor is private, so it is neither subclassed nor instantiated
 * from outside, and it offers nothing but its static fields.
 */
package com.soldavel.android.soccerlivescores;

/**
 * Every value here shares the hex prefix 0x7F08. In the Android resource ID layout the top byte is
 * the package, the next byte is the resource type and the low 16 bits are the entry. Subtracting
 * 2131230720 (0x7F080000) from any value therefore gives its entry index, and the indices in this
 * class run from 16 to 706.
 */
public final class R$drawable {
  /**
   * 2131230736 is 0x7F080010, entry 16, the lowest value in the class: 2131230736 - 2131230720 =
   * 16. No field holds 0, the value Resources.getIdentifier returns when a name is not found, so
   * an ID taken from here can always be told apart from a failed lookup.
   */
  public static final int aatkit_blue_background_button = 2131230736;

  public static final int aatkit_gray_background_button = 2131230737;

  public static final int aatkit_switch_thumb = 2131230738;

  /**
   * Names that share a stem, like the thumb and its selector, sit on neighbouring values
   * (2131230738 and 2131230739) only because of where they fall in the list. Nothing in the code
   * gives the gap of one a meaning, so one ID must not be reached from another by adding or
   * subtracting.
   */
  public static final int aatkit_switch_thumb_selector = 2131230739;

  public static final int aatkit_switch_track_off = 2131230740;

  public static final int aatkit_switch_track_on = 2131230741;

  public static final int aatkit_switch_track_selector = 2131230742;

  /**
   * 2131230743 is 0x7F080017, entry 23. The fields sharing this name prefix run from here to
   * 2131230828 (entry 108), 86 constants in a row. Since the values are contiguous, any two of
   * them differ by exactly their distance apart in the list.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230743;

  public static final int abc_action_bar_item_background_material = 2131230744;

  public static final int abc_btn_borderless_material = 2131230745;

  public static final int abc_btn_check_material = 2131230746;

  public static final int abc_btn_check_material_anim = 2131230747;

  /**
   * The trailing digits 000 and 015 belong only to the name. The two values, 2131230748 and
   * 2131230749, are consecutive, so the suffix carries no information about the ID and cannot be
   * used to compute one.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230748;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230749;

  public static final int abc_btn_colored_material = 2131230750;

  public static final int abc_btn_default_mtrl_shape = 2131230751;

  public static final int abc_btn_radio_material = 2131230752;

  public static final int abc_btn_radio_material_anim = 2131230753;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230754;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230755;

  /**
   * Like the pair above, the 00001 and 00012 suffixes do not enter the value. The two fields are
   * 2131230756 and 2131230757, entries 36 and 37, one apart.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230756;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230757;

  public static final int abc_cab_background_internal_bg = 2131230758;

  public static final int abc_cab_background_top_material = 2131230759;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230760;

  public static final int abc_control_background_material = 2131230761;

  public static final int abc_dialog_material_background = 2131230762;

  public static final int abc_edit_text_material = 2131230763;

  public static final int abc_ic_ab_back_material = 2131230764;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230765;

  public static final int abc_ic_clear_material = 2131230766;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230767;

  public static final int abc_ic_go_search_api_material = 2131230768;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230769;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230770;

  public static final int abc_ic_menu_overflow_material = 2131230771;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230772;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230773;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230774;

  public static final int abc_ic_search_api_material = 2131230775;

  /**
   * The size in the name does not scale the value. The 16dp, 36dp and 48dp variants map to
   * 2131230776, 2131230777 and 2131230778, one apart in name order, and so do the three half-star
   * variants that follow (2131230779 to 2131230781).
   */
  public static final int abc_ic_star_black_16dp = 2131230776;

  public static final int abc_ic_star_black_36dp = 2131230777;

  public static final int abc_ic_star_black_48dp = 2131230778;

  public static final int abc_ic_star_half_black_16dp = 2131230779;

  public static final int abc_ic_star_half_black_36dp = 2131230780;

  public static final int abc_ic_star_half_black_48dp = 2131230781;

  public static final int abc_ic_voice_search_api_material = 2131230782;

  /**
   * The dark and light variants of one drawable are separate constants, 2131230783 and 2131230784
   * here. Picking the theme means picking the field; no arithmetic on one value yields the other
   * in general, because other names can sort between a pair.
   */
  public static final int abc_item_background_holo_dark = 2131230783;

  public static final int abc_item_background_holo_light = 2131230784;

  public static final int abc_list_divider_material = 2131230785;

  public static final int abc_list_divider_mtrl_alpha = 2131230786;

  public static final int abc_list_focused_holo = 2131230787;

  public static final int abc_list_longpressed_holo = 2131230788;

  public static final int abc_list_pressed_holo_dark = 2131230789;

  public static final int abc_list_pressed_holo_light = 2131230790;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230791;

  public static final int abc_list_selector_background_transition_holo_light = 2131230792;

  public static final int abc_list_selector_disabled_holo_dark = 2131230793;

  public static final int abc_list_selector_disabled_holo_light = 2131230794;

  public static final int abc_list_selector_holo_dark = 2131230795;

  public static final int abc_list_selector_holo_light = 2131230796;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230797;

  public static final int abc_popup_background_mtrl_mult = 2131230798;

  public static final int abc_ratingbar_indicator_material = 2131230799;

  public static final int abc_ratingbar_material = 2131230800;

  public static final int abc_ratingbar_small_material = 2131230801;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230802;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230803;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230804;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230805;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230806;

  public static final int abc_seekbar_thumb_material = 2131230807;

  public static final int abc_seekbar_tick_mark_material = 2131230808;

  public static final int abc_seekbar_track_material = 2131230809;

  public static final int abc_spinner_mtrl_am_alpha = 2131230810;

  public static final int abc_spinner_textfield_background_material = 2131230811;

  public static final int abc_switch_thumb_material = 2131230812;

  public static final int abc_switch_track_mtrl_alpha = 2131230813;

  public static final int abc_tab_indicator_material = 2131230814;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230815;

  public static final int abc_text_cursor_material = 2131230816;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230817;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230818;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230819;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230820;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230821;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230822;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230823;

  public static final int abc_textfield_default_mtrl_alpha = 2131230824;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230825;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230826;

  public static final int abc_textfield_search_material = 2131230827;

  /**
   * Last field of the prefixed block that started at entry 23: 2131230828 is 0x7F08006C, entry
   * 108.
   */
  public static final int abc_vector_test = 2131230828;

  /**
   * 2131230829 is 0x7F08006D, entry 109, exactly one past the last field of the block above, which
   * shows the run of values continues across prefix changes with no gap.
   */
  public static final int activity_event_detail_betting_roundedbg = 2131230829;

  public static final int ad_button = 2131230830;

  public static final int ad_button_full = 2131230831;

  public static final int ad_circle = 2131230832;

  public static final int ad_close = 2131230833;

  public static final int ad_close_black = 2131230834;

  public static final int ad_close_timer = 2131230835;

  public static final int ad_flurry_starburst = 2131230836;

  public static final int ad_image_back = 2131230837;

  public static final int ad_mopub_daa = 2131230838;

  public static final int ad_test_suite_back = 2131230839;

  public static final int ad_waterfall_circle = 2131230840;

  public static final int advance_game_icon = 2131230841;

  public static final int apito = 2131230842;

  /**
   * The fields sharing the prefix on this line span 2131230843 to 2131230869, entries 123 to 149
   * (hex 0x7B to 0x95), 27 constants in all. The per-network icons among them differ only in the
   * middle of their names, and each still has its own value.
   */
  public static final int applovin_ic_check_mark = 2131230843;

  public static final int applovin_ic_disclosure_arrow = 2131230844;

  public static final int applovin_ic_mediation_adcolony_network = 2131230845;

  public static final int applovin_ic_mediation_admob_network = 2131230846;

  public static final int applovin_ic_mediation_amazon_network = 2131230847;

  public static final int applovin_ic_mediation_applovin_network = 2131230848;

  public static final int applovin_ic_mediation_chartboost_network = 2131230849;

  public static final int applovin_ic_mediation_facebook_mediate = 2131230850;

  public static final int applovin_ic_mediation_fyber_network = 2131230851;

  public static final int applovin_ic_mediation_google_ad_manager_network = 2131230852;

  public static final int applovin_ic_mediation_inmobi_network = 2131230853;

  public static final int applovin_ic_mediation_ironsource_network = 2131230854;

  public static final int applovin_ic_mediation_maio_network = 2131230855;

  public static final int applovin_ic_mediation_mintegral_network = 2131230856;

  public static final int applovin_ic_mediation_mytarget_network = 2131230857;

  public static final int applovin_ic_mediation_nend_network = 2131230858;

  public static final int applovin_ic_mediation_ogury_presage_network = 2131230859;

  public static final int applovin_ic_mediation_pangle_network = 2131230860;

  public static final int applovin_ic_mediation_placeholder_network = 2131230861;

  public static final int applovin_ic_mediation_smaato_network = 2131230862;

  public static final int applovin_ic_mediation_tapjoy_network = 2131230863;

  public static final int applovin_ic_mediation_tiktok_network = 2131230864;

  public static final int applovin_ic_mediation_unity_network = 2131230865;

  public static final int applovin_ic_mediation_verizon_network = 2131230866;

  public static final int applovin_ic_mediation_vungle_network = 2131230867;

  public static final int applovin_ic_mediation_yandex_network = 2131230868;

  public static final int applovin_ic_x_mark = 2131230869;

  /**
   * 2131230870 is 0x7F080096, entry 150. The arrow fields that follow (entries 150 to 159) are
   * ordered by name, not by direction, so arrow_up comes after arrow_tablet_information.
   */
  public static final int arrow_down = 2131230870;

  public static final int arrow_down_odd = 2131230871;

  public static final int arrow_down_red = 2131230872;

  public static final int arrow_green = 2131230873;

  public static final int arrow_tablet_information = 2131230874;

  public static final int arrow_up = 2131230875;

  public static final int arrow_up_down = 2131230876;

  public static final int arrow_up_green = 2131230877;

  public static final int arrow_up_odd = 2131230878;

  public static final int arrow_white = 2131230879;

  public static final int arrow_white_down = 2131230880;

  public static final int avd_hide_password = 2131230881;

  public static final int avd_show_password = 2131230882;

  /**
   * 2131230883 is 0x7F0800A3, entry 163. The three challenge badges numbered 1 to 3 happen to get
   * consecutive values, 2131230883 to 2131230885, because no other name sorts between them.
   */
  public static final int badge_challenge_win1 = 2131230883;

  public static final int badge_challenge_win2 = 2131230884;

  public static final int badge_challenge_win3 = 2131230885;

  public static final int badge_expert = 2131230886;

  public static final int badge_moderator = 2131230887;

  public static final int badge_pioneer = 2131230888;

  public static final int badge_sniper = 2131230889;

  public static final int badge_supporter = 2131230890;

  /**
   * The rank badges do not follow numeric order. badge_top1 is 2131230891, badge_top10 is
   * 2131230892 and badge_top2 is 2131230893, because the names sort as text. Adding a rank to
   * badge_top1 therefore gives the wrong ID: badge_top1 + 1 is badge_top10, not badge_top2.
   */
  public static final int badge_top1 = 2131230891;

  public static final int badge_top10 = 2131230892;

  public static final int badge_top2 = 2131230893;

  public static final int badge_top3 = 2131230894;

  public static final int badge_top4 = 2131230895;

  public static final int badge_top5 = 2131230896;

  public static final int badge_top6 = 2131230897;

  public static final int badge_top7 = 2131230898;

  public static final int badge_top8 = 2131230899;

  public static final int badge_top9 = 2131230900;

  public static final int badge_tv_schedule = 2131230901;

  public static final int black_arrow = 2131230902;

  public static final int black_video_placeholder = 2131230903;

  public static final int border_drawer_item_counter = 2131230904;

  public static final int bottom_bar_menu = 2131230905;

  public static final int btn_buy_round_edge_background = 2131230906;

  /**
   * 2131230907 is 0x7F0800BB, entry 187. The checked and unchecked states interleave with their
   * animations by name: checked 907, checked-to-unchecked 908, unchecked 909, unchecked-to-checked
   * 910. The two static states are two apart, not one.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230907;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230908;

  public static final int btn_checkbox_unchecked_mtrl = 2131230909;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230910;

  public static final int btn_continue_round_edge_background = 2131230911;

  public static final int btn_continue_round_edge_background_small = 2131230912;

  public static final int btn_continue_round_edge_background_small_resource = 2131230913;

  public static final int btn_continue_round_edge_background_white = 2131230914;

  public static final int btn_fb_signin_ripple = 2131230915;

  public static final int btn_google_signin_light_disabled = 2131230916;

  public static final int btn_google_signin_light_focus = 2131230917;

  public static final int btn_google_signin_light_normal = 2131230918;

  public static final int btn_google_signin_light_pressed = 2131230919;

  public static final int btn_gplus_signin_ripple = 2131230920;

  public static final int btn_mail_signin_ripple = 2131230921;

  public static final int btn_presage_mraid_close = 2131230922;

  public static final int btn_radio_off_mtrl = 2131230923;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230924;

  public static final int btn_radio_on_mtrl = 2131230925;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230926;

  public static final int btn_round_edge_background = 2131230927;

  public static final int btn_round_edge_background_transparent_dark = 2131230928;

  public static final int btn_round_edge_background_transparent_light = 2131230929;

  public static final int btn_signin_oval_pressed = 2131230930;

  /**
   * The plain and pressed standings buttons are 2131230931 and 2131230932. Like every pair in this
   * class, they are adjacent only because nothing sorts between the two names.
   */
  public static final int btn_standings = 2131230931;

  public static final int btn_standings_pressed = 2131230932;

  public static final int btn_white_theme_background = 2131230933;

  public static final int btn_white_theme_disabled_background = 2131230934;

  public static final int bwin_bet_button = 2131230935;

  public static final int calculadora = 2131230936;

  public static final int calendar = 2131230937;

  public static final int champions_arrow = 2131230938;

  public static final int chat_icon = 2131230939;

  public static final int circle_no_winner = 2131230940;

  public static final int circle_winner = 2131230941;

  public static final int circule_stroke_image = 2131230942;

  public static final int clock = 2131230943;

  public static final int clock_black = 2131230944;

  public static final int close = 2131230945;

  public static final int closebtn = 2131230946;

  /**
   * The fields sharing the prefix on this line run from 2131230947 to 2131230969, entries 227 to
   * 249 (0xE3 to 0xF9), 23 constants.
   */
  public static final int com_facebook_auth_dialog_background = 2131230947;

  public static final int com_facebook_auth_dialog_cancel_background = 2131230948;

  public static final int com_facebook_auth_dialog_header_background = 2131230949;

  public static final int com_facebook_button_background = 2131230950;

  public static final int com_facebook_button_icon = 2131230951;

  public static final int com_facebook_button_like_background = 2131230952;

  public static final int com_facebook_button_like_icon_selected = 2131230953;

  public static final int com_facebook_button_send_background = 2131230954;

  public static final int com_facebook_button_send_icon_blue = 2131230955;

  public static final int com_facebook_button_send_icon_white = 2131230956;

  public static final int com_facebook_close = 2131230957;

  public static final int com_facebook_favicon_blue = 2131230958;

  public static final int com_facebook_profile_picture_blank_portrait = 2131230959;

  public static final int com_facebook_profile_picture_blank_square = 2131230960;

  public static final int com_facebook_send_button_icon = 2131230961;

  public static final int com_facebook_tooltip_black_background = 2131230962;

  public static final int com_facebook_tooltip_black_bottomnub = 2131230963;

  public static final int com_facebook_tooltip_black_topnub = 2131230964;

  public static final int com_facebook_tooltip_black_xout = 2131230965;

  public static final int com_facebook_tooltip_blue_background = 2131230966;

  public static final int com_facebook_tooltip_blue_bottomnub = 2131230967;

  public static final int com_facebook_tooltip_blue_topnub = 2131230968;

  public static final int com_facebook_tooltip_blue_xout = 2131230969;

  public static final int comments = 2131230970;

  public static final int comments_layout = 2131230971;

  public static final int common_full_open_on_phone = 2131230972;

  /**
   * The block of sign-in button fields starting here spans 2131230973 to 2131230990, entries 253
   * to 270, 18 constants. Each theme and state combination, such as dark focused or light normal,
   * has its own ID.
   */
  public static final int common_google_signin_btn_icon_dark = 2131230973;

  public static final int common_google_signin_btn_icon_dark_focused = 2131230974;

  public static final int common_google_signin_btn_icon_dark_normal = 2131230975;

  /**
   * 2131230976 is 0x7F080100, entry 256, where the entry index first needs a third hex digit: 255
   * is 0xFF on the line above and 256 is 0x100 here. The carry stays inside the 16-bit entry
   * field, so the 0x7F08 prefix is unchanged.
   */
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230976;

  public static final int common_google_signin_btn_icon_disabled = 2131230977;

  public static final int common_google_signin_btn_icon_light = 2131230978;

  public static final int common_google_signin_btn_icon_light_focused = 2131230979;

  public static final int common_google_signin_btn_icon_light_normal = 2131230980;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131230981;

  public static final int common_google_signin_btn_text_dark = 2131230982;

  public static final int common_google_signin_btn_text_dark_focused = 2131230983;

  public static final int common_google_signin_btn_text_dark_normal = 2131230984;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131230985;

  public static final int common_google_signin_btn_text_disabled = 2131230986;

  public static final int common_google_signin_btn_text_light = 2131230987;

  public static final int common_google_signin_btn_text_light_focused = 2131230988;

  public static final int common_google_signin_btn_text_light_normal = 2131230989;

  public static final int common_google_signin_btn_text_light_normal_background = 2131230990;

  public static final int competitions_cup = 2131230991;

  public static final int content_feed = 2131230992;

  public static final int correct = 2131230993;

  public static final int correct_black = 2131230994;

  public static final int correct_level_quizzes = 2131230995;

  /**
   * The double underscore in these names is part of the identifier as it stands. This group runs
   * from 2131230996 to 2131231001, entries 276 to 281 (0x114 to 0x119).
   */
  public static final int crop__divider = 2131230996;

  public static final int crop__ic_cancel = 2131230997;

  public static final int crop__ic_done = 2131230998;

  public static final int crop__selectable_background = 2131230999;

  public static final int crop__texture = 2131231000;

  public static final int crop__tile = 2131231001;

  public static final int cross_green = 2131231002;

  public static final int cross_white = 2131231003;

  public static final int cup_3_rd_place = 2131231004;

  public static final int cup_3_rd_place_dark = 2131231005;

  public static final int cup_final = 2131231006;

  public static final int cup_final_dark = 2131231007;

  public static final int cup_win = 2131231008;

  public static final int cup_win_dark = 2131231009;

  public static final int custom_drop_shadow_drawable = 2131231010;

  public static final int custom_progress = 2131231011;

  public static final int custom_progress_thumb = 2131231012;

  public static final int custom_themes = 2131231013;

  /**
   * 2131231014 is 0x7F080126, entry 294: 2131231014 - 2131230720 = 294, and 294 = 256 + 38 = 0x100
   * + 0x26.
   */
  public static final int default_jersey = 2131231014;

  public static final int design_bottom_navigation_item_background = 2131231015;

  public static final int design_fab_background = 2131231016;

  public static final int design_ic_visibility = 2131231017;

  public static final int design_ic_visibility_off = 2131231018;

  public static final int design_password_eye = 2131231019;

  public static final int design_snackbar_background = 2131231020;

  public static final int dislike = 2131231021;

  public static final int dislike_pressed = 2131231022;

  /**
   * The eight double-line fields run from 2131231023 to 2131231030, entries 303 to 310. The light
   * set (1, 1_mid, 2, 2_mid) comes first and the dark set follows, so a dark variant is four above
   * its light counterpart only while no new name sorts into this range.
   */
  public static final int double_line_1 = 2131231023;

  public static final int double_line_1_mid = 2131231024;

  public static final int double_line_2 = 2131231025;

  public static final int double_line_2_mid = 2131231026;

  public static final int double_line_dark_1 = 2131231027;

  public static final int double_line_dark_1_mid = 2131231028;

  public static final int double_line_dark_2 = 2131231029;

  public static final int double_line_dark_2_mid = 2131231030;

  public static final int draw_phases = 2131231031;

  public static final int edit_user_photo_overlay = 2131231032;

  public static final int esports_mode_explanation_dialog_buttons_background = 2131231033;

  public static final int esports_mode_explanation_dialog_buttons_dark_background = 2131231034;

  public static final int events_odds_layout = 2131231035;

  public static final int events_odds_number_layout = 2131231036;

  /**
   * This field and the next differ only by a trailing underscore, yet they are separate constants,
   * 2131231037 and 2131231038. Choosing the wrong one resolves to a different drawable without any
   * error.
   */
  public static final int facebook_icon = 2131231037;

  public static final int facebook_icon_ = 2131231038;

  public static final int fb_circle = 2131231039;

  public static final int featured_icon = 2131231040;

  public static final int flag_placeholder = 2131231041;

  /**
   * 2131231042 is 0x7F080142, entry 322. A field further down uses the same two words in reverse
   * order and holds 2131231375, 333 higher, so the two names do not refer to one resource.
   */
  public static final int full_star = 2131231042;

  public static final int goloanulado = 2131231043;

  public static final int google = 2131231044;

  public static final int google_icon = 2131231045;

  public static final int googleg_disabled_color_18 = 2131231046;

  public static final int googleg_standard_color_18 = 2131231047;

  public static final int gplay_services_icon = 2131231048;

  public static final int gplus_circles = 2131231049;

  public static final int gradiente_champions = 2131231050;

  public static final int gradiente_cup_competition = 2131231051;

  public static final int gradiente_first_and_competitions_layout = 2131231052;

  public static final int gradiente_games_champions = 2131231053;

  public static final int gradiente_games_teams_champions = 2131231054;

  public static final int gradiente_second_hand_competitions_layout = 2131231055;

  public static final int gradiente_tab_champions = 2131231056;

  public static final int gradiente_tranpearence_black = 2131231057;

  public static final int gradiente_tranpearence_featured = 2131231058;

  public static final int head_dailymotion = 2131231059;

  public static final int head_link = 2131231060;

  public static final int head_player_large = 2131231061;

  public static final int head_player_small = 2131231062;

  public static final int head_rutube = 2131231063;

  public static final int head_system = 2131231064;

  public static final int head_twitter = 2131231065;

  public static final int head_user_large = 2131231066;

  public static final int head_user_small = 2131231067;

  public static final int head_videa = 2131231068;

  public static final int head_video = 2131231069;

  public static final int head_youtube = 2131231070;

  public static final int horizontal_retangle = 2131231071;

  public static final int horizontal_retangle_dark = 2131231072;

  /**
   * 2131231073 is 0x7F080161, entry 353. The fields with this short prefix run to 2131231117
   * (entry 397), 45 constants, and they end just before the field named icon.
   */
  public static final int ic_aspect_ratio = 2131231073;

  public static final int ic_audiotrack = 2131231074;

  public static final int ic_bulb = 2131231075;

  public static final int ic_check = 2131231076;

  public static final int ic_chevron_left = 2131231077;

  public static final int ic_chevron_right = 2131231078;

  public static final int ic_default_album_image = 2131231079;

  public static final int ic_expand_less_black_48dp = 2131231080;

  public static final int ic_expand_more_black_48dp = 2131231081;

  public static final int ic_forward_30 = 2131231082;

  public static final int ic_fullscreen = 2131231083;

  public static final int ic_fullscreen_exit = 2131231084;

  public static final int ic_help = 2131231085;

  public static final int ic_icon_favourite = 2131231086;

  public static final int ic_icon_favourite_leagues = 2131231087;

  public static final int ic_icon_favourite_players = 2131231088;

  public static final int ic_icon_favourite_teams = 2131231089;

  public static final int ic_icon_news = 2131231090;

  public static final int ic_icon_watchlist = 2131231091;

  public static final int ic_launch = 2131231092;

  public static final int ic_mtrl_chip_checked_black = 2131231093;

  public static final int ic_mtrl_chip_checked_circle = 2131231094;

  public static final int ic_mtrl_chip_close_circle = 2131231095;

  public static final int ic_no_ad = 2131231096;

  public static final int ic_pause_circle_filled = 2131231097;

  public static final int ic_play_circle_filled = 2131231098;

  public static final int ic_plusone_medium_off_client = 2131231099;

  public static final int ic_plusone_small_off_client = 2131231100;

  public static final int ic_plusone_standard_off_client = 2131231101;

  public static final int ic_plusone_tall_off_client = 2131231102;

  public static final int ic_portrait_warning = 2131231103;

  public static final int ic_presage_notification_icon = 2131231104;

  public static final int ic_ranking_factor = 2131231105;

  public static final int ic_ranking_white_factor = 2131231106;

  public static final int ic_reorder = 2131231107;

  public static final int ic_replay_circle_filled = 2131231108;

  public static final int ic_rewind_10 = 2131231109;

  public static final int ic_sd = 2131231110;

  public static final int ic_settings = 2131231111;

  public static final int ic_skip_next = 2131231112;

  public static final int ic_skip_previous = 2131231113;

  public static final int ic_speed = 2131231114;

  public static final int ic_subtitle_off = 2131231115;

  public static final int ic_subtitle_on = 2131231116;

  public static final int ic_unmute = 2131231117;

  /**
   * 2131231118 is 0x7F08018E, entry 398. It is followed by 103 fields whose names extend it with
   * an underscore, up to 2131231221 (entry 501). Prefix matching on the bare word would catch this
   * field as well as all of those.
   */
  public static final int icon = 2131231118;

  public static final int icon_account = 2131231119;

  public static final int icon_actionbar_deselectall = 2131231120;

  public static final int icon_actionbar_done = 2131231121;

  public static final int icon_actionbar_edit = 2131231122;

  public static final int icon_actionbar_favorite_checked = 2131231123;

  public static final int icon_actionbar_favorite_unchecked = 2131231124;

  public static final int icon_actionbar_funnel_off = 2131231125;

  public static final int icon_actionbar_funnel_on = 2131231126;

  public static final int icon_actionbar_refresh = 2131231127;

  public static final int icon_actionbar_refresh_alpha = 2131231128;

  public static final int icon_actionbar_search = 2131231129;

  public static final int icon_actionbar_selectall = 2131231130;

  public static final int icon_actionbar_settings = 2131231131;

  public static final int icon_actionbar_share = 2131231132;

  public static final int icon_actionbar_share_alpha = 2131231133;

  public static final int icon_actionbar_user_followed = 2131231134;

  public static final int icon_actionbar_user_unfollowed = 2131231135;

  public static final int icon_actionbar_watchlist_add = 2131231136;

  public static final int icon_actionbar_watchlist_add_alpha = 2131231137;

  public static final int icon_actionbar_watchlist_remove = 2131231138;

  public static final int icon_actionbar_wikipedia = 2131231139;

  public static final int icon_add_team = 2131231140;

  public static final int icon_arrow_in_left = 2131231141;

  public static final int icon_arrow_in_right = 2131231142;

  public static final int icon_arrow_out_left = 2131231143;

  public static final int icon_arrow_out_right = 2131231144;

  /**
   * The calendar icon and its disabled form are 2131231145 and 2131231146. The enabled or disabled
   * choice is made by choosing the field, not by offsetting the value.
   */
  public static final int icon_calendar = 2131231145;

  public static final int icon_calendar_disabled = 2131231146;

  public static final int icon_chat = 2131231147;

  public static final int icon_email = 2131231148;

  public static final int icon_esports_white = 2131231149;

  public static final int icon_facebook_flat = 2131231150;

  public static final int icon_favorite_mode = 2131231151;

  public static final int icon_favorite_mode_active = 2131231152;

  public static final int icon_filters_explanation = 2131231153;

  public static final int icon_form_down = 2131231154;

  public static final int icon_form_up = 2131231155;

  public static final int icon_goal = 2131231156;

  public static final int icon_goalmissed = 2131231157;

  public static final int icon_googleplus_flat = 2131231158;

  public static final int icon_hand = 2131231159;

  public static final int icon_information = 2131231160;

  public static final int icon_information_news = 2131231161;

  public static final int icon_injured_profile = 2131231162;

  public static final int icon_injured_squad = 2131231163;

  public static final int icon_logout = 2131231164;

  public static final int icon_manual_mode = 2131231165;

  public static final int icon_manual_mode_active = 2131231166;

  public static final int icon_more = 2131231167;

  public static final int icon_news = 2131231168;

  public static final int icon_notification = 2131231169;

  public static final int icon_notification_goal = 2131231170;

  public static final int icon_notification_l = 2131231171;

  public static final int icon_notification_red = 2131231172;

  public static final int icon_notification_remove_bright = 2131231173;

  public static final int icon_notification_remove_dark = 2131231174;

  public static final int icon_notification_share = 2131231175;

  public static final int icon_notification_share_black = 2131231176;

  public static final int icon_overview_red = 2131231177;

  public static final int icon_overview_redred = 2131231178;

  public static final int icon_play = 2131231179;

  public static final int icon_preferences = 2131231180;

  public static final int icon_push_notification = 2131231181;

  public static final int icon_red = 2131231182;

  public static final int icon_refresh = 2131231183;

  public static final int icon_refresh_dark = 2131231184;

  public static final int icon_result = 2131231185;

  public static final int icon_send = 2131231186;

  public static final int icon_send_alpha = 2131231187;

  public static final int icon_send_alpha_black = 2131231188;

  public static final int icon_send_black = 2131231189;

  public static final int icon_settings = 2131231190;

  /**
   * 2131231191 is 0x7F0801D7, entry 471. The trailing 64 is part of the name for all four
   * slide-menu fields (2131231191 to 2131231194) and plays no part in their values.
   */
  public static final int icon_slide_menu_notifications_64 = 2131231191;

  public static final int icon_slide_menu_profile_64 = 2131231192;

  public static final int icon_slide_menu_settings_64 = 2131231193;

  public static final int icon_slide_menu_videos_64 = 2131231194;

  public static final int icon_star = 2131231195;

  public static final int icon_star_check_all = 2131231196;

  public static final int icon_star_check_all_empty = 2131231197;

  public static final int icon_star_checked = 2131231198;

  public static final int icon_star_small = 2131231199;

  public static final int icon_star_unchecked = 2131231200;

  public static final int icon_substitute = 2131231201;

  public static final int icon_sync = 2131231202;

  public static final int icon_tab_bethistory = 2131231203;

  public static final int icon_tab_chat = 2131231204;

  public static final int icon_tab_news = 2131231205;

  public static final int icon_tab_shield = 2131231206;

  public static final int icon_trash = 2131231207;

  public static final int icon_tv = 2131231208;

  public static final int icon_tv_schedule = 2131231209;

  public static final int icon_twitter_flat = 2131231210;

  public static final int icon_unavailable = 2131231211;

  public static final int icon_user_followers = 2131231212;

  public static final int icon_user_points = 2131231213;

  public static final int icon_video = 2131231214;

  public static final int icon_video_play = 2131231215;

  public static final int icon_web = 2131231216;

  public static final int icon_widget_red = 2131231217;

  public static final int icon_widget_redred = 2131231218;

  public static final int icon_x_close_gray = 2131231219;

  public static final int icon_yellow = 2131231220;

  public static final int icon_yellowred = 2131231221;

  public static final int iconshare = 2131231222;

  public static final int image_placeholder = 2131231223;

  public static final int imgicon = 2131231224;

  public static final int improve_search = 2131231225;

  public static final int info_dialog_round_edge_bachground = 2131231226;

  public static final int informations_car_light = 2131231227;

  public static final int informations_card_dark = 2131231228;

  public static final int instagram = 2131231229;

  public static final int instagram_icon = 2131231230;

  public static final int last_names = 2131231231;

  public static final int levelsblack = 2131231232;

  public static final int levelswhite = 2131231233;

  /**
   * 2131231234 is 0x7F080202, entry 514: 2131231234 - 2131230720 = 514 = 0x200 + 2.
   */
  public static final int light_theme_google_icon_selector = 2131231234;

  /**
   * Base and pressed forms here (2131231235, 2131231236) and for the opposite field earlier
   * (2131231021, 2131231022) sit one apart, because the pressed suffix sorts straight after the
   * base name when no other name shares the stem.
   */
  public static final int like = 2131231235;

  public static final int like_pressed = 2131231236;

  public static final int line_playoffs = 2131231237;

  public static final int list_item_background_selector_dark = 2131231238;

  public static final int list_item_background_selector_light = 2131231239;

  public static final int list_item_leagues_sorting_selector_dark = 2131231240;

  public static final int list_item_leagues_sorting_selector_light = 2131231241;

  public static final int login_background = 2131231242;

  public static final int login_gradient_background = 2131231243;

  public static final int mail_circle = 2131231244;

  public static final int mcv_action_next = 2131231245;

  public static final int mcv_action_previous = 2131231246;

  public static final int media_session_service_notification_ic_music_note = 2131231247;

  public static final int media_session_service_notification_ic_pause = 2131231248;

  public static final int media_session_service_notification_ic_play = 2131231249;

  public static final int media_session_service_notification_ic_skip_to_next = 2131231250;

  public static final int media_session_service_notification_ic_skip_to_previous = 2131231251;

  public static final int messenger_bubble_large_blue = 2131231252;

  public static final int messenger_bubble_large_white = 2131231253;

  public static final int messenger_bubble_small_blue = 2131231254;

  public static final int messenger_bubble_small_white = 2131231255;

  public static final int messenger_button_blue_bg_round = 2131231256;

  public static final int messenger_button_blue_bg_selector = 2131231257;

  public static final int messenger_button_send_round_shadow = 2131231258;

  public static final int messenger_button_white_bg_round = 2131231259;

  public static final int messenger_button_white_bg_selector = 2131231260;

  /**
   * The fields sharing this prefix span 2131231261 to 2131231277, entries 541 to 557 (0x21D to
   * 0x22D), 17 constants covering close, play, pause, sound and related controls.
   */
  public static final int mmadsdk_close = 2131231261;

  public static final int mmadsdk_expand_collapse = 2131231262;

  public static final int mmadsdk_fullscreen = 2131231263;

  public static final int mmadsdk_inline_video_progress_bar = 2131231264;

  public static final int mmadsdk_lightbox_down = 2131231265;

  public static final int mmadsdk_lightbox_replay = 2131231266;

  public static final int mmadsdk_mute_unmute = 2131231267;

  public static final int mmadsdk_no_sound = 2131231268;

  public static final int mmadsdk_pause = 2131231269;

  public static final int mmadsdk_play = 2131231270;

  public static final int mmadsdk_play_pause = 2131231271;

  public static final int mmadsdk_sound = 2131231272;

  public static final int mmadsdk_unfullscreen = 2131231273;

  public static final int mmadsdk_vast_close = 2131231274;

  public static final int mmadsdk_vast_opacity = 2131231275;

  public static final int mmadsdk_vast_replay = 2131231276;

  public static final int mmadsdk_vast_skip = 2131231277;

  public static final int more_level_quizzes = 2131231278;

  public static final int mtrl_snackbar_background = 2131231279;

  public static final int mtrl_tabs_default_indicator = 2131231280;

  /**
   * mute and mute_to_unmute are 2131231281 and 2131231282, but unmute and unmute_to_mute sit much
   * lower in the file at 2131231397 and 2131231398. The two directions of the toggle are 116 apart
   * and cannot be derived from each other.
   */
  public static final int mute = 2131231281;

  public static final int mute_to_unmute = 2131231282;

  public static final int myselection_preview = 2131231283;

  public static final int nav_champions = 2131231284;

  public static final int navigation_empty_icon = 2131231285;

  public static final int news_featured_card_rounded_corners_dark = 2131231286;

  public static final int news_featured_card_rounded_corners_light = 2131231287;

  public static final int news_image_dark_place_holder = 2131231288;

  /**
   * This field and the next differ only by the underscore inside place_holder, and they hold
   * 2131231289 and 2131231290. The dark variant just above, 2131231288, uses the spelling with the
   * underscore.
   */
  public static final int news_image_place_holder = 2131231289;

  public static final int news_image_placeholder = 2131231290;

  public static final int no_flag = 2131231291;

  public static final int no_search_icon = 2131231292;

  public static final int no_tv_logo = 2131231293;

  /**
   * 2131231294 is 0x7F08023E, entry 574. The fields with this prefix run to 2131231304 (entry
   * 584), and the field after them, 2131231305, begins with a different word.
   */
  public static final int notification_action_background = 2131231294;

  public static final int notification_bg = 2131231295;

  public static final int notification_bg_low = 2131231296;

  public static final int notification_bg_low_normal = 2131231297;

  public static final int notification_bg_low_pressed = 2131231298;

  public static final int notification_bg_normal = 2131231299;

  public static final int notification_bg_normal_pressed = 2131231300;

  public static final int notification_icon_background = 2131231301;

  public static final int notification_template_icon_bg = 2131231302;

  public static final int notification_template_icon_low_bg = 2131231303;

  public static final int notification_tile_bg = 2131231304;

  public static final int notify_panel_notification_icon_bg = 2131231305;

  public static final int odd_variation = 2131231306;

  public static final int others_improvemets = 2131231307;

  public static final int oval = 2131231308;

  public static final int penalti = 2131231309;

  public static final int photo_camera = 2131231310;

  public static final int pitch = 2131231311;

  public static final int player = 2131231312;

  public static final int player_placeholder = 2131231313;

  public static final int pn_circular_progress = 2131231314;

  public static final int powered_by_b365 = 2131231315;

  public static final int powered_by_bwin = 2131231316;

  public static final int progress = 2131231317;

  public static final int question_black = 2131231318;

  public static final int questions = 2131231319;

  public static final int questions_quiz_layout = 2131231320;

  public static final int quiz = 2131231321;

  public static final int quiziconblack = 2131231322;

  public static final int quiziconwhite = 2131231323;

  public static final int rectangle_winner = 2131231324;

  public static final int redcardanulado = 2131231325;

  public static final int replay = 2131231326;

  public static final int right_white_arrow = 2131231327;

  public static final int ripple_custom = 2131231328;

  /**
   * The three result circles are ordered by name (draw 2131231329, lost 2131231330, win
   * 2131231331), so the values do not follow a win, draw, loss order. A result must be mapped to
   * its field by name, not by index.
   */
  public static final int round_standings_live_scores_draw = 2131231329;

  public static final int round_standings_live_scores_lost = 2131231330;

  public static final int round_standings_live_scores_win = 2131231331;

  public static final int rounded_corners_black = 2131231332;

  public static final int rounded_corners_blue = 2131231333;

  public static final int rounded_corners_green = 2131231334;

  public static final int rounded_corners_green_feed = 2131231335;

  public static final int rounded_corners_greens = 2131231336;

  public static final int rounded_corners_shape_featured_news = 2131231337;

  public static final int rounded_corners_shape_featured_news_dark_mode = 2131231338;

  public static final int rounded_corners_white = 2131231339;

  public static final int rounded_corners_whites = 2131231340;

  public static final int rounded_corners_withe_stroke_green = 2131231341;

  public static final int rounded_no_flag = 2131231342;

  public static final int roundend_corners = 2131231343;

  public static final int search_icon = 2131231344;

  public static final int search_view_cursor = 2131231345;

  public static final int see_rankings_rounded_corners_layout = 2131231346;

  public static final int share = 2131231347;

  public static final int skip = 2131231348;

  /**
   * The fields sharing the prefix on this line run from 2131231349 to 2131231370, entries 629 to
   * 650 (0x275 to 0x28A), 22 constants. Each enabled control such as back or forward is followed
   * directly by its disabled form.
   */
  public static final int smaato_sdk_core_back = 2131231349;

  public static final int smaato_sdk_core_back_disabled = 2131231350;

  public static final int smaato_sdk_core_background = 2131231351;

  public static final int smaato_sdk_core_browser_bottom_button_layout_bg = 2131231352;

  public static final int smaato_sdk_core_browser_progress_bar = 2131231353;

  public static final int smaato_sdk_core_browser_top_button_layout_bg = 2131231354;

  public static final int smaato_sdk_core_circle_close = 2131231355;

  public static final int smaato_sdk_core_close = 2131231356;

  public static final int smaato_sdk_core_forward = 2131231357;

  public static final int smaato_sdk_core_forward_disabled = 2131231358;

  public static final int smaato_sdk_core_ic_browser_background_selector = 2131231359;

  public static final int smaato_sdk_core_ic_browser_backward_selector = 2131231360;

  public static final int smaato_sdk_core_ic_browser_forward_selector = 2131231361;

  public static final int smaato_sdk_core_ic_browser_secure_connection = 2131231362;

  public static final int smaato_sdk_core_lock = 2131231363;

  public static final int smaato_sdk_core_open_in_browser = 2131231364;

  public static final int smaato_sdk_core_progress_bar = 2131231365;

  public static final int smaato_sdk_core_refresh = 2131231366;

  public static final int smaato_sdk_core_watermark = 2131231367;

  public static final int smaato_sdk_video_muted = 2131231368;

  public static final int smaato_sdk_video_skip = 2131231369;

  public static final int smaato_sdk_video_unmuted = 2131231370;

  public static final int soccer_field = 2131231371;

  public static final int standings_live_circle = 2131231372;

  /**
   * The four star fields run from 2131231373 to 2131231376, entries 653 to 656. The full and
   * not-full forms are 2131231375 and 2131231376, one apart by name order.
   */
  public static final int star = 2131231373;

  public static final int star_black = 2131231374;

  public static final int star_full = 2131231375;

  public static final int star_not_full = 2131231376;

  public static final int switch_favourite_mode = 2131231377;

  public static final int switch_favourite_mode_active = 2131231378;

  public static final int switch_sorting_mode = 2131231379;

  public static final int switch_sorting_mode_active = 2131231380;

  public static final int tab_background = 2131231381;

  public static final int tag_news_detail_roundend_corners = 2131231382;

  public static final int tag_news_featured_rounded_corners_red = 2131231383;

  public static final int tap = 2131231384;

  public static final int team_logo = 2131231385;

  public static final int team_logo_unknown = 2131231386;

  public static final int tiktok = 2131231387;

  public static final int tiktok_logo = 2131231388;

  public static final int title_bar_gradient = 2131231389;

  public static final int tooltip_frame_dark = 2131231390;

  public static final int tooltip_frame_light = 2131231391;

  public static final int trends_icon = 2131231392;

  public static final int tv_schedule = 2131231393;

  public static final int twitter = 2131231394;

  public static final int twitter_black_and_white = 2131231395;

  public static final int twitter_icon = 2131231396;

  public static final int unmute = 2131231397;

  public static final int unmute_to_mute = 2131231398;

  /**
   * 2131231399 is 0x7F0802A7, entry 679. It opens a group of six odds-related fields ending at
   * 2131231404 (entry 684). Its stem differs from the five after it, so a prefix search for those
   * names does not return this field.
   */
  public static final int upcomig_matches_odds_rounded_corners_grey_black = 2131231399;

  public static final int upcoming_matches_odds_number_rounded_corners_grey = 2131231400;

  public static final int upcoming_matches_odds_rounded_corners_green_dark = 2131231401;

  public static final int upcoming_matches_odds_rounded_corners_green_light = 2131231402;

  public static final int upcoming_matches_odds_rounded_corners_grey = 2131231403;

  public static final int upcoming_matches_odds_values_rounded_corners_grey = 2131231404;

  public static final int user_predictions_vs_odds = 2131231405;

  public static final int user_profile_online_indicator = 2131231406;

  public static final int users = 2131231407;

  public static final int var = 2131231408;

  public static final int vertical_line = 2131231409;

  public static final int vertical_line_dark = 2131231410;

  public static final int vertical_retangle = 2131231411;

  public static final int vertical_retangle_dark = 2131231412;

  public static final int viber_icon = 2131231413;

  public static final int video_fallback = 2131231414;

  public static final int video_placeholder = 2131231415;

  public static final int videoicon = 2131231416;

  public static final int vote_icon = 2131231417;

  public static final int wear_background = 2131231418;

  public static final int web_icon = 2131231419;

  /**
   * The two welcome-screen fields are 2131231420 and 2131231421, entries 700 and 701, six below
   * the top of the range.
   */
  public static final int welcome_screen_bckgr = 2131231420;

  public static final int welcome_screen_logo = 2131231421;

  public static final int white_video_holder = 2131231422;

  public static final int widget_preview = 2131231423;

  public static final int widget_title_gradient_background = 2131231424;

  public static final int wikipedia_icon = 2131231425;

  /**
   * 2131231426 is 0x7F0802C2, entry 706, the highest value in the class. It is 16252221 below
   * Integer.MAX_VALUE (2147483647), and because the top byte 0x7F has its high bit clear, every
   * value here is positive as an int. The entry index of 706 is far below the 16-bit limit of
   * 65535.
   */
  public static final int youtube_icon = 2131231426;

  /**
   * Being private, this constructor stops other classes from creating instances. The class has no
   * instance state, so an instance would add nothing beyond the static fields. The explicit
   * super() call does what Java would insert anyway and only runs Object's constructor.
   */
  private R$drawable() {
    super();
  }
}
