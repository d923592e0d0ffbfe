/*
 * Holds one int constant per layout resource of the app, in the form Android calls such as
 * setContentView and LayoutInflater.inflate accept. Each value follows the Android resource id
 * layout 0xPPTTEEEE: package byte 0x7F, a type byte of 0x0D shared by every field here, and a
 * 16-bit entry index. The entry index starts at 2131558400 (0x7F0D0000, entry 0), goes up by
 * exactly one per field in declaration order, and ends at 2131558886 (0x7F0D01E6, entry 486), so
 * there are 487 distinct values with no gaps. There is no state, no method and no required call
 * order; code only reads the constants statically.
 */
package com.soldavel.android.soccerlivescores;

/**
 * Declared final with no instance members, so the class cannot be subclassed and acts only as a
 * namespace. Every reader goes through a static reference such as R$layout.activity_splash, which
 * resolves to a plain int without touching any object.
 */
public final class R$layout {
    /**
     * The private constructor keeps other code from creating instances. Instances would hold
     * nothing, because every member is static, so this only keeps the class from being used as
     * anything other than a container of constants.
     */
    private R$layout() {}

    /**
     * Entry 0, the base of the run: 2131558400 is 0x7F0D0000. The entry index of any field here is
     * its value minus 2131558400. Because each field is static final and set from a literal, Java
     * treats it as a compile-time constant. Every class that reads it gets the number copied into
     * its own bytecode, and it can serve as a switch case label. If a number here changes and
     * those classes are not rebuilt, they keep the old id.
     */
    public static final int aatkit_activity_consent=2131558400;
    public static final int aatkit_cmp_details_dialog=2131558401;
    public static final int aatkit_consent_activity_list_element=2131558402;
    public static final int aatkit_debug_dialog=2131558403;
    public static final int aatkit_non_iab_vendors_view=2131558404;
    public static final int aatkit_simple_cmp_dialog=2131558405;
    public static final int aatkit_vendors_view=2131558406;
    /**
     * Entry 7 (2131558407 − 2131558400 = 7, hex 0x7F0D0007). The abc_ fields run without a break
     * through abc_tooltip at entry 34. Each id is positive, because the top byte 0x7F leaves the
     * int sign bit clear. The largest value, 2131558886, stays below Integer.MAX_VALUE
     * (2147483647).
     */
    public static final int abc_action_bar_title_item=2131558407;
    public static final int abc_action_bar_up_container=2131558408;
    public static final int abc_action_menu_item_layout=2131558409;
    public static final int abc_action_menu_layout=2131558410;
    public static final int abc_action_mode_bar=2131558411;
    public static final int abc_action_mode_close_item_material=2131558412;
    public static final int abc_activity_chooser_view=2131558413;
    public static final int abc_activity_chooser_view_list_item=2131558414;
    public static final int abc_alert_dialog_button_bar_material=2131558415;
    public static final int abc_alert_dialog_material=2131558416;
    public static final int abc_alert_dialog_title_material=2131558417;
    public static final int abc_cascading_menu_item_layout=2131558418;
    public static final int abc_dialog_title_material=2131558419;
    public static final int abc_expanded_menu_layout=2131558420;
    public static final int abc_list_menu_item_checkbox=2131558421;
    public static final int abc_list_menu_item_icon=2131558422;
    public static final int abc_list_menu_item_layout=2131558423;
    public static final int abc_list_menu_item_radio=2131558424;
    public static final int abc_popup_menu_header_item_layout=2131558425;
    public static final int abc_popup_menu_item_layout=2131558426;
    public static final int abc_screen_content_include=2131558427;
    public static final int abc_screen_simple=2131558428;
    public static final int abc_screen_simple_overlay_action_mode=2131558429;
    public static final int abc_screen_toolbar=2131558430;
    public static final int abc_search_dropdown_item_icons_2line=2131558431;
    public static final int abc_search_view=2131558432;
    public static final int abc_select_dialog_material=2131558433;
    public static final int abc_tooltip=2131558434;
    /**
     * Entry 35 (0x7F0D0023). The name is taken as it stands. Only the numeric value reaches
     * Android calls; the field name exists only in Java source and is never looked up at run time.
     */
    public static final int actionbar_collaps_ible_search=2131558435;
    public static final int actionbar_progress_refresh=2131558436;
    /**
     * Entry 37 (0x7F0D0025). The activity_ fields take entries 37 to 48, ending at
     * activity_user_profile = 2131558448. Each value differs from the one before it by exactly
     * one, so no two fields name the same layout.
     */
    public static final int activity_add_favourites=2131558437;
    public static final int activity_base=2131558438;
    public static final int activity_criteo_interstitial=2131558439;
    public static final int activity_fragment_holder=2131558440;
    public static final int activity_login_onboarding=2131558441;
    public static final int activity_main_activity=2131558442;
    public static final int activity_news_detail=2131558443;
    public static final int activity_news_featureds=2131558444;
    public static final int activity_quiz_content_layout=2131558445;
    public static final int activity_quiz_result_layout=2131558446;
    public static final int activity_splash=2131558447;
    public static final int activity_user_profile=2131558448;
    public static final int ad_banner_inside_feed_layout=2131558449;
    /**
     * Entry 50 (0x7F0D0032). The next field, prinerel_prinerel_ad_banner, takes 2131558451, which
     * is entry 51 (0x7F0D0033). The sequence therefore continues across the block comment below
     * with no value skipped.
     */
    public static final int ad_view_layout=2131558450;
    /**
     * The prinerel_ group occupies indices 51 to 74 in one contiguous run because their names share
     * a prefix. Inserting any name that sorts inside this run would renumber the rest of the file.
     */
    public static final int prinerel_prinerel_ad_banner=2131558451;
    /**
     * Entry 52 (0x7F0D0034). The ids follow declaration order, not the digits in the names: _250
     * gets 52, _50 gets 53 and _90 gets 54. Reading a number out of a field name never gives its
     * id.
     */
    public static final int prinerel_banner_250=2131558452;
    public static final int prinerel_banner_50=2131558453;
    public static final int prinerel_banner_90=2131558454;
    public static final int prinerel_banner_wrap=2131558455;
    public static final int prinerel_close_overview=2131558456;
    public static final int prinerel_debug_dialog=2131558457;
    public static final int prinerel_debug_list_header=2131558458;
    public static final int prinerel_debug_list_row=2131558459;
    public static final int prinerel_full_screen_container=2131558460;
    public static final int prinerel_interstitial=2131558461;
    public static final int prinerel_interstitial_cp=2131558462;
    public static final int prinerel_interstitial_tag=2131558463;
    public static final int prinerel_loader=2131558464;
    /**
     * Entry 65 (2131558465 − 2131558400). The three sized variants follow one another the same way
     * as the banner ones: native_250 = 65, native_50 = 66 and native_90 = 67. After them come
     * native_admob at 68 and native_full at 69.
     */
    public static final int prinerel_native_250=2131558465;
    public static final int prinerel_native_50=2131558466;
    public static final int prinerel_native_90=2131558467;
    public static final int prinerel_native_admob=2131558468;
    public static final int prinerel_native_full=2131558469;
    public static final int prinerel_native_inmobi=2131558470;
    public static final int prinerel_test_info=2131558471;
    public static final int prinerel_test_row_placement=2131558472;
    public static final int prinerel_test_row_zone=2131558473;
    /**
     * Entry 74 (0x7F0D004A), the last prinerel_ field. The two fields after it start with ads_
     * instead, so they fall outside that prefix even though the same word appears later in their
     * names. They take entries 75 and 76.
     */
    public static final int prinerel_test_view=2131558474;
    public static final int ads_prinerel_chat_fluid_layout=2131558475;
    public static final int ads_prinerel_video_fluid_layout=2131558476;
    public static final int all_search_container_layout=2131558477;
    public static final int all_search_layout=2131558478;
    public static final int all_search_scores_linear_layout=2131558479;
    public static final int all_search_sections_layout=2131558480;
    public static final int an_activity_in_app_browser=2131558481;
    public static final int browser_actions_context_menu_page=2131558482;
    public static final int browser_actions_context_menu_row=2131558483;
    public static final int chat_view_layout=2131558484;
    public static final int checkbox_main_activity=2131558485;
    public static final int collapsible_header_layout=2131558486;
    /**
     * Entry 87 (0x7F0D0057). The com_facebook_ fields take five consecutive entries, 87 to 91.
     * Inflating by one of these constants yields whatever the packaged resource table holds at
     * that entry, so value and table must agree.
     */
    public static final int com_facebook_activity_layout=2131558487;
    public static final int com_facebook_device_auth_dialog_fragment=2131558488;
    public static final int com_facebook_login_fragment=2131558489;
    public static final int com_facebook_smart_device_dialog_fragment=2131558490;
    public static final int com_facebook_tooltip_bubble=2131558491;
    public static final int competitions_fragment=2131558492;
    public static final int competitions_playoff_layout=2131558493;
    public static final int content_favorites_layout=2131558494;
    public static final int content_info_layout=2131558495;
    public static final int controls=2131558496;
    /**
     * Entry 97 (0x7F0D0061). The name keeps its double underscore as given; the field names here
     * must stay valid Java identifiers, and letters, digits and underscores all are.
     */
    public static final int crop__activity_crop=2131558497;
    public static final int crop__layout_done_cancel=2131558498;
    public static final int custom_dialog=2131558499;
    public static final int custom_title_quiz_layout=2131558500;
    public static final int custom_title_view=2131558501;
    /**
     * Entry 102 (0x7F0D0066). The design_ fields run through design_text_input_password_icon at
     * entry 115 (2131558515), which is 14 entries in all.
     */
    public static final int design_bottom_navigation_item=2131558502;
    public static final int design_bottom_sheet_dialog=2131558503;
    public static final int design_layout_snackbar=2131558504;
    public static final int design_layout_snackbar_include=2131558505;
    public static final int design_layout_tab_icon=2131558506;
    public static final int design_layout_tab_text=2131558507;
    public static final int design_menu_item_action_area=2131558508;
    public static final int design_navigation_item=2131558509;
    public static final int design_navigation_item_header=2131558510;
    public static final int design_navigation_item_separator=2131558511;
    public static final int design_navigation_item_subheader=2131558512;
    public static final int design_navigation_menu=2131558513;
    public static final int design_navigation_menu_item=2131558514;
    public static final int design_text_input_password_icon=2131558515;
    /**
     * Entry 116 (0x7F0D0074). It sits directly between the design_ run ending at 115 and the
     * dialog_ run starting at 117, so each neighbour differs from it by one.
     */
    public static final int dezasseis_champions_layout=2131558516;
    /**
     * Entry 117 (0x7F0D0075). The dialog_ fields take entries 117 to 135, which is 19 values,
     * ending at dialog_user_photo = 2131558535.
     */
    public static final int dialog_add_channel=2131558517;
    public static final int dialog_add_to_watch_list=2131558518;
    public static final int dialog_calendar=2131558519;
    public static final int dialog_color_picker=2131558520;
    public static final int dialog_disclaimer_video=2131558521;
    public static final int dialog_edit_username=2131558522;
    public static final int dialog_facebook_connect=2131558523;
    public static final int dialog_filter=2131558524;
    public static final int dialog_filter_languages=2131558525;
    public static final int dialog_filter_languages_checkbox=2131558526;
    public static final int dialog_first_explanation_news=2131558527;
    public static final int dialog_google_gplus_connect=2131558528;
    public static final int dialog_loading=2131558529;
    public static final int dialog_modify_my_selection=2131558530;
    public static final int dialog_qustom=2131558531;
    public static final int dialog_remove_ads=2131558532;
    public static final int dialog_set_event_info=2131558533;
    public static final int dialog_spinner_channels=2131558534;
    public static final int dialog_user_photo=2131558535;
    /**
     * Entry 136 (0x7F0D0088). It is the first of three drawer_ fields (136 to 138), followed by
     * the two editable_favorites_ fields at 139 and 140.
     */
    public static final int drawer_menu_item=2131558536;
    public static final int drawer_user_not_logedin_header=2131558537;
    public static final int drawer_user_profile_header=2131558538;
    public static final int editable_favorites_grid_item_layout=2131558539;
    public static final int editable_favorites_grid_view_layout=2131558540;
    public static final int embedded_transport_controls=2131558541;
    public static final int end_card=2131558542;
    /**
     * Entry 143 (0x7F0D008F). The esports_ fields run through
     * esports_mode_explanation_dialog_layout at entry 153. Right after them come the even_ fields
     * at 154 to 160.
     */
    public static final int esports_fragment_games_highlights_container=2131558543;
    public static final int esports_fragment_highlights_tabs_container=2131558544;
    public static final int esports_fragment_news_container=2131558545;
    public static final int esports_fragment_news_tabs_container=2131558546;
    public static final int esports_fragment_scores=2131558547;
    public static final int esports_fragment_social_media_container=2131558548;
    public static final int esports_fragment_social_media_tabs_container=2131558549;
    public static final int esports_fragment_tab_more=2131558550;
    public static final int esports_fragment_trends=2131558551;
    public static final int esports_main_activity=2131558552;
    public static final int esports_mode_explanation_dialog_layout=2131558553;
    public static final int even_detail_odds_button_layout=2131558554;
    public static final int even_detail_odds_layout=2131558555;
    public static final int even_voting_add_comment_layout=2131558556;
    public static final int even_voting_begin_layout=2131558557;
    public static final int even_voting_layout=2131558558;
    public static final int even_voting_make_prediction_layout=2131558559;
    public static final int even_voting_show_results_layout=2131558560;
    /**
     * Entry 161 (2131558561 − 2131558400). The event_ fields take 161 to 168, then favorite_ and
     * favorites_ ones continue from 169.
     */
    public static final int event_brief_info_view=2131558561;
    public static final int event_detail_actions=2131558562;
    public static final int event_detail_actions_row=2131558563;
    public static final int event_detail_comments_dialog_layout=2131558564;
    public static final int event_detail_comments_list_view_layout=2131558565;
    public static final int event_detail_last_games=2131558566;
    public static final int event_list_offline_banner=2131558567;
    public static final int event_status_view_layout=2131558568;
    public static final int favorite_leagues_item_layout=2131558569;
    public static final int favorite_players_item_layout=2131558570;
    public static final int favorite_teams_item_layout=2131558571;
    public static final int favorites_players_horizontal_scroll=2131558572;
    public static final int favourites_horizontal_scroll=2131558573;
    public static final int favourites_search_layout=2131558574;
    public static final int featured_news=2131558575;
    public static final int feed_container_layouts=2131558576;
    public static final int feed_frame_layout=2131558577;
    public static final int feed_horizontal_view=2131558578;
    public static final int feed_news_horizontal_scroll_view=2131558579;
    public static final int filter_languages_check_box=2131558580;
    public static final int filter_languages_dialog=2131558581;
    public static final int filter_layout=2131558582;
    public static final int final_champions_layout=2131558583;
    public static final int final_layouts=2131558584;
    public static final int following_user_list_item_layout=2131558585;
    public static final int following_users_item_layout=2131558586;
    public static final int following_users_view_layout=2131558587;
    /**
     * Entry 188 (0x7F0D00BC). The fragment_ fields form the largest run, from 188 to
     * fragment_welcome at 295, which is 295 − 188 + 1 = 108 values.
     */
    public static final int fragment_calendar=2131558588;
    public static final int fragment_champions=2131558589;
    public static final int fragment_dailymotion=2131558590;
    public static final int fragment_event_detail=2131558591;
    public static final int fragment_event_detail_chat=2131558592;
    public static final int fragment_event_detail_chat_user_row=2131558593;
    public static final int fragment_event_detail_details=2131558594;
    public static final int fragment_event_detail_details_prediction_user=2131558595;
    public static final int fragment_event_detail_details_row_player_head=2131558596;
    public static final int fragment_event_detail_lineup_player_left=2131558597;
    public static final int fragment_event_detail_lineup_player_right=2131558598;
    public static final int fragment_event_detail_lineup_players_row=2131558599;
    public static final int fragment_event_detail_lineups=2131558600;
    public static final int fragment_event_detail_lineups_visual_lineup_player=2131558601;
    public static final int fragment_event_detail_odds=2131558602;
    public static final int fragment_event_detail_stats=2131558603;
    public static final int fragment_event_detail_stats_player_row=2131558604;
    public static final int fragment_event_detail_videos=2131558605;
    public static final int fragment_event_esoccer_detail_layout=2131558606;
    public static final int fragment_event_list=2131558607;
    public static final int fragment_event_list_listview_container=2131558608;
    public static final int fragment_favourites=2131558609;
    public static final int fragment_feed_news_container=2131558610;
    public static final int fragment_games_highlights_container=2131558611;
    public static final int fragment_highlights_tabs_container=2131558612;
    public static final int fragment_highlights_view=2131558613;
    public static final int fragment_leaderboard=2131558614;
    public static final int fragment_league_detail=2131558615;
    public static final int fragment_league_detail_fixtures=2131558616;
    public static final int fragment_league_detail_fixtures_row=2131558617;
    public static final int fragment_league_detail_news_selector=2131558618;
    public static final int fragment_league_detail_standings=2131558619;
    public static final int fragment_league_detail_standings_position_row=2131558620;
    public static final int fragment_league_detail_standings_selector=2131558621;
    public static final int fragment_league_detail_standings_table_header_description=2131558622;
    public static final int fragment_league_detail_standings_team_header=2131558623;
    public static final int fragment_league_detail_standings_team_row=2131558624;
    public static final int fragment_league_detail_title=2131558625;
    public static final int fragment_league_detail_top_scorers=2131558626;
    public static final int fragment_league_detail_top_scorers_row=2131558627;
    public static final int fragment_league_search_layout=2131558628;
    public static final int fragment_leagues_sorting=2131558629;
    public static final int fragment_loading=2131558630;
    public static final int fragment_moderator_chat=2131558631;
    public static final int fragment_more=2131558632;
    public static final int fragment_news=2131558633;
    public static final int fragment_news_ad_banner_layout=2131558634;
    public static final int fragment_news_container=2131558635;
    public static final int fragment_news_detail=2131558636;
    public static final int fragment_news_layout=2131558637;
    public static final int fragment_news_tabs_container=2131558638;
    public static final int fragment_news_view=2131558639;
    public static final int fragment_odds_tablerow_2way=2131558640;
    public static final int fragment_odds_tablerow_3way=2131558641;
    public static final int fragment_player_profile=2131558642;
    public static final int fragment_player_profile_overview=2131558643;
    public static final int fragment_player_profile_stats=2131558644;
    public static final int fragment_player_profile_stats_league_title=2131558645;
    public static final int fragment_player_profile_stats_legend=2131558646;
    public static final int fragment_player_profile_stats_row=2131558647;
    public static final int fragment_player_profile_stats_team_title=2131558648;
    public static final int fragment_playoffs=2131558649;
    public static final int fragment_progress_nodata_scroll=2131558650;
    public static final int fragment_quiz_layout=2131558651;
    public static final int fragment_select_favourite=2131558652;
    public static final int fragment_signin_options_email=2131558653;
    public static final int fragment_social_media_ad_banner_layout=2131558654;
    public static final int fragment_social_media_container=2131558655;
    /**
     * Entry 256: 2131558656 − 2131558400 = 256, which is 0x7F0D0100. It is the first entry that
     * needs more than one byte. The carry goes into the entry's high byte and leaves the type byte
     * 0x0D untouched, because the entry index is 16 bits wide. Up to 65536 entries (0x0000 to
     * 0xFFFF) fit before the type byte would change.
     */
    public static final int fragment_social_media_tabs_container=2131558656;
    public static final int fragment_social_media_view=2131558657;
    public static final int fragment_sound_permission_settings=2131558658;
    public static final int fragment_tab_more=2131558659;
    public static final int fragment_team_h2h=2131558660;
    public static final int fragment_team_h2h_row=2131558661;
    public static final int fragment_team_player_profile_videos=2131558662;
    public static final int fragment_team_profile=2131558663;
    public static final int fragment_team_profile_jersey=2131558664;
    public static final int fragment_team_profile_overview=2131558665;
    public static final int fragment_team_profile_results=2131558666;
    public static final int fragment_team_profile_squad=2131558667;
    public static final int fragment_team_profile_squad_row=2131558668;
    public static final int fragment_team_profile_stats=2131558669;
    public static final int fragment_team_profile_transfer=2131558670;
    public static final int fragment_team_profile_transfer_row=2131558671;
    public static final int fragment_team_results=2131558672;
    public static final int fragment_team_results_row=2131558673;
    public static final int fragment_team_results_team=2131558674;
    public static final int fragment_team_search_layout=2131558675;
    public static final int fragment_top_points_container=2131558676;
    public static final int fragment_top_points_item_row=2131558677;
    public static final int fragment_top_prediction_item_row=2131558678;
    public static final int fragment_top_predictions_container=2131558679;
    public static final int fragment_tv_schedule=2131558680;
    public static final int fragment_tv_schedule_container=2131558681;
    public static final int fragment_user_followers_layout=2131558682;
    public static final int fragment_user_following_users_layout=2131558683;
    public static final int fragment_user_login=2131558684;
    public static final int fragment_user_predictions_layout=2131558685;
    public static final int fragment_user_profile=2131558686;
    public static final int fragment_user_profile_component_user_item=2131558687;
    public static final int fragment_user_profile_header=2131558688;
    public static final int fragment_user_profile_overview=2131558689;
    public static final int fragment_user_profile_overview_badge_item=2131558690;
    public static final int fragment_user_profile_overview_fav_player_item=2131558691;
    public static final int fragment_videos=2131558692;
    public static final int fragment_videos_container=2131558693;
    public static final int fragment_watchlist=2131558694;
    public static final int fragment_welcome=2131558695;
    /**
     * Entry 296 (0x7F0D0128). The step of one per field holds past the 256 boundary exactly as
     * below it: the previous field fragment_welcome is 295 and this one is 296.
     */
    public static final int full_transport_controls=2131558696;
    public static final int h2h_first_score_layout=2131558697;
    public static final int h2h_goals_layout=2131558698;
    public static final int h2h_results_layout=2131558699;
    public static final int head_2_head=2131558700;
    public static final int header_information_linear_layout=2131558701;
    public static final int highlights_ad_banner_layout=2131558702;
    public static final int horizontal_recycler_view_layout=2131558703;
    public static final int horizontal_search_tab=2131558704;
    public static final int imageview_delete_icon=2131558705;
    public static final int informations_type_default_layout=2131558706;
    public static final int informations_type_image_linear_layout=2131558707;
    public static final int informations_type_text_linear_layout=2131558708;
    public static final int item_favourites_layout=2131558709;
    public static final int item_new_featured_layout=2131558710;
    public static final int item_select_favorite_player=2131558711;
    public static final int item_suggested_favorite_team=2131558712;
    public static final int item_suggested_favorite_team_header=2131558713;
    public static final int languages_title=2131558714;
    public static final int last_matches_goals_layout=2131558715;
    public static final int last_matches_result_layout=2131558716;
    public static final int layout_2way_odds_header=2131558717;
    public static final int layout_3way_odds_header=2131558718;
    /**
     * Entry 319 (0x7F0D013F). The list_item_ fields take entries 319 to 334, ending at
     * list_item_video = 2131558734, which is 16 values.
     */
    public static final int list_item_ads=2131558719;
    public static final int list_item_ads_fluid=2131558720;
    public static final int list_item_detail=2131558721;
    public static final int list_item_event=2131558722;
    public static final int list_item_event_horizontal=2131558723;
    public static final int list_item_event_tv_schedule=2131558724;
    public static final int list_item_event_vertical=2131558725;
    public static final int list_item_favorite_no_data=2131558726;
    public static final int list_item_league=2131558727;
    public static final int list_item_league_horizontal=2131558728;
    public static final int list_item_league_vertical=2131558729;
    public static final int list_item_leagues=2131558730;
    public static final int list_item_leagues_header=2131558731;
    public static final int list_item_leagues_no_data=2131558732;
    public static final int list_item_right_detail=2131558733;
    public static final int list_item_video=2131558734;
    public static final int list_section=2131558735;
    public static final int live_on_tv_layout=2131558736;
    public static final int management_message=2131558737;
    public static final int match_info_layout=2131558738;
    public static final int matches_videos_horizontal_scroll=2131558739;
    public static final int media_controller=2131558740;
    /**
     * Entry 341 (0x7F0D0155). It is followed by mediation_debugger_detail_activity at 342. The ids
     * stay distinct even where names share a long common start.
     */
    public static final int mediation_debugger_activity=2131558741;
    public static final int mediation_debugger_detail_activity=2131558742;
    public static final int meias_champions_layout=2131558743;
    public static final int meias_layout=2131558744;
    public static final int menu_item_with_counter=2131558745;
    public static final int menu_sorting_mode_button=2131558746;
    public static final int menu_spinner=2131558747;
    public static final int messenger_button_send_blue_large=2131558748;
    public static final int messenger_button_send_blue_round=2131558749;
    public static final int messenger_button_send_blue_small=2131558750;
    public static final int messenger_button_send_white_large=2131558751;
    public static final int messenger_button_send_white_round=2131558752;
    public static final int messenger_button_send_white_small=2131558753;
    public static final int minimal_transport_controls=2131558754;
    public static final int mtrl_layout_snackbar=2131558755;
    public static final int mtrl_layout_snackbar_include=2131558756;
    public static final int music_with_title_landscape=2131558757;
    public static final int music_with_title_portrait=2131558758;
    public static final int music_without_title=2131558759;
    public static final int navigation_esports_view_layout=2131558760;
    public static final int navigation_view_layout=2131558761;
    public static final int new_featured_layout=2131558762;
    public static final int news=2131558763;
    public static final int news_deep_linking=2131558764;
    public static final int news_detail_layout=2131558765;
    public static final int news_detail_linear_layout=2131558766;
    public static final int news_details=2131558767;
    public static final int news_featured_horizontal_scroll=2131558768;
    public static final int news_tab_games_score=2131558769;
    public static final int news_web_view=2131558770;
    public static final int next_last_events_view=2131558771;
    /**
     * Entry 372 (0x7F0D0174). The notification_ fields run through notification_template_part_time
     * at entry 388 (2131558788), which is 17 values.
     */
    public static final int notification_action=2131558772;
    public static final int notification_action_tombstone=2131558773;
    public static final int notification_layout=2131558774;
    public static final int notification_layout_with_background=2131558775;
    public static final int notification_media_action=2131558776;
    public static final int notification_media_cancel_action=2131558777;
    public static final int notification_template_big_media=2131558778;
    public static final int notification_template_big_media_custom=2131558779;
    public static final int notification_template_big_media_narrow=2131558780;
    public static final int notification_template_big_media_narrow_custom=2131558781;
    public static final int notification_template_custom_big=2131558782;
    public static final int notification_template_icon_group=2131558783;
    public static final int notification_template_lines_media=2131558784;
    public static final int notification_template_media=2131558785;
    public static final int notification_template_media_custom=2131558786;
    public static final int notification_template_part_chronometer=2131558787;
    public static final int notification_template_part_time=2131558788;
    public static final int odd_variation_layout=2131558789;
    public static final int odd_variation_widget_layout=2131558790;
    /**
     * Entry 391 (0x7F0D0187). The three oitavos_ fields take 391 to 393, then player_count_down
     * continues at 394.
     */
    public static final int oitavos_champions_first_layout=2131558791;
    public static final int oitavos_champions_layout=2131558792;
    public static final int oitavos_layout=2131558793;
    public static final int player_count_down=2131558794;
    public static final int players_stat_view_layout=2131558795;
    public static final int playoff_event_horizontal=2131558796;
    public static final int playoff_event_vertical=2131558797;
    public static final int playoff_game_layout=2131558798;
    public static final int playoff_games_scores=2131558799;
    public static final int playoff_structure_holder=2131558800;
    public static final int playoff_structure_view=2131558801;
    public static final int playoffs_layout=2131558802;
    public static final int prediction_messages=2131558803;
    public static final int prematch_horizontal_view_layout=2131558804;
    public static final int prematch_layout=2131558805;
    public static final int presage_notification=2131558806;
    public static final int progress_bar=2131558807;
    public static final int progress_bar_layout=2131558808;
    public static final int promotion_layout=2131558809;
    public static final int quartos_champions_layout=2131558810;
    public static final int quartos_layout=2131558811;
    /**
     * Entry 412 (0x7F0D019C). The quiz_ fields take six consecutive entries, 412 to 417, ending at
     * quiz_ranking_layout = 2131558817.
     */
    public static final int quiz_level_cell_layout=2131558812;
    public static final int quiz_level_fragment_layout=2131558813;
    public static final int quiz_levels_layout=2131558814;
    public static final int quiz_ranking_cell_layout=2131558815;
    public static final int quiz_ranking_fragment_layout=2131558816;
    public static final int quiz_ranking_layout=2131558817;
    public static final int recycler_view_horizontal_layout=2131558818;
    public static final int recycler_view_layout=2131558819;
    public static final int remove_ads_price_item_layout=2131558820;
    public static final int search_activity_layout=2131558821;
    public static final int search_all_players_linear_layout=2131558822;
    public static final int search_all_teams_linear_layout=2131558823;
    public static final int search_fragment_players_linear_layout=2131558824;
    public static final int search_fragments_linear_layout=2131558825;
    public static final int search_layout=2131558826;
    public static final int search_leagues_fragment=2131558827;
    public static final int search_teams_fragment_layout=2131558828;
    public static final int second_dialog_explanation_news=2131558829;
    public static final int select_dialog_item_material=2131558830;
    public static final int select_dialog_multichoice_material=2131558831;
    public static final int select_dialog_singlechoice_material=2131558832;
    public static final int settings_list=2131558833;
    public static final int settings_list_item=2131558834;
    /**
     * Entry 435 (0x7F0D01B3). The renlelin_ fields take entries 435 to 441 and come right after
     * settings_list_item at 434. They are placed by declaration order, not by where the prefix
     * would fall alphabetically.
     */
    public static final int renlelin_favorite_players=2131558835;
    public static final int renlelin_favorite_teams=2131558836;
    public static final int renlelin_following_users=2131558837;
    public static final int renlelin_navigation_item=2131558838;
    public static final int renlelin_no_favorite_elemts_text_view=2131558839;
    public static final int renlelin_video_disclaimer=2131558840;
    public static final int renlelin_wikipedia=2131558841;
    /**
     * Entry 442 (0x7F0D01BA). The smaato_sdk_ fields take 442 to 447, ending at
     * smaato_sdk_video_vast_video_player_view = 2131558847.
     */
    public static final int smaato_sdk_core_activity_internal_browser=2131558842;
    public static final int smaato_sdk_interstitial_activity=2131558843;
    public static final int smaato_sdk_rewarded_ads_activity=2131558844;
    public static final int smaato_sdk_richmedia_layout_closable=2131558845;
    public static final int smaato_sdk_video_player_view=2131558846;
    public static final int smaato_sdk_video_vast_video_player_view=2131558847;
    public static final int social_media_news=2131558848;
    public static final int spinner_item_layout=2131558849;
    public static final int standings_layout=2131558850;
    public static final int standings_table=2131558851;
    public static final int static_menu_item=2131558852;
    public static final int sub_settings_list_item=2131558853;
    public static final int support_simple_spinner_dropdown_item=2131558854;
    public static final int team_stat_view_layout=2131558855;
    public static final int teams_search_fragment_layout=2131558856;
    public static final int titktok_layout=2131558857;
    public static final int title_new_linear_layout=2131558858;
    public static final int top_scores_layout=2131558859;
    public static final int transferences_horizontal_scroll=2131558860;
    public static final int tvguide_list_item=2131558861;
    public static final int upcoming_matches=2131558862;
    public static final int user_hint_message_layout=2131558863;
    /**
     * Entry 464 (0x7F0D01D0). The user_prediction_ fields run through
     * user_prediction_no_data_list_item_layout at entry 474. The next field,
     * user_predictions_view_layout, takes 475.
     */
    public static final int user_prediction_day_list_item_layout=2131558864;
    public static final int user_prediction_day_list_item_view_layout=2131558865;
    public static final int user_prediction_event_list_item_layout=2131558866;
    public static final int user_prediction_event_list_item_view_layout=2131558867;
    public static final int user_prediction_event_restricted_list_item_layout=2131558868;
    public static final int user_prediction_event_restricted_list_item_view_layout=2131558869;
    public static final int user_prediction_league_list_item_layout=2131558870;
    public static final int user_prediction_league_list_item_view_layout=2131558871;
    public static final int user_prediction_load_more_list_item_layout=2131558872;
    public static final int user_prediction_load_more_list_item_view_layout=2131558873;
    public static final int user_prediction_no_data_list_item_layout=2131558874;
    public static final int user_predictions_view_layout=2131558875;
    public static final int user_tip_message_layout=2131558876;
    public static final int video_guide=2131558877;
    public static final int videos_fragment_layout=2131558878;
    public static final int videos_goal_highlights_layout=2131558879;
    public static final int videos_horizontal_scroll=2131558880;
    public static final int vote_odds_widget_layout=2131558881;
    public static final int vote_vs_odds_layout=2131558882;
    public static final int web_view_activity=2131558883;
    public static final int web_view_layout=2131558884;
    public static final int widget_watch_list=2131558885;
    /**
     * Entry 486 (0x7F0D01E6), the last and largest value; 486 + 1 = 487 fields in total. Any id
     * used with Android resource calls must exist in the packaged resource table. An id with no
     * entry there makes Resources lookups throw Resources.NotFoundException.
     */
    public static final int widget_watch_list_row=2131558886;
}
