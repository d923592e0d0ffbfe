/*
 * Declares a final holder class of public static final int ID constants, one field per name, with
 * no methods and no mutable state. Each constant is assigned a literal, so the Java compiler
 * copies the value into any class that reads it. A changed number therefore reaches only code that
 * is recompiled against the new class. Values rise as the names go down the list in ASCII order,
 * not in numeric or word order. Because of that, ordinal-sounding names cannot be turned into IDs
 * by counting, and neighbouring numbers are not always one apart.
 */
package com.example.gomakit;

/**
 * The class is final with a private constructor, so it can be neither extended nor instantiated,
 * and its fields are read statically as R$id.name. The values sit in a narrow band, from
 * 2131361804 at the top of the list to 2131364176 at the bottom, which is a span of 2372. They all
 * fit easily in a signed int. Code that only stores or compares them has no overflow concern, but
 * arithmetic on them gives numbers that match none of the names.
 */
public final class R$id {
    /**
     * The four upper-case TAG_ names come first because capital letters sort before lower-case
     * ones in ASCII. They hold four consecutive values, 2131361804 to 2131361807. They are
     * separate constants from the lower-case tag_ names further down, for example
     * tag_accessibility_actions = 2131363771, even though the words look alike.
     */
    public static final int TAG_EVENT = 2131361804;
    public static final int TAG_LEAGUE = 2131361805;
    public static final int TAG_SCROLLVIEW = 2131361806;
    public static final int TAG_TITLE = 2131361807;
    /**
     * This single clickable-span constant sits just before the numbered custom-action series, at
     * 2131361810. Its name differs from tag_accessibility_clickable_spans further down, and the
     * two values are unrelated (2131363772 there). Choose by exact name, not by resemblance.
     */
    public static final int accessibility_action_clickable_span = 2131361810;
    /**
     * The custom-action series runs from suffix 0 to 31, which is 32 constants on the contiguous
     * values 2131361811 to 2131361842. The values follow the text of the suffix, not its number.
     * To get the ID for action n, look the constant up by name; base plus n lands on the wrong
     * action for any n from 2 to 9 and from 11 upward, because suffixes sort as text.
     */
    public static final int accessibility_custom_action_0 = 2131361811;
    public static final int accessibility_custom_action_1 = 2131361812;
    /**
     * Worked example of the text ordering: _1 is 2131361812, and _10 follows at 2131361813, not
     * _2. Adding 10 to _0 (2131361811) gives 2131361821, which is the value of _18, not _10. Code
     * that builds a table of these must list the constants explicitly.
     */
    public static final int accessibility_custom_action_10 = 2131361813;
    public static final int accessibility_custom_action_11 = 2131361814;
    public static final int accessibility_custom_action_12 = 2131361815;
    public static final int accessibility_custom_action_13 = 2131361816;
    public static final int accessibility_custom_action_14 = 2131361817;
    public static final int accessibility_custom_action_15 = 2131361818;
    public static final int accessibility_custom_action_16 = 2131361819;
    public static final int accessibility_custom_action_17 = 2131361820;
    public static final int accessibility_custom_action_18 = 2131361821;
    public static final int accessibility_custom_action_19 = 2131361822;
    /**
     * _2 only appears after _10 through _19, at 2131361823. _3 is 2131361834 after _20 to _29, and
     * _9 ends the series at 2131361842. A loop over the suffixes 0 to 31 must map each index
     * through named fields or a lookup table rather than an offset.
     */
    public static final int accessibility_custom_action_2 = 2131361823;
    public static final int accessibility_custom_action_20 = 2131361824;
    public static final int accessibility_custom_action_21 = 2131361825;
    public static final int accessibility_custom_action_22 = 2131361826;
    public static final int accessibility_custom_action_23 = 2131361827;
    public static final int accessibility_custom_action_24 = 2131361828;
    public static final int accessibility_custom_action_25 = 2131361829;
    public static final int accessibility_custom_action_26 = 2131361830;
    public static final int accessibility_custom_action_27 = 2131361831;
    public static final int accessibility_custom_action_28 = 2131361832;
    public static final int accessibility_custom_action_29 = 2131361833;
    public static final int accessibility_custom_action_3 = 2131361834;
    public static final int accessibility_custom_action_30 = 2131361835;
    public static final int accessibility_custom_action_31 = 2131361836;
    public static final int accessibility_custom_action_4 = 2131361837;
    public static final int accessibility_custom_action_5 = 2131361838;
    public static final int accessibility_custom_action_6 = 2131361839;
    public static final int accessibility_custom_action_7 = 2131361840;
    public static final int accessibility_custom_action_8 = 2131361841;
    public static final int accessibility_custom_action_9 = 2131361842;
    /**
     * Neighbouring names are not guaranteed neighbouring numbers: action0 is 2131361843, but
     * action_bar, the next field, is 2131361846. Never derive one ID from another by adding a
     * fixed step. Treat each field as an opaque key whose only reliable use is equality.
     */
    public static final int action0 = 2131361843;
    public static final int action_bar = 2131361846;
    public static final int action_bar_activity_content = 2131361847;
    public static final int action_bar_container = 2131361848;
    public static final int action_bar_root = 2131361849;
    public static final int action_bar_spinner = 2131361850;
    public static final int action_bar_subtitle = 2131361851;
    public static final int action_bar_title = 2131361852;
    public static final int action_container = 2131361856;
    public static final int action_context_bar = 2131361857;
    public static final int action_divider = 2131361858;
    public static final int action_image = 2131361864;
    public static final int action_menu_divider = 2131361867;
    public static final int action_menu_presenter = 2131361868;
    public static final int action_mode_bar = 2131361869;
    public static final int action_mode_bar_stub = 2131361870;
    public static final int action_mode_close_button = 2131361872;
    public static final int action_text = 2131361880;
    public static final int actions = 2131361882;
    public static final int activity_chooser_view_content = 2131361884;
    public static final int activity_news_detail_relative_layout = 2131361886;
    public static final int add = 2131361912;
    public static final int age_text_view = 2131361946;
    public static final int alertTitle = 2131361949;
    /**
     * The five numbered arrow image views sort by word, so their values are out of counting order:
     * five 2131361980, four 2131361981, one 2131361984, three 2131361986, two 2131361987. In
     * between sit arrow_image_view (…982) and arrow_linear_layout (…983). An array meant to go
     * one, two, three, four, five must name each field in that order.
     */
    public static final int arrow_five_image_view = 2131361980;
    public static final int arrow_four_image_view = 2131361981;
    public static final int arrow_image_view = 2131361982;
    public static final int arrow_linear_layout = 2131361983;
    public static final int arrow_one_image_view = 2131361984;
    public static final int arrow_three_image_view = 2131361986;
    public static final int arrow_two_image_view = 2131361987;
    public static final int async = 2131361991;
    /**
     * The 24 away_ names from here to away_wins_linear_layout run on the contiguous values
     * 2131362007 to 2131362030. Each one has a home_ twin with the same suffix further down. For
     * example, away_team_logo is 2131362019 and home_team_logo is 2131362762, a difference of 743.
     * That gap holds only for the values as listed here. Nothing in the class enforces it, so
     * switching sides by adding 743 is not a rule to build on.
     */
    public static final int away_draw_linear_layout = 2131362007;
    public static final int away_draws_linear_layout = 2131362008;
    public static final int away_loss_linear_layout = 2131362009;
    public static final int away_losses_linear_layout = 2131362010;
    public static final int away_not_draw_linear_layout = 2131362011;
    public static final int away_not_loss_linear_layout = 2131362012;
    public static final int away_not_win_linear_layout = 2131362013;
    public static final int away_percentage_text_view = 2131362014;
    public static final int away_result_linear_layout = 2131362015;
    public static final int away_team_draw_text_view = 2131362016;
    public static final int away_team_image_view = 2131362017;
    public static final int away_team_linear_layout = 2131362018;
    public static final int away_team_logo = 2131362019;
    public static final int away_team_logo_image_view = 2131362020;
    public static final int away_team_logo_linear_layout = 2131362021;
    public static final int away_team_loss_text_view = 2131362022;
    public static final int away_team_name = 2131362023;
    public static final int away_team_name_image_view = 2131362024;
    public static final int away_team_name_text_view = 2131362025;
    public static final int away_team_result_text_view = 2131362026;
    public static final int away_team_text_view = 2131362027;
    public static final int away_team_win_text_view = 2131362028;
    public static final int away_win_linear_layout = 2131362029;
    public static final int away_wins_linear_layout = 2131362030;
    public static final int bet_now_image_linear_layout = 2131362052;
    public static final int bet_now_linear_layout = 2131362053;
    public static final int bet_now_logo_linear_layout = 2131362054;
    public static final int blocking = 2131362061;
    public static final int bottom = 2131362062;
    public static final int buttonPanel = 2131362107;
    public static final int buttons_linear_layout = 2131362114;
    public static final int calculate_description_text_view = 2131362115;
    public static final int calculate_image_view = 2131362116;
    public static final int calculate_linear_layout = 2131362117;
    public static final int calculate_percentage_text_view = 2131362118;
    public static final int calendar_image_view = 2131362122;
    public static final int cancel_action = 2131362123;
    public static final int card_linear_layout = 2131362127;
    public static final int champions_recycler_view = 2131362138;
    /**
     * checkBox (2131362153) and checkbox (2131362154) differ only in letter case and are two
     * separate constants with different values. Java names are case-sensitive, so each resolves
     * only to its own number. Neither can stand in for the other.
     */
    public static final int checkBox = 2131362153;
    public static final int checkbox = 2131362154;
    public static final int checked = 2131362155;
    public static final int chronometer = 2131362157;
    public static final int close_image_view = 2131362167;
    public static final int competition_text_view = 2131362198;
    public static final int competitions_linear_layout = 2131362199;
    public static final int container_linear_layout = 2131362207;
    public static final int content = 2131362208;
    public static final int contentPanel = 2131362210;
    public static final int content_logo_text_view = 2131362217;
    public static final int content_text_view = 2131362222;
    public static final int country_image_view = 2131362240;
    public static final int country_text_view = 2131362241;
    public static final int cross_image_view = 2131362244;
    /**
     * Here too only case separates the names: cross_odd_Linear_layout is 2131362245 and
     * cross_odd_linear_layout is 2131362246. The capital L version comes first because 'L' sorts
     * before 'l'. Use whichever spelling matches the ID actually assigned to the element in
     * question.
     */
    public static final int cross_odd_Linear_layout = 2131362245;
    public static final int cross_odd_linear_layout = 2131362246;
    public static final int cross_odd_number_text_view = 2131362247;
    public static final int cross_odd_text_view = 2131362248;
    public static final int cross_odd_value_text_view = 2131362249;
    public static final int cup_gradiente = 2131362256;
    public static final int cup_linear_layout = 2131362257;
    public static final int current_team_image_view = 2131362258;
    public static final int current_team_linear_layout = 2131362259;
    public static final int current_team_text_view = 2131362260;
    public static final int custom = 2131362262;
    public static final int customPanel = 2131362263;
    public static final int date_game_text_view = 2131362273;
    public static final int date_of_game = 2131362274;
    public static final int date_text_view = 2131362275;
    public static final int decor_content_parent = 2131362280;
    /**
     * decsription_text_view (2131362282) and description_text_view (2131362296) are spelled as
     * shown and have different values. Keep each spelling exactly as it stands when referring to
     * them, because correcting one name into the other would point at a different ID.
     */
    public static final int decsription_text_view = 2131362282;
    public static final int default_activity_button = 2131362283;
    public static final int description_information_text_view = 2131362292;
    public static final int description_news_linear_layout = 2131362293;
    public static final int description_news_text_view = 2131362294;
    public static final int description_separator_view = 2131362295;
    public static final int description_text_view = 2131362296;
    /**
     * Camel-case names are mixed in with underscore names and sort by the same ASCII rule.
     * detailNewsLinearLayout (2131362305) and detailNewsScrollView (2131362306) fall between
     * description_text_view and dezasseis. In other words, their place comes from the letters, not
     * from any grouping by style.
     */
    public static final int detailNewsLinearLayout = 2131362305;
    public static final int detailNewsScrollView = 2131362306;
    /**
     * dezasseis at 2131362314 opens a run of 19 constants up to 2131362332: 16 numbered block
     * layouts, a plain _block_, the base name and a _linear_layout. The numbered blocks are
     * ordered by word, so eigth_block (…316) comes before first_block (…318), and twelve_block is
     * last at …332. Map a block index to its ID through an explicit table listing first, second,
     * third and so on.
     */
    public static final int dezasseis = 2131362314;
    public static final int dezasseis_block_linear_layout = 2131362315;
    public static final int dezasseis_eigth_block_linear_layout = 2131362316;
    public static final int dezasseis_eleven_block_linear_layout = 2131362317;
    public static final int dezasseis_first_block_linear_layout = 2131362318;
    public static final int dezasseis_five_block_linear_layout = 2131362319;
    public static final int dezasseis_fiveteen_block_linear_layout = 2131362320;
    public static final int dezasseis_fourteen_block_linear_layout = 2131362321;
    public static final int dezasseis_fourth_block_linear_layout = 2131362322;
    public static final int dezasseis_linear_layout = 2131362323;
    public static final int dezasseis_nine_block_linear_layout = 2131362324;
    public static final int dezasseis_second_block_linear_layout = 2131362325;
    public static final int dezasseis_seven_block_linear_layout = 2131362326;
    public static final int dezasseis_six_block_linear_layout = 2131362327;
    public static final int dezasseis_sixteen_block_linear_layout = 2131362328;
    public static final int dezasseis_ten_block_linear_layout = 2131362329;
    public static final int dezasseis_third_block_linear_layout = 2131362330;
    public static final int dezasseis_thirteen_block_linear_layout = 2131362331;
    public static final int dezasseis_twelve_block_linear_layout = 2131362332;
    public static final int dialogFilterLanguagesListView = 2131362333;
    public static final int dialog_button = 2131362334;
    public static final int dislike_image_view = 2131362342;
    public static final int dislike_percentage_text_view = 2131362343;
    public static final int dismiss_image_linear_layout = 2131362344;
    public static final int dismiss_image_text_view = 2131362345;
    public static final int dismiss_linear_layout = 2131362346;
    public static final int dismiss_logo_linear_layout = 2131362347;
    public static final int dismiss_logo_text_view = 2131362348;
    public static final int dismiss_text_view = 2131362349;
    public static final int dontExistsAnyLanguageAvailable = 2131362357;
    public static final int draws_linear_layout = 2131362369;
    public static final int draws_text_view = 2131362370;
    public static final int edit_query = 2131362373;
    /**
     * The ordinal arrow image views are spread far apart because each sorts under its own first
     * word. eigth_arrow_image_view is 2131362382, first_ is 2131362538, five_ is 2131362553,
     * fourth_ is 2131362592, second_ is 2131363497, seven_ is 2131363538, six_ is 2131363572 and
     * third_ is 2131363853. That is eight fields with no usable spacing between them.
     */
    public static final int eigth_arrow_image_view = 2131362382;
    public static final int end = 2131362386;
    public static final int end_padder = 2131362389;
    public static final int expand_activities_button = 2131362453;
    public static final int expanded_menu = 2131362454;
    public static final int favorites_horizontal_sroll_view = 2131362478;
    public static final int featured_frame_layout = 2131362497;
    public static final int featured_label_linear_layout = 2131362498;
    public static final int featured_label_text_view = 2131362499;
    public static final int featured_news_image_view = 2131362500;
    public static final int featured_news_linear_layout = 2131362501;
    public static final int feed_container_linear_layout = 2131362503;
    public static final int feed_frame_layout = 2131362504;
    public static final int feed_horizontal_scroll_view = 2131362505;
    public static final int feed_linear_layout = 2131362506;
    public static final int feed_message_information_linear_layout = 2131362507;
    public static final int feed_news_container_recycler_view = 2131362508;
    public static final int feed_news_no_notification_data = 2131362509;
    public static final int feed_news_progress_bar_layout = 2131362510;
    public static final int feed_news_swipe_refresh_layout = 2131362511;
    public static final int filter_linear_layout = 2131362518;
    public static final int filter_text_view = 2131362519;
    /**
     * final_block_linear_layout, final_layout and final_linear_layout hold 2131362529 to
     * 2131362531, and finall is a separate constant at 2131362535. The double-l name is used as it
     * stands. It is not an alias of any final_ field.
     */
    public static final int final_block_linear_layout = 2131362529;
    public static final int final_layout = 2131362530;
    public static final int final_linear_layout = 2131362531;
    public static final int final_team_image_view = 2131362532;
    public static final int final_team_linear_layout = 2131362533;
    public static final int final_team_text_view = 2131362534;
    public static final int finall = 2131362535;
    public static final int first_arrow_image_view = 2131362538;
    public static final int first_block_linear_layout = 2131362539;
    public static final int first_odd_linear_layout = 2131362540;
    public static final int first_odd_text_view = 2131362541;
    public static final int first_separator_line_card_linear_layout = 2131362545;
    public static final int first_team_graf_linear_layout = 2131362546;
    public static final int first_team_logo_image_view = 2131362547;
    public static final int first_team_loss_linear_layout = 2131362548;
    public static final int first_team_result_text_view = 2131362549;
    public static final int first_team_win_linear_layout = 2131362550;
    /**
     * The fisrt_ names are spelled as shown. fisrt_hand_text_view is 2131362551 and
     * fisrt_no_data_text_view is 2131362552. Their second_ counterparts sort much later, at
     * 2131363501 and 2131363504. Code handling the two sides should pair them by name, not by any
     * distance between the values.
     */
    public static final int fisrt_hand_text_view = 2131362551;
    public static final int fisrt_no_data_text_view = 2131362552;
    public static final int five_arrow_image_view = 2131362553;
    public static final int five_text_view = 2131362554;
    public static final int five_view = 2131362555;
    public static final int forever = 2131362582;
    public static final int four_text_view = 2131362590;
    public static final int four_view = 2131362591;
    public static final int fourth_arrow_image_view = 2131362592;
    public static final int fourth_block_linear_layout = 2131362593;
    public static final int frameLayout = 2131362631;
    public static final int graph = 2131362687;
    public static final int group_divider = 2131362689;
    /**
     * The h2h_ names form three pairs, each a card layout directly followed by a plain layout. The
     * values run score 2131362697/698, goals 699/700, results 701/702. The card variant always has
     * the lower value within its pair here only because "_card" sorts before "_linear" in ASCII.
     */
    public static final int h2h_fisrt_score_card_linear_layout = 2131362697;
    public static final int h2h_fisrt_score_linear_layout = 2131362698;
    public static final int h2h_goals_card_linear_layout = 2131362699;
    public static final int h2h_goals_linear_layout = 2131362700;
    public static final int h2h_results_card_linear_layout = 2131362701;
    public static final int h2h_results_linear_layout = 2131362702;
    public static final int highlights_linear_layout = 2131362724;
    public static final int hightlights_video_linear_layout = 2131362739;
    public static final int home = 2131362742;
    /**
     * The home_ twins of the away_ block run contiguously from 2131362750 to 2131362773, with the
     * same 24 suffixes in the same order. So home_draw_linear_layout (…750) mirrors
     * away_draw_linear_layout (2131362007), and home_wins_linear_layout (…773) mirrors
     * away_wins_linear_layout (2131362030).
     */
    public static final int home_draw_linear_layout = 2131362750;
    public static final int home_draws_linear_layout = 2131362751;
    public static final int home_loss_linear_layout = 2131362752;
    public static final int home_losses_linear_layout = 2131362753;
    public static final int home_not_draw_linear_layout = 2131362754;
    public static final int home_not_loss_linear_layout = 2131362755;
    public static final int home_not_win_linear_layout = 2131362756;
    public static final int home_percentage_text_view = 2131362757;
    public static final int home_result_linear_layout = 2131362758;
    public static final int home_team_draw_text_view = 2131362759;
    public static final int home_team_image_view = 2131362760;
    public static final int home_team_linear_layout = 2131362761;
    public static final int home_team_logo = 2131362762;
    public static final int home_team_logo_image_view = 2131362763;
    public static final int home_team_logo_linear_layout = 2131362764;
    public static final int home_team_loss_text_view = 2131362765;
    public static final int home_team_name = 2131362766;
    public static final int home_team_name_image_view = 2131362767;
    public static final int home_team_name_text_view = 2131362768;
    public static final int home_team_result_text_view = 2131362769;
    public static final int home_team_text_view = 2131362770;
    public static final int home_team_win_text_view = 2131362771;
    public static final int home_win_linear_layout = 2131362772;
    public static final int home_wins_linear_layout = 2131362773;
    public static final int horizontal_linear_layout = 2131362778;
    public static final int horizontal_scroll_information_linear_layout = 2131362779;
    public static final int horizontal_scroll_view_linear_layout = 2131362780;
    public static final int hour_game_text_view = 2131362781;
    public static final int icon = 2131362783;
    public static final int icon_group = 2131362784;
    public static final int image = 2131362789;
    /**
     * imageView1 (2131362791) sorts before image_and_shadow_linear_layout (2131362793) because 'V'
     * (code 86) comes before '_' (code 95) in ASCII. The plain name image sits earlier still at
     * 2131362789. These three are unrelated keys even though they share a prefix.
     */
    public static final int imageView1 = 2131362791;
    public static final int image_and_shadow_linear_layout = 2131362793;
    public static final int image_linear_layout = 2131362794;
    public static final int image_view = 2131362796;
    public static final int info = 2131362798;
    public static final int information_linear_layout = 2131362800;
    public static final int information_news_detail_linear_layout = 2131362801;
    public static final int information_text_view = 2131362804;
    public static final int information_type_default = 2131362805;
    public static final int information_type_image = 2131362806;
    public static final int information_type_text = 2131362807;
    public static final int informations_above_linear_layout = 2131362808;
    public static final int informations_image_linear_layout = 2131362809;
    public static final int informations_linear_layout = 2131362810;
    public static final int informations_separator_view = 2131362811;
    public static final int informations_text_linear_layout = 2131362812;
    public static final int interaction_linear_layout = 2131362817;
    public static final int italic = 2131362822;
    public static final int item_favourites_image_view = 2131362824;
    public static final int item_favourites_linear_layout = 2131362825;
    public static final int item_favourites_text_view = 2131362826;
    public static final int item_touch_helper_previous_elevation = 2131362828;
    /**
     * The last_matches_ names form two groups of three. The goal group holds 2131362842 to
     * 2131362844, with goal_card, goal_layout and goals_layout_spinner. The result group holds
     * 2131362845 to 2131362847, with result_card, result_layout_spinner and result_linear_layout.
     * Note that the spinner name uses "goals" with an s but "result" without. Each field must be
     * spelled exactly as declared.
     */
    public static final int last_matches_goal_card_linear_layout = 2131362842;
    public static final int last_matches_goal_layout = 2131362843;
    public static final int last_matches_goals_layout_spinner = 2131362844;
    public static final int last_matches_result_card_linear_layout = 2131362845;
    public static final int last_matches_result_layout_spinner = 2131362846;
    public static final int last_matches_result_linear_layout = 2131362847;
    public static final int league_text_view = 2131362871;
    public static final int left = 2131362881;
    public static final int like_image_view = 2131362890;
    public static final int like_percentage_text_view = 2131362891;
    public static final int line1 = 2131362892;
    public static final int line3 = 2131362893;
    public static final int line_news_detail_view_linear_layout = 2131362896;
    public static final int linear_layout = 2131362897;
    public static final int listMode = 2131362910;
    public static final int list_item = 2131362914;
    public static final int live_on_tv_linear_layout = 2131362916;
    public static final int loading_progress_bar = 2131362922;
    /**
     * The logo_ numbered image views follow the same word ordering as the arrows: five 2131362928,
     * four 929, one 933, three 935, two 936. Between them sit logo_image_view (…931) and
     * logo_text_view (…934), so counting positions from logo_one does not reach logo_two.
     */
    public static final int logo_five_image_view = 2131362928;
    public static final int logo_four_image_view = 2131362929;
    public static final int logo_image_view = 2131362931;
    public static final int logo_one_image_view = 2131362933;
    public static final int logo_text_view = 2131362934;
    public static final int logo_three_image_view = 2131362935;
    public static final int logo_two_image_view = 2131362936;
    public static final int logo_view = 2131362937;
    public static final int losses_linear_layout = 2131362938;
    public static final int losses_text_view = 2131362939;
    public static final int manage_favorites_text_view = 2131362948;
    /**
     * matches_videos_linear_alyout is spelled as shown and holds 2131362956. A reference written
     * with the conventional layout suffix would not compile against this class, so the name must
     * be copied exactly.
     */
    public static final int matches_videos_linear_alyout = 2131362956;
    public static final int media_actions = 2131362958;
    public static final int media_image_view = 2131362959;
    public static final int media_linear_layout = 2131362960;
    public static final int media_video_view = 2131362961;
    public static final int media_web_view = 2131362962;
    /**
     * meias opens a group of six from 2131362963 to 2131362968: the base name, two numbered
     * blocks, two numbered linear layouts and meias_layout. The numbered pieces come as
     * first_block/first_linear (…964/965) and second_block/second_linear (…967/968), with
     * meias_layout between them at …966.
     */
    public static final int meias = 2131362963;
    public static final int meias_first_block_linear_layout = 2131362964;
    public static final int meias_first_linear_layout = 2131362965;
    public static final int meias_layout = 2131362966;
    public static final int meias_second_block_linear_layout = 2131362967;
    public static final int meias_second_linear_layout = 2131362968;
    public static final int message = 2131362980;
    public static final int message_filter_text_view = 2131362983;
    public static final int message_linear_layout = 2131362984;
    public static final int message_text_view = 2131362986;
    public static final int more_age_text_view = 2131363008;
    public static final int more_news_detail_linear_layout = 2131363011;
    public static final int more_news_linear_layout = 2131363012;
    public static final int more_news_text_view = 2131363013;
    public static final int multiply = 2131363017;
    public static final int name_five_text_view = 2131363028;
    public static final int name_four_text_view = 2131363029;
    public static final int name_one_text_view = 2131363032;
    public static final int name_text_view = 2131363033;
    public static final int name_two_text_view = 2131363034;
    public static final int new_team_image_view = 2131363062;
    public static final int new_team_linear_layout = 2131363063;
    public static final int new_team_text_view = 2131363064;
    /**
     * The camel-case newsDetailAdapter names (2131363065 to 2131363069) and newsViewPager
     * (2131363078) sort before every news_ underscore name, again because upper-case letters
     * precede '_'. They are distinct from similarly worded snake-case fields such as
     * news_detail_image_view (2131363088).
     */
    public static final int newsDetailAdapterImageLinearLayout = 2131363065;
    public static final int newsDetailAdapterImageView = 2131363066;
    public static final int newsDetailAdapterInformationLinearLayout = 2131363067;
    public static final int newsDetailAdapterSourceAndDateTextView = 2131363068;
    public static final int newsDetailAdapterTitleTextView = 2131363069;
    public static final int newsViewPager = 2131363078;
    public static final int news_content_linear_layout = 2131363086;
    /**
     * news_detail__space_bottom_view_linear_layout has a double underscore and holds 2131363087.
     * It sorts before news_detail_image_view (…088) because '_' sorts before 'i'. Refer to it with
     * both underscores. A single-underscore spelling is not declared here.
     */
    public static final int news_detail__space_bottom_view_linear_layout = 2131363087;
    public static final int news_detail_image_view = 2131363088;
    public static final int news_detail_view_linear_layout = 2131363090;
    public static final int news_detail_web_view_linear_layout = 2131363092;
    public static final int news_featured_card_linear_layout = 2131363094;
    public static final int news_featured_linear_layout = 2131363095;
    public static final int news_fragment_linear_layout = 2131363096;
    public static final int news_image_view = 2131363097;
    public static final int news_information_linear_layout = 2131363098;
    public static final int news_linear_layout = 2131363099;
    public static final int no_data_text_view = 2131363109;
    public static final int none = 2131363115;
    public static final int normal = 2131363116;
    public static final int notificationTextView = 2131363132;
    public static final int notification_background = 2131363133;
    public static final int notification_main_column = 2131363136;
    public static final int notification_main_column_container = 2131363137;
    public static final int odd_linear_layout = 2131363154;
    public static final int odd_variation_widget_layout = 2131363155;
    public static final int odd_variations_card_layout = 2131363156;
    public static final int odds_layout = 2131363174;
    public static final int odds_text_view = 2131363176;
    public static final int odds_value_text_view = 2131363177;
    public static final int off = 2131363178;
    /**
     * oitavos opens a group from 2131363185 to 2131363204 with eight numbered _block_ layouts and
     * several _content_ layouts, all ordered by word. oitavos_layout (…194) and oitavos_layout_
     * (…195) differ only by a trailing underscore and are two separate IDs. Pick the one whose
     * value matches the element being addressed.
     */
    public static final int oitavos = 2131363185;
    public static final int oitavos_block_linear_layout = 2131363186;
    public static final int oitavos_eigth_block_linear_layout = 2131363187;
    public static final int oitavos_eigth_content_linear_layout = 2131363188;
    public static final int oitavos_first_block_linear_layout = 2131363189;
    public static final int oitavos_five_block_linear_layout = 2131363190;
    public static final int oitavos_five_content_linear_layout = 2131363191;
    public static final int oitavos_four_content_linear_layout = 2131363192;
    public static final int oitavos_fourth_block_linear_layout = 2131363193;
    public static final int oitavos_layout = 2131363194;
    public static final int oitavos_layout_ = 2131363195;
    public static final int oitavos_linear_layout = 2131363196;
    public static final int oitavos_second_block_linear_layout = 2131363197;
    public static final int oitavos_second_content_linear_layout = 2131363198;
    public static final int oitavos_seven_block_linear_layout = 2131363199;
    public static final int oitavos_seven_content_linear_layout = 2131363200;
    public static final int oitavos_six_block_linear_layout = 2131363201;
    public static final int oitavos_six_content_linear_layout = 2131363202;
    public static final int oitavos_third_block_linear_layout = 2131363203;
    public static final int oitavos_third_content_linear_layout = 2131363204;
    public static final int on = 2131363206;
    /**
     * one_hand_ (2131363207 to 2131363212) and one_hands_ (2131363213 to 2131363219) are two
     * differently spelled prefixes. All the one_hand_ names sort first because "_" precedes "s". A
     * search for one prefix will not find fields with the other, so check both when tracing these
     * IDs.
     */
    public static final int one_hand_away_team_linear_layout = 2131363207;
    public static final int one_hand_date_text_view = 2131363208;
    public static final int one_hand_game_linear_layout = 2131363209;
    public static final int one_hand_home_team_linear_layout = 2131363210;
    public static final int one_hand_linear_layout = 2131363211;
    public static final int one_hand_team_text_view = 2131363212;
    public static final int one_hands_away_team_image_view = 2131363213;
    public static final int one_hands_away_team_second_result_text_view = 2131363214;
    public static final int one_hands_away_team_text_view = 2131363215;
    public static final int one_hands_first_result_linear_layout = 2131363216;
    public static final int one_hands_home_team_first_result_text_view = 2131363217;
    public static final int one_hands_home_team_image_view = 2131363218;
    public static final int one_hands_home_team_text_view = 2131363219;
    /**
     * one_odd_Linear_layout (2131363220) and two_odd_Linear_layout (2131364012) appear in this
     * class only with a capital L, while cross_odd appears with both cases. Code that builds these
     * names by pattern, one and two alike, must keep the capital L for these two.
     */
    public static final int one_odd_Linear_layout = 2131363220;
    public static final int one_odd_number_text_view = 2131363221;
    public static final int one_odd_value_text_view = 2131363222;
    public static final int one_text_view = 2131363223;
    public static final int one_view = 2131363224;
    public static final int parentPanel = 2131363237;
    public static final int percentage_linear_layout = 2131363245;
    /**
     * place_holder_image_view (2131363266) and placeholder_image_view (2131363267) are adjacent
     * but separate constants. The underscore version sorts first because '_' precedes 'h'.
     * web_view_placeholder_image_view further down at 2131364146 is a third, unrelated ID.
     */
    public static final int place_holder_image_view = 2131363266;
    public static final int placeholder_image_view = 2131363267;
    public static final int player = 2131363270;
    public static final int player_image_linear_layout = 2131363291;
    public static final int player_image_view = 2131363292;
    public static final int player_information_linear_layout = 2131363293;
    public static final int player_linear_layout = 2131363294;
    public static final int points_five_text_view = 2131363305;
    public static final int points_four_text_view = 2131363306;
    public static final int points_name_text_view = 2131363307;
    public static final int points_one_text_view = 2131363308;
    public static final int points_text_view = 2131363309;
    public static final int points_two_text_view = 2131363310;
    public static final int progress_bar = 2131363345;
    public static final int progress_bar_linear_layout = 2131363347;
    public static final int progress_circular = 2131363349;
    public static final int progress_horizontal = 2131363350;
    public static final int provider_image_view = 2131363354;
    /**
     * quartos has four numbered blocks, ordered first 2131363360, fourth 361, second 364 and third
     * 365. quartos_layout and quartos_linear_layout sit between them at …362/…363. As with the
     * other staged groups, an index-to-ID map must be written out by name.
     */
    public static final int quartos = 2131363359;
    public static final int quartos_first_block_linear_layout = 2131363360;
    public static final int quartos_fourth_block_linear_layout = 2131363361;
    public static final int quartos_layout = 2131363362;
    public static final int quartos_linear_layout = 2131363363;
    public static final int quartos_second_block_linear_layout = 2131363364;
    public static final int quartos_third_block_linear_layout = 2131363365;
    public static final int radio = 2131363380;
    public static final int read_more_text_view = 2131363387;
    public static final int recycler_view = 2131363388;
    public static final int relativeLayout = 2131363397;
    public static final int result_first_text_view = 2131363414;
    public static final int result_linear_layout = 2131363415;
    public static final int result_separator_view = 2131363418;
    public static final int results_linear_layout = 2131363420;
    public static final int results_percentage_text_view = 2131363421;
    public static final int results_separator_view = 2131363422;
    public static final int results_text_view = 2131363423;
    public static final int right = 2131363426;
    public static final int right_icon = 2131363428;
    public static final int right_side = 2131363429;
    public static final int screen = 2131363466;
    /**
     * scrollIndicatorDown (2131363468) and scrollIndicatorUp (…469) come before scrollView (…470)
     * because "I" sorts before "V". These three are consecutive only as listed. No rule in the
     * class ties a direction name to its neighbour's value.
     */
    public static final int scrollIndicatorDown = 2131363468;
    public static final int scrollIndicatorUp = 2131363469;
    public static final int scrollView = 2131363470;
    public static final int search_badge = 2131363478;
    public static final int search_bar = 2131363479;
    public static final int search_button = 2131363480;
    public static final int search_close_btn = 2131363481;
    public static final int search_edit_frame = 2131363482;
    public static final int search_go_btn = 2131363487;
    public static final int search_mag_icon = 2131363489;
    public static final int search_plate = 2131363490;
    public static final int search_src_text = 2131363491;
    public static final int search_voice_btn = 2131363493;
    public static final int season_text_view = 2131363495;
    public static final int second_arrow_image_view = 2131363497;
    public static final int second_block_linear_layout = 2131363498;
    public static final int second_button_image_text_view = 2131363499;
    public static final int second_button_text_view = 2131363500;
    public static final int second_hand_text_view = 2131363501;
    public static final int second_logo_button_text_view = 2131363503;
    public static final int second_no_data_text_view = 2131363504;
    public static final int second_odd_linear_layout = 2131363505;
    public static final int second_odd_text_view = 2131363506;
    public static final int second_separator_line_linear_layout = 2131363510;
    public static final int second_team_graf_linear_layout = 2131363511;
    public static final int second_team_logo_image_view = 2131363512;
    public static final int second_team_loss_linear_layout = 2131363513;
    public static final int second_team_result_text_view = 2131363514;
    public static final int second_team_win_linear_layout = 2131363515;
    public static final int see_full_table_text_view = 2131363516;
    public static final int select_dialog_listview = 2131363518;
    public static final int separator_favourites_view = 2131363526;
    public static final int separator_line_linear_layout = 2131363528;
    public static final int separator_linear_layout = 2131363529;
    public static final int separator_news_view = 2131363530;
    public static final int separator_results_text_view = 2131363531;
    public static final int separator_teams_information_text_view = 2131363533;
    public static final int separator_view_linear_layout = 2131363534;
    public static final int seven_arrow_image_view = 2131363538;
    public static final int share_button_image_view = 2131363539;
    public static final int share_image_view = 2131363540;
    public static final int shared_linear_layout = 2131363541;
    public static final int shortcut = 2131363542;
    public static final int show_spinner_linear_layout = 2131363567;
    public static final int six_arrow_image_view = 2131363572;
    public static final int social_media_news_card_linear_layout = 2131363608;
    public static final int social_media_news_linear_layout = 2131363609;
    public static final int source_date_text_view = 2131363621;
    public static final int source_linear_layout = 2131363622;
    public static final int source_media_image_view = 2131363623;
    public static final int spacer = 2131363627;
    public static final int spinner_layout = 2131363634;
    public static final int spinner_linear_layout = 2131363635;
    public static final int split_action_bar = 2131363636;
    public static final int sports_type_text_view = 2131363637;
    public static final int src_atop = 2131363642;
    public static final int src_in = 2131363643;
    public static final int src_over = 2131363644;
    public static final int standings_card_linear_layout = 2131363688;
    public static final int standings_linear_layout = 2131363689;
    public static final int star_five_image_view = 2131363691;
    public static final int star_four_image_view = 2131363692;
    public static final int star_one_image_view = 2131363693;
    public static final int star_three_image_view = 2131363694;
    public static final int star_two_image_view = 2131363695;
    public static final int start = 2131363697;
    public static final int status_bar_latest_event_content = 2131363722;
    public static final int status_linear_layout = 2131363723;
    public static final int status_text_view = 2131363724;
    public static final int stroke_image_view = 2131363726;
    public static final int submenuarrow = 2131363728;
    public static final int submit_area = 2131363729;
    public static final int subtitle_text_view = 2131363742;
    public static final int tabMode = 2131363754;
    public static final int tabPageIndicatorVideo = 2131363760;
    /**
     * The lower-case tag_ series holds eight consecutive values from 2131363771 to 2131363778.
     * Earlier tests of a value against a range are not safe here. For example, TAG_TITLE
     * (2131361807) lies far below tag_accessibility_actions, so membership in "the tag IDs" cannot
     * be checked with a single interval.
     */
    public static final int tag_accessibility_actions = 2131363771;
    public static final int tag_accessibility_clickable_spans = 2131363772;
    public static final int tag_accessibility_heading = 2131363773;
    public static final int tag_accessibility_pane_title = 2131363774;
    public static final int tag_screen_reader_focusable = 2131363775;
    public static final int tag_transition_group = 2131363776;
    public static final int tag_unhandled_key_event_manager = 2131363777;
    public static final int tag_unhandled_key_listeners = 2131363778;
    /**
     * team_ numbered layouts follow word order: five 2131363821, four 822, one 825, three 828, two
     * 830. They are interleaved with team_logo_image_view (…823), and teams_linear_layout closes
     * the group at …831. Position in a team list must be mapped to these names explicitly.
     */
    public static final int team_five_linear_layout = 2131363821;
    public static final int team_four_linear_layout = 2131363822;
    public static final int team_logo_image_view = 2131363823;
    public static final int team_one_linear_layout = 2131363825;
    public static final int team_three_linear_layout = 2131363828;
    public static final int team_two_linear_layout = 2131363830;
    public static final int teams_linear_layout = 2131363831;
    /**
     * text (2131363834), text2 (…835), textSpacerNoButtons (…837), textSpacerNoTitle (…838) and
     * textView (…840) share a prefix but are independent keys. The digit in text2 puts it before
     * the camel-case names, because '2' sorts before 'S' and 'V'.
     */
    public static final int text = 2131363834;
    public static final int text2 = 2131363835;
    public static final int textSpacerNoButtons = 2131363837;
    public static final int textSpacerNoTitle = 2131363838;
    public static final int textView = 2131363840;
    public static final int third_arrow_image_view = 2131363853;
    public static final int third_block_linear_layout = 2131363854;
    public static final int three_text_view = 2131363856;
    public static final int three_view = 2131363857;
    public static final int tiktok_card_linear_layout = 2131363863;
    public static final int tiktok_linear_layout = 2131363864;
    public static final int time = 2131363865;
    public static final int time_and_sorce_text_view = 2131363870;
    public static final int time_line_text_view = 2131363875;
    public static final int time_linear_layout = 2131363876;
    public static final int time_text_view = 2131363877;
    /**
     * title (2131363879) and title_text_view (2131363906) differ from tittle_text_view
     * (2131363907), which is spelled as shown. It lands right after title_text_view because "tit"
     * matches and then 'l' comes before 't'. Each must be referenced by its exact spelling.
     */
    public static final int title = 2131363879;
    public static final int titleDividerNoCustom = 2131363881;
    public static final int title_image_text_view = 2131363895;
    public static final int title_information_text_view = 2131363896;
    public static final int title_linear_layout = 2131363898;
    public static final int title_logo_text_view = 2131363899;
    public static final int title_news_linear_layout = 2131363900;
    public static final int title_news_text_view = 2131363901;
    public static final int title_no_spinner_text_view = 2131363902;
    public static final int title_separator_view = 2131363903;
    public static final int title_template = 2131363904;
    public static final int title_text_view = 2131363906;
    public static final int tittle_text_view = 2131363907;
    public static final int top = 2131363927;
    public static final int topPanel = 2131363931;
    public static final int transferences_card_linear_layout = 2131363955;
    public static final int transferences_linear_layout = 2131363956;
    public static final int tv_logo_image_view = 2131363988;
    /**
     * two_hand_ (2131363994 to 2131363996) and two_hands_ (2131363997 to 2131364011) repeat the
     * one_hand split, with the longer two_hands_ group holding 15 names.
     * two_hands_firts_game_linear_layout is spelled as shown. Its counterpart
     * two_hands_second_game_linear_layout is 2131364010.
     */
    public static final int two_hand_first_date_text_view = 2131363994;
    public static final int two_hand_second_date_text_view = 2131363995;
    public static final int two_hand_team_text_view = 2131363996;
    public static final int two_hands_away_team_first_result_text_view = 2131363997;
    public static final int two_hands_away_team_image_view = 2131363998;
    public static final int two_hands_away_team_linear_layout = 2131363999;
    public static final int two_hands_away_team_second_result_text_view = 2131364000;
    public static final int two_hands_away_team_text_view = 2131364001;
    public static final int two_hands_first_result_linear_layout = 2131364002;
    public static final int two_hands_firts_game_linear_layout = 2131364003;
    public static final int two_hands_home_team_first_result_text_view = 2131364004;
    public static final int two_hands_home_team_image_view = 2131364005;
    public static final int two_hands_home_team_linear_layout = 2131364006;
    public static final int two_hands_home_team_second_result_text_view = 2131364007;
    public static final int two_hands_home_team_text_view = 2131364008;
    public static final int two_hands_linear_layout = 2131364009;
    public static final int two_hands_second_game_linear_layout = 2131364010;
    public static final int two_hands_second_result_linear_layout = 2131364011;
    public static final int two_odd_Linear_layout = 2131364012;
    public static final int two_odd_number_text_view = 2131364013;
    public static final int two_odd_value_text_view = 2131364014;
    public static final int two_text_view = 2131364015;
    public static final int two_view = 2131364016;
    public static final int type_text_view = 2131364018;
    public static final int unchecked = 2131364019;
    public static final int uniform = 2131364020;
    public static final int up = 2131364023;
    public static final int upcoming_matches_card_linear_layout = 2131364024;
    public static final int upcoming_matches_linear_layout = 2131364025;
    public static final int users_description_text_view = 2131364080;
    public static final int users_image_view = 2131364081;
    public static final int users_linear_layout = 2131364082;
    public static final int users_percentage_text_view = 2131364083;
    public static final int video_frame_layout = 2131364097;
    public static final int video_goal_linear_layout = 2131364098;
    public static final int video_highlights_image_view = 2131364099;
    public static final int video_image_view = 2131364100;
    public static final int video_relative_layout = 2131364101;
    public static final int video_web_view = 2131364103;
    public static final int videos_fragment_linear_layout = 2131364109;
    public static final int videos_linear_layout = 2131364110;
    public static final int videos_tiktok_web_view = 2131364111;
    public static final int videos_web_view = 2131364113;
    public static final int view = 2131364114;
    /**
     * viewPagerPlayoffs (2131364118) lies between view (…114) and view_image_view (…120), since
     * 'P' precedes '_'. Sharing the view prefix does not make these fields related in any way the
     * class expresses.
     */
    public static final int viewPagerPlayoffs = 2131364118;
    public static final int view_image_view = 2131364120;
    public static final int view_status_bar = 2131364124;
    /**
     * vote_vs_odds_card__linear_layout has a double underscore and holds 2131364135.
     * vote_vs_odds_linear_layout follows at …136. Other card names in this class, such as
     * standings_card_linear_layout, use a single underscore, so this one must be written exactly
     * as declared.
     */
    public static final int vote_vs_odds_card__linear_layout = 2131364135;
    public static final int vote_vs_odds_linear_layout = 2131364136;
    public static final int voting_linear_layout = 2131364137;
    public static final int web_view = 2131364145;
    public static final int web_view_placeholder_image_view = 2131364146;
    public static final int widgets_progress_bar = 2131364162;
    public static final int wins_linear_layout = 2131364168;
    public static final int wins_text_view = 2131364169;
    /**
     * wrap_content is the last field listed and holds 2131364176. Although the name matches a
     * common layout keyword, here it is just another int constant in the same band as the view
     * IDs, used by value like the rest.
     */
    public static final int wrap_content = 2131364176;

    /**
     * Private and empty, so code outside the class cannot create an instance. Every member is
     * static, and instances would carry nothing.
     */
    private R$id() {
    }
}
