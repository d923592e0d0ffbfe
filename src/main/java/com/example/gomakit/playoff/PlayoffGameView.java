/*
 * Builds one playoff round card in Android: the constructor inflates a layout and bindRound fills
 * it from a PlayoffRound, using theme colors from ThemeColors and logo URLs from AppConfig. A
 * round with two events goes in the two-hands block, and any other count goes in the one-hand
 * block. When both team ids are zero, the teams show as TBA with only start times and dates.
 * Played games show scores, two-game rounds add aggregate totals, and a Final also shows a cup
 * block and, once finished, the winner. Clicks are forwarded to a GameCallback, and currentType
 * records a round type that callers read or reset through its accessor pair.
 */
package com.example.gomakit.playoff;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.gomakit.R;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.PlayoffGameWrapper;
import com.example.gomakit.model.PlayoffRound;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A LinearLayout that holds the inflated card as its own children. All binding happens once, in
 * the constructor, so showing a different round needs a new instance.
 */
public class PlayoffGameView extends LinearLayout {

    /**
     * The click listeners read this field at click time, so assigning it later redirects clicks.
     */
    GameCallback callback;
    /**
     * A theme singleton whose hex color strings all go through Color.parseColor, which throws
     * IllegalArgumentException on a string it cannot parse.
     */
    ThemeColors colors;
    /**
     * Stays null until bindRound records round.roundType. That happens the first time a "Not
     * started" game is bound while it is still null, or on a finished Final, which overwrites any
     * earlier value.
     */
    String currentType = null;
    /**
     * Supplies the image base URL. Each logo URL is this base followed directly by a team's
     * externalId, with no separator added.
     */
    AppConfig apiConfig = AppConfig.getInstance();

    /**
     * Binds the round immediately. The round object is captured by the click listeners, so the
     * listeners see its state at click time, not at construction.
     */
    public PlayoffGameView(Context context, final PlayoffRound round, GameCallback callback) {
        super(context);
        this.callback = callback;
        colors = ThemeColors.getInstance();
        bindRound(context, round);
    }


    private void bindRound(final Context context, final PlayoffRound round) {
        // Inflating with this as the root attaches the layout's views under this view and returns
        // this, so the findViewById calls below search the card itself.
        View rootView = LinearLayout.inflate(getContext(), R.layout.playoff_game_layout, this);
        LinearLayout oneHandLL = rootView.findViewById(R.id.one_hand_linear_layout);
        GradientDrawable backgroundShape = (GradientDrawable) oneHandLL.getBackground();
        // Drawables loaded from one resource share their state, so mutate gives this view its own
        // copy. Without it, the color change would reach other views using the same background.
        backgroundShape.mutate();
        backgroundShape.setColor(Color.parseColor(colors.backgroundColor));
        // A 1-pixel stroke in the fill color, so the border blends into the background.
        backgroundShape.setStroke(1, Color.parseColor(colors.backgroundColor));

        ImageView oneHandsHomeTeamImageView = rootView.findViewById(R.id.one_hands_home_team_image_view);
        TextView oneHandHomeTeamTV = rootView.findViewById(R.id.one_hands_home_team_text_view);
        oneHandHomeTeamTV.setTextColor(Color.parseColor(colors.textColor));
        TextView oneHandsHomeTeamFirstResultTV = rootView.findViewById(R.id.one_hands_home_team_first_result_text_view);
        oneHandsHomeTeamFirstResultTV.setTextColor(Color.parseColor(colors.textColor));
        TextView oneHandTeamTV = rootView.findViewById(R.id.one_hand_team_text_view);
        oneHandTeamTV.setTextColor(Color.parseColor(colors.textColor));
        // Label text comes from the string resource, so it follows the device locale.
        oneHandTeamTV.setText(context.getResources().getString(R.string.string_teams));
        TextView oneHandDateTV = rootView.findViewById(R.id.one_hand_date_text_view);
        oneHandDateTV.setTextColor(Color.parseColor(colors.textColor));
        ImageView oneHandAwayTeamImageView = rootView.findViewById(R.id.one_hands_away_team_image_view);
        TextView oneHandAwayTeamTV = rootView.findViewById(R.id.one_hands_away_team_text_view);
        oneHandAwayTeamTV.setTextColor(Color.parseColor(colors.textColor));
        TextView oneHandsAwayTeamSecondResultTV = rootView.findViewById(R.id.one_hands_away_team_second_result_text_view);
        oneHandsAwayTeamSecondResultTV.setTextColor(Color.parseColor(colors.textColor));

        // The single game area. It gets the vertical gradient and, when teamOneId is nonzero, the
        // game click listener.
        LinearLayout oneHandSingleGameLayout = rootView.findViewById(R.id.one_hand_game_linear_layout);
        LinearLayout oneHandFirstResultLL = rootView.findViewById(R.id.one_hands_first_result_linear_layout);

        ////////////// TWO-HANDS //////////////////////////

        LinearLayout twoHandsLL = rootView.findViewById(R.id.two_hands_linear_layout);
        // Same per-view mutate and recolor as the one-hand block, so both blocks can be themed
        // independently of the shared resource.
        GradientDrawable backgroundShape2 = (GradientDrawable) twoHandsLL.getBackground();
        backgroundShape2.mutate();
        backgroundShape2.setColor(Color.parseColor(colors.backgroundColor));
        backgroundShape2.setStroke(1, Color.parseColor(colors.backgroundColor));

        ImageView twoHandsHomeTeamImageView = rootView.findViewById(R.id.two_hands_home_team_image_view);
        TextView twoHandsHomeTeamTV = rootView.findViewById(R.id.two_hands_home_team_text_view);
        twoHandsHomeTeamTV.setTextColor(Color.parseColor(colors.textColor));
        TextView twoHandsHomeTeamFirstResultTV = rootView.findViewById(R.id.two_hands_home_team_first_result_text_view);
        twoHandsHomeTeamFirstResultTV.setTextColor(Color.parseColor(colors.textColor));
        TextView twoHandsAwayTeamFirstResultTV = rootView.findViewById(R.id.two_hands_away_team_first_result_text_view);
        twoHandsAwayTeamFirstResultTV.setTextColor(Color.parseColor(colors.textColor));
        ImageView twoHandsAwayTeamImageView = rootView.findViewById(R.id.two_hands_away_team_image_view);
        TextView twoHandsAwayTeamTV = rootView.findViewById(R.id.two_hands_away_team_text_view);
        twoHandsAwayTeamTV.setTextColor(Color.parseColor(colors.textColor));
        TextView twoHandsHomeTeamSecondResultTV = rootView.findViewById(R.id.two_hands_home_team_second_result_text_view);
        twoHandsHomeTeamSecondResultTV.setTextColor(Color.parseColor(colors.textColor));
        TextView twoHandsAwayTeamSecondResultTV = rootView.findViewById(R.id.two_hands_away_team_second_result_text_view);
        twoHandsAwayTeamSecondResultTV.setTextColor(Color.parseColor(colors.textColor));
        TextView twoHandTeamTV = rootView.findViewById(R.id.two_hand_team_text_view);
        twoHandTeamTV.setTextColor(Color.parseColor(colors.textColor));
        twoHandTeamTV.setText(context.getResources().getString(R.string.string_teams));
        TextView twoHandFirstDateTV = rootView.findViewById(R.id.two_hand_first_date_text_view);
        twoHandFirstDateTV.setTextColor(Color.parseColor(colors.textColor));
        TextView twoHandSecondDateTV = rootView.findViewById(R.id.two_hand_second_date_text_view);
        twoHandSecondDateTV.setTextColor(Color.parseColor(colors.textColor));

        // The two game areas of a two-game round. Each later gets the vertical gradient and its
        // own event's click listener.
        LinearLayout twoHandsFirstLayout = rootView.findViewById(R.id.two_hands_firts_game_linear_layout);
        LinearLayout twoHandsSecondLayout = rootView.findViewById(R.id.two_hands_second_game_linear_layout);

        // Headers for the two games, only recolored here; their text comes from the layout.
        TextView firstHand = rootView.findViewById(R.id.fisrt_hand_text_view);
        firstHand.setTextColor(Color.parseColor(colors.textColor));
        TextView secondHand = rootView.findViewById(R.id.second_hand_text_view);
        secondHand.setTextColor(Color.parseColor(colors.textColor));

        // Result rows shown only once the matching game has a score; otherwise they are hidden and
        // start times take their place.
        LinearLayout twoHandsFirstResultLayout = rootView.findViewById(R.id.two_hands_first_result_linear_layout);
        LinearLayout twoHandsSecondResultLayout = rootView.findViewById(R.id.two_hands_second_result_linear_layout);

        // The four team rows that receive the horizontal gradient and the team click listeners.
        LinearLayout oneHandHomeTeamLL = rootView.findViewById(R.id.one_hand_home_team_linear_layout);
        LinearLayout oneHandAwayTeamLL = rootView.findViewById(R.id.one_hand_away_team_linear_layout);
        LinearLayout twoHandsHomeTeamLL = rootView.findViewById(R.id.two_hands_home_team_linear_layout);
        LinearLayout twoHandsAwayTeamLL = rootView.findViewById(R.id.two_hands_away_team_linear_layout);

        // The winner row, shown only for a Final whose games all report "Finished".
        LinearLayout finalTeamLL = rootView.findViewById(R.id.final_team_linear_layout);
        ImageView finalTeamImageView = rootView.findViewById(R.id.final_team_image_view);
        TextView finalTeamTV = rootView.findViewById(R.id.final_team_text_view);
        finalTeamTV.setTextColor(Color.parseColor(colors.textColor));

        if (colors != null) {

            // A horizontal gradient from the theme's start color to its end color, with 20-pixel
            // rounded corners. This one instance becomes the background of all four team rows.
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.parseColor(colors.getGradientStartColor()), Color.parseColor(colors.getGradientEndColor())});
            gd.setCornerRadius(20f);

            oneHandHomeTeamLL.setBackgroundDrawable(gd);
            oneHandAwayTeamLL.setBackgroundDrawable(gd);
            twoHandsHomeTeamLL.setBackgroundDrawable(gd);
            twoHandsAwayTeamLL.setBackgroundDrawable(gd);

            // The same two colors running bottom to top, used for the three game areas.
            GradientDrawable gd2 = new GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{Color.parseColor(colors.getGradientStartColor()), Color.parseColor(colors.getGradientEndColor())});
            gd2.setCornerRadius(20f);

            twoHandsSecondLayout.setBackgroundDrawable(gd2);
            twoHandsFirstLayout.setBackgroundDrawable(gd2);

            oneHandSingleGameLayout.setBackgroundDrawable(gd2);

        }

        // The cup block. It is visible only when roundType equals "Final" and is hidden otherwise
        // on both paths.
        LinearLayout cupLL = rootView.findViewById(R.id.cup_linear_layout);

        // Listeners read events[0] only when clicked, so the array must still hold that event at
        // click time. onTeamClick also dereferences teamHome.externalTeam and teamAway.externalTeam without null
        // checks.
        if (round.teamOneId != 0) {

            // The one-hand listeners are set whenever teamOneId is nonzero, even when teamTwoId is
            // zero. That case takes the known-teams path below.
            oneHandSingleGameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A game click passes the whole first event wrapper, not just its game.
                    callback.onGameClick(round.events[0]);
                }
            });
            oneHandHomeTeamLL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A team click passes the team's externalId as teamID and its name as
                    // teamAlias.
                    callback.onTeamClick(round.events[0].game.teamHome.externalTeam.externalId,
                            round.events[0].game.teamHome.name);
                }
            });
            oneHandAwayTeamLL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onTeamClick(round.events[0].game.teamAway.externalTeam.externalId,
                            round.events[0].game.teamAway.name);
                }
            });

        }

        // The two-hand listeners need both ids nonzero. The second game area is the only listener
        // that reads events[1], so the array needs two entries by click time.
        if (round.teamOneId != 0 && round.teamTwoId != 0) {
            twoHandsFirstLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onGameClick(round.events[0]);
                }
            });
            twoHandsSecondLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second game area reports the second event, so a host can open either
                    // game.
                    callback.onGameClick(round.events[1]);
                }
            });
            twoHandsHomeTeamLL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both team rows read events[0], so the teams are identified by the first
                    // game's home and away sides.
                    callback.onTeamClick(round.events[0].game.teamHome.externalTeam.externalId,
                            round.events[0].game.teamHome.name);
                }
            });
            twoHandsAwayTeamLL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onTeamClick(round.events[0].game.teamAway.externalTeam.externalId,
                            round.events[0].game.teamAway.name);

                }
            });
        }

        // Both ids zero means the pairing is not yet known. Names show TBA, no scores appear, and
        // only start times and dates are filled in.
        if (round.teamOneId == 0 && round.teamTwoId == 0) {

            // HH:mm gives a 24-hour clock time and dd/MM gives day and month. Each formatter is
            // created per call and used only inside this method.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM");
            // Times and dates on this path are formatted in the default time zone, the same as
            // the other paths use, so a start time shows the same hour and day everywhere.
            simpleDateFormat2.setTimeZone(TimeZone.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            // unixTimestamp is in seconds and Date takes milliseconds, hence the factor of 1000;
            // for example, 90 seconds becomes 90000 ms.
            Date gameTime1 = new Date(round.events[0].game.unixTimestamp * 1000);
            String firstTeamGameStartTime = simpleDateFormat.format(gameTime1);
            String firstDate = simpleDateFormat2.format(gameTime1);
            // One hand game
            if (round.events == null || round.events.length != 2) {
                // Any event count other than two uses the one-hand layout. The result row is
                // hidden because there is no score.
                oneHandLL.setVisibility(View.VISIBLE);
                twoHandsLL.setVisibility(View.GONE);
                oneHandFirstResultLL.setVisibility(View.GONE);
                oneHandDateTV.setText(firstDate);
                oneHandHomeTeamTV.setText("TBA");
                oneHandAwayTeamTV.setText("TBA");
                // The start time reuses the away-score text view, since no score exists yet.
                oneHandsAwayTeamSecondResultTV.setText(firstTeamGameStartTime);
            } else {
                // Two hands game
                oneHandLL.setVisibility(View.GONE);
                // Both result rows are hidden. The home and away second-result views then carry
                // the first and second games' start times.
                twoHandsLL.setVisibility(View.VISIBLE);
                twoHandsHomeTeamTV.setText("TBA");
                twoHandsAwayTeamTV.setText("TBA");
                twoHandsFirstResultLayout.setVisibility(View.GONE);
                twoHandsHomeTeamSecondResultTV.setText(firstTeamGameStartTime);
                twoHandsSecondResultLayout.setVisibility(View.GONE);
                // The second game's time and date come from events[1], so this branch needs
                // exactly two events, which the test above ensures.
                Date gameTime2 = new Date(round.events[1].game.unixTimestamp * 1000);
                String secondTeamGameStartTime = simpleDateFormat.format(gameTime2);
                twoHandsAwayTeamSecondResultTV.setText(secondTeamGameStartTime);
                twoHandFirstDateTV.setText(firstDate);
                // Each date row shows its own event's date, as in the branch with known teams.
                twoHandSecondDateTV.setText(simpleDateFormat2.format(gameTime2));
            }

            // roundType must be non-null here, since equals is called on it. A Final on this path
            // shows the cup but hides the winner row, as no result exists.
            if (round.roundType.equals("Final")) {
                cupLL.setVisibility(VISIBLE);
                finalTeamLL.setVisibility(GONE);
            } else {
                cupLL.setVisibility(View.GONE);
            }

        } else {
            // With known teams, exactly two events choose the two-hands layout, and any other
            // count goes to the one-hand layout.
            if (round.events.length > 0 && round.events.length == 2) {
                oneHandLL.setVisibility(View.GONE);
                twoHandsLL.setVisibility(View.VISIBLE);
                // Team names come from the first event. The second game's scores go into the same
                // rows in mirrored order further down.
                twoHandsHomeTeamTV.setText(round.events[0].game.homeTeam);
                twoHandsAwayTeamTV.setText(round.events[0].game.awayTeam);
                // If the first game has not started, neither game shows a score. Both result rows
                // hide, and the start times fill the second-result slots. The second game's status
                // is not checked on this branch.
                if (round.events[0].game.status.equals("Not started")) {
                    twoHandsFirstResultLayout.setVisibility(View.GONE);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                    Date gameTime1 = new Date(round.events[0].game.unixTimestamp * 1000);
                    String firstTeamGameStartTime = simpleDateFormat.format(gameTime1);
                    twoHandsHomeTeamSecondResultTV.setText(firstTeamGameStartTime);
                    twoHandsSecondResultLayout.setVisibility(View.GONE);
                    Date gameTime2 = new Date(round.events[1].game.unixTimestamp * 1000);
                    String secondTeamGameStartTime = simpleDateFormat.format(gameTime2);
                    twoHandsAwayTeamSecondResultTV.setText(secondTeamGameStartTime);
                    Log.e("eee", "CVBN");
                    // Recorded only if nothing set currentType earlier.
                    if(currentType == null){
                        currentType = round.roundType;
                    }
                } else {
                    // The first game has been played, so its home and away scores fill the first
                    // result row.
                    twoHandsFirstResultLayout.setVisibility(View.VISIBLE);
                    twoHandsHomeTeamFirstResultTV.setText(String.valueOf(round.events[0].game.homeScore));
                    twoHandsHomeTeamSecondResultTV.setText(String.valueOf(round.events[0].game.awayScore));
                    // The second game is still to come, so its result row hides and its start time
                    // sits in the away second-result slot.
                    if (round.events[1].game.status.equals("Not started")) {
                        twoHandsSecondResultLayout.setVisibility(View.GONE);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        Date gameTime1 = new Date(round.events[1].game.unixTimestamp * 1000);
                        String firstTeamGameStartTime = simpleDateFormat.format(gameTime1);
                        twoHandsAwayTeamSecondResultTV.setText(firstTeamGameStartTime);
                        Log.e("eee", "2345678");
                        if(currentType == null){
                            currentType = round.roundType;
                        }
                    } else {
                        // Aggregates follow each team across both games. For example, with a first
                        // game of 2-1 and a second of 1-1, the home aggregate is 2+1=3 and the
                        // away aggregate is 1+1=2.
                        int homeTeamAggregateGoals = round.events[0].game.homeScore + round.events[1].game.awayScore;
                        int awayTeamAggregateGoals = round.events[0].game.awayScore + round.events[1].game.homeScore;
                        twoHandsSecondResultLayout.setVisibility(View.VISIBLE);
                        // The second game's away score is listed first, so both rows read in the
                        // first game's home-then-away order. With the scores above, this shows "1
                        // (3)" next to "1 (2)".
                        twoHandsAwayTeamFirstResultTV.setText(String.valueOf(round.events[1].game.awayScore) + " (" + homeTeamAggregateGoals + ")");
                        twoHandsAwayTeamSecondResultTV.setText(String.valueOf(round.events[1].game.homeScore) + " (" + awayTeamAggregateGoals + ")");
                    }
                }

                // Each date row formats its own event's timestamp in day/month form.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM");
                twoHandFirstDateTV.setText(simpleDateFormat.format(new Date(round.events[0].game.unixTimestamp * 1000)));
                twoHandSecondDateTV.setText(simpleDateFormat.format(new Date(round.events[1].game.unixTimestamp * 1000)));

                // A logo loads only when the whole chain down to externalId is non-null. Otherwise
                // the image view keeps what the layout gave it.
                if (round.events[0] != null && round.events[0].game != null
                        && round.events[0].game.teamHome != null && round.events[0].game.teamHome.externalTeam != null &&
                        round.events[0].game.teamHome.externalTeam.externalId != null) {
                    String teamAImage = apiConfig.getImageBaseUrl() + round.events[0].game.teamHome.externalTeam.externalId;
                    // Picasso shows the team_logo placeholder while the URL loads and then puts
                    // the result into the image view asynchronously.
                    Picasso.get().load(teamAImage).
                            placeholder(context.getResources().getDrawable(R.drawable.team_logo)).
                            into(twoHandsHomeTeamImageView);
                }
                if (round.events[0] != null && round.events[0].game != null
                        && round.events[0].game.teamAway != null && round.events[0].game.teamAway.externalTeam != null &&
                        round.events[0].game.teamAway.externalTeam.externalId != null) {
                    String teamBImage = apiConfig.getImageBaseUrl() + round.events[0].game.teamAway.externalTeam.externalId;
                    Picasso.get().load(teamBImage)
                            .placeholder(context.getResources().getDrawable(R.drawable.team_logo))
                            .into(twoHandsAwayTeamImageView);
                }

            } else {
                // The one-hand layout is bound from events[0] only, and any further events are
                // ignored.
                oneHandLL.setVisibility(View.VISIBLE);
                twoHandsLL.setVisibility(View.GONE);
                oneHandHomeTeamTV.setText(round.events[0].game.homeTeam);
                oneHandAwayTeamTV.setText(round.events[0].game.awayTeam);
                if (round.events[0] != null && round.events[0].game != null
                        && round.events[0].game.teamHome != null && round.events[0].game.teamHome.externalTeam != null &&
                        round.events[0].game.teamHome.externalTeam.externalId != null) {
                    String teamAImage = apiConfig.getImageBaseUrl() + round.events[0].game.teamHome.externalTeam.externalId;
                    Picasso.get().load(teamAImage).placeholder(context.getResources().getDrawable(R.drawable.team_logo)).into(oneHandsHomeTeamImageView);
                }
                if (round.events[0] != null && round.events[0].game != null
                        && round.events[0].game.teamAway != null && round.events[0].game.teamAway.externalTeam != null &&
                        round.events[0].game.teamAway.externalTeam.externalId != null) {
                    String teamBImage = apiConfig.getImageBaseUrl() + round.events[0].game.teamAway.externalTeam.externalId;
                    Picasso.get().load(teamBImage).placeholder(context.getResources().getDrawable(R.drawable.team_logo)).into(oneHandAwayTeamImageView);
                }

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM");
                // Only the date goes here. The time, if shown, replaces the away score below.
                oneHandDateTV.setText(simpleDateFormat.format(new Date(round.events[0].game.unixTimestamp * 1000)));

                // A game that has not started hides its scores and puts its start time in the away
                // result slot, as on the TBA path.
                if (round.events[0].game.status.equals("Not started")) {
                    oneHandFirstResultLL.setVisibility(View.GONE);
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
                    oneHandsAwayTeamSecondResultTV.setText(simpleDateFormat2.format(new Date(round.events[0].game.unixTimestamp * 1000)));
                    if(currentType == null){
                        currentType = round.roundType;
                    }
                } else {
                    // A played game shows its home and away scores directly, with no aggregate for
                    // a single game.
                    oneHandFirstResultLL.setVisibility(View.VISIBLE);
                    oneHandsHomeTeamFirstResultTV.setText(String.valueOf(round.events[0].game.homeScore));
                    oneHandsAwayTeamSecondResultTV.setText(String.valueOf(round.events[0].game.awayScore));
                }
            }

            // Winner logic runs only on the known-teams path, and the name is set even when the
            // winner row stays hidden.
            if (round.roundType.equals("Final")) {
                cupLL.setVisibility(View.VISIBLE);
                // In a two-game final the winner comes from the aggregates. Equal totals fall to
                // the else branch: 1-1 then 2-2 gives 3 each and names the first game's away team.
                if (round.events != null && round.events.length == 2) {
                    // The teams swap home and away in the second game
                    int homeTeamAggregateGoals = round.events[0].game.homeScore + round.events[1].game.awayScore;
                    int awayTeamAggregateGoals = round.events[0].game.awayScore + round.events[1].game.homeScore;
                    if (homeTeamAggregateGoals > awayTeamAggregateGoals) {
                        finalTeamTV.setText(round.events[0].game.homeTeam);
                        // teamHome.externalTeam is read directly here, without the checks used
                        // above, so it must be present for a Final.
                        String teamAImage = apiConfig.getImageBaseUrl() + round.events[0].game.teamHome.externalTeam.externalId;
                        Picasso.get().load(teamAImage).placeholder(context.getResources().getDrawable(R.drawable.team_logo)).into(finalTeamImageView);
                    } else {
                        finalTeamTV.setText(round.events[0].game.awayTeam);
                        String teamBImage = apiConfig.getImageBaseUrl() + round.events[0].game.teamAway.externalTeam.externalId;
                        Picasso.get().load(teamBImage).placeholder(context.getResources().getDrawable(R.drawable.team_logo)).into(finalTeamImageView);
                    }
                    // The winner row appears only when both games report "Finished". In that case
                    // currentType is overwritten with the round type, even if a not-started game
                    // set it earlier.
                    if (round.events[0].game.status.equals("Finished") && round.events[1].game.status.equals("Finished")) {
                        finalTeamLL.setVisibility(View.VISIBLE);
                        currentType = round.roundType;
                    } else {
                        finalTeamLL.setVisibility(View.GONE);
                    }
                } else {
                    // A single-game final compares that game's scores. A draw such as 1-1 goes to
                    // the else branch and names the away team.
                    if (round.events[0].game.homeScore > round.events[0].game.awayScore) {
                        finalTeamTV.setText(round.events[0].game.homeTeam);
                        String teamAImage = apiConfig.getImageBaseUrl() + round.events[0].game.teamHome.externalTeam.externalId;
                        Picasso.get().load(teamAImage).
                                placeholder(context.getResources().getDrawable(R.drawable.team_logo)).into(finalTeamImageView);

                    } else {
                        finalTeamTV.setText(round.events[0].game.awayTeam);
                        String teamBImage = apiConfig.getImageBaseUrl() + round.events[0].game.teamAway.externalTeam.externalId;
                        Picasso.get().load(teamBImage).
                                placeholder(context.getResources().getDrawable(R.drawable.team_logo)).into(finalTeamImageView);

                    }
                    // Shown only once the single game is "Finished", which also records the round
                    // type in currentType.
                    if (round.events[0].game.status.equals("Finished")) {
                        finalTeamLL.setVisibility(View.VISIBLE);
                        currentType = round.roundType;
                    } else {
                        finalTeamLL.setVisibility(View.GONE);
                    }
                }
            } else {
                cupLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the host to receive clicks from this card.
     */
    public interface GameCallback {
        /**
         * Receives the event wrapper of the clicked game area, either events[0] or events[1].
         */
        void onGameClick(PlayoffGameWrapper game);

        /**
         * teamID receives the team's externalId and teamAlias receives its name.
         */
        void onTeamClick(String teamID, String teamAlias);
    }

    /**
     * Returns the round type recorded during binding, or null if none was recorded.
     */
    public String getCurrentType() {
        return currentType;
    }

    /**
     * Replaces the recorded value. Binding runs only in the constructor, so nothing in this class
     * changes the value after that.
     */
    public void setCurrentType(String currentType) {
        this.currentType = currentType;
    }
}
