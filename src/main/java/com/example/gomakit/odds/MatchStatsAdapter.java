/*
 * Binds a list of MarketGroup entries to five kinds of statistics card in a RecyclerView.
 * getItemViewType picks a card number from each entry's type string, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills the card from the entry's
 * MatchStatistics. Binding tints rounded backgrounds from the shared ThemeColors instance, loads
 * team and provider logos with Picasso, and sizes bar segments by setting LinearLayout weights
 * derived from count strings. Three of the cards install Spinner listeners that recompute texts
 * and weights from the same captured statistics when the user picks another split or goal line.
 * Several bind steps write normalized values such as "0" back into the model objects, so later
 * binds and listeners read the normalized strings.
 */
package com.example.gomakit.odds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.R;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.BettingOdds;
import com.example.gomakit.model.MarketGroup;
import com.example.gomakit.model.MatchStatistics;
import com.example.gomakit.model.TeamRef;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the match statistics list. Each MarketGroup is drawn as one of five card layouts,
 * chosen from its type string. Every card also shows the first market's odds and the team logos.
 * Each view type maps to its own layout and its own holder class, so adding a card means adding a
 * view type branch, a layout and a holder together.
 */
public class MatchStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {

    /**
     * The list reference passed to the constructor is kept as is, not copied. getItemCount and
     * every bind index straight into it, and the spinner listeners of card 0 read it again later
     * by position. Changes the owner makes to this list reach the screen only when the adapter is
     * notified through the usual RecyclerView calls.
     */
    private ArrayList<MarketGroup> items;
    /**
     * Source of string and drawable resources and the context for the spinner ArrayAdapters.
     * Layout inflation in onCreateViewHolder uses the parent's context instead.
     */
    private Context context;
    /**
     * Theme colors fetched once from the ThemeColors singleton. Its string fields are handed to
     * Color.parseColor, which accepts forms such as #RRGGBB and throws IllegalArgumentException on
     * anything it cannot read. Many reads are wrapped in null and empty checks, but some, such as
     * the outer background and most text colors on cards 3 and 4, are read directly, so those
     * fields must always hold a parseable color.
     */
    private ThemeColors colors;
    /**
     * Receives every logo and odds tap. The click handlers call it without a null check, so a null
     * listener only shows up when something is tapped.
     */
    private StatsClickListener listener;
    /**
     * Config singleton; only imageBaseUrl is read, as the prefix that each team's externalId is
     * appended to when building a logo URL.
     */
    private AppConfig appConfig;

    /**
     * Callbacks raised by the cards. Neither method returns anything, and the adapter does not
     * change its own state after calling them.
     */
    public interface StatsClickListener {
        void onMatchSelected(TeamRef team);

        /**
         * Receives the complete markets array of the card, not the single odd that was tapped. The
         * provider logo, the three number texts and the three value texts all send the same array.
         */
        void onHighlightClick(BettingOdds[] markets);
    }

    /**
     * Stores the caller's context, list and listener and looks up both singletons once; the
     * references are not refreshed later, so every bind reads the same ThemeColors and AppConfig
     * objects.
     */
    public MatchStatsAdapter(Context context, ArrayList<MarketGroup> items, StatsClickListener listener) {
        this.context = context;
        this.items = items;
        this.colors = ThemeColors.getInstance();
        this.listener = listener;
        this.appConfig = AppConfig.getInstance();
    }

    /**
     * Counts the backing list directly; it must not be null, since no null check is made.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps the type string to a card number by exact, case-sensitive comparison. Any string not
     * listed here falls through to 4. A null type throws on the first equals call. The numbers
     * returned must stay in step with the branches of onCreateViewHolder and onBindViewHolder,
     * which cast the holder to a fixed class for each number.
     */
    @Override
    public int getItemViewType(int position) {
        // Each pair shares one layout; the bind tells the two apart by reading the type again. For
        // example last_matches_results reads the plain wins, draws and losses fields while
        // last_matches_int reads the ht fields.
        if (items.get(position).type.equals("last_matches_results") || items.get(position).type.equals("last_matches_int")) {
            return 0;
        } else if (items.get(position).type.equals("last_matches_goals") || items.get(position).type.equals("last_matches_firstscore")) {
            return 1;
        } else if (items.get(position).type.equals("h2h_results") || items.get(position).type.equals("h2h_int")) {
            return 2;
        } else if (items.get(position).type.equals("h2h_goals")) {
            return 3;
        }
        // Card 4 binds from firstScoreH2hIndicators, so every type not matched above is drawn with
        // that data and layout.
        return 4;
    }


    /**
     * Fills one card. The holder's own view type picks the branch, and each branch casts the
     * holder to the class created for that number. Every branch styles backgrounds, loads logos,
     * and fills the odds from the first market; cards 0, 1 and 3 also attach a spinner listener
     * that captures stats and the holder. Because RecyclerView reuses holders, each bind sets
     * again the views it touches; views a branch leaves alone keep whatever the previous item
     * bound to them.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Declared final so the anonymous click and spinner listeners can capture it. Card 0
        // checks it for null before styling and filling; the other cards dereference it directly,
        // so on those cards it must be non-null.
        final MatchStatistics stats = items.get(position).stats;
        // Taken from the holder instead of recomputing getItemViewType(position); RecyclerView
        // hands over a holder created for this position's view type, so both give the same number.
        int itemViewType = holder.getItemViewType();
        // Boxed full weight of 1, assigned by card 1 when a count equals exactly 10 so that the
        // bar is drawn full.
        Float fullWeight = 1.0F;

        // Card 0, the last-matches results card with a Total, Home and Away spinner.
        if (itemViewType == 0) {
            // Safe to cast only because onCreateViewHolder builds this holder class for view type
            // 0 and no other.
            final LastResultsViewHolder f = (LastResultsViewHolder) holder;
            // Runs before any guard, so backgroundColor must be present and parseable for every
            // card 0 bind, even when the other color fields are missing.
            f.resultLayout.setBackgroundColor(Color.parseColor(colors.backgroundColor));
            // Only styling and data filling are guarded here. The no-data block after this if
            // checks stats itself.
            if (items != null && position >= 0 && position < items.size() && items.get(position) != null && stats != null) {
                // View.setBackground exists from API 16, JELLY_BEAN. Each call loads a new copy of
                // roundend_corners, and the GradientDrawable casts below rely on that resource
                // being a shape drawable. On older devices the views keep the backgrounds from the
                // layout file, and the casts must accept those too.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    f.resultCardLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.homeWinLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.awayWinLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.homeDrawLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.awayDrawLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.awayLossLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.homeLossLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));

                    f.spinnerLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.oneOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.crossOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.twoOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.oneOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.twoOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.crossOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.homeWinsLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.awayWinsLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.homeDrawsLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.awayDrawsLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.homeLossesLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    f.awayLossesLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                }
                // Shown on every bind before data checks; the no-data block at the end hides the
                // outer spinner container instead of this inner box.
                f.spinnerLayout.setVisibility(View.VISIBLE);
                // cardColor tints the outer card with a 20-pixel corner radius. mutate() gives
                // this drawable its own state, so recoloring it does not change other drawables
                // loaded from the same resource. A stroke width of 0 draws no border.
                if (this.colors != null) {
                    if (this.colors.cardColor != null && !this.colors.cardColor.equals("") && this.colors.cardColor.length() > 0) {
                        GradientDrawable mDrawable = (GradientDrawable) f.resultCardLayout.getBackground();
                        mDrawable.mutate();
                        mDrawable.setColor(Color.parseColor(this.colors.cardColor));
                        mDrawable.setStroke(0, Color.parseColor(this.colors.cardColor));
                        mDrawable.setCornerRadius(20);
                    }
                }
                // primaryColor fills the spinner box, with radius 10, and the two wins bars, with
                // radius 20. The spinner box is null-checked before the cast, while the two bars
                // are cast directly.
                if (this.colors != null) {
                    if (this.colors.primaryColor != null && !this.colors.primaryColor.equals("") && this.colors.primaryColor.length() > 0) {
                        if (f.spinnerLayout != null && f.spinnerLayout.getBackground() != null) {
                            GradientDrawable gD = (GradientDrawable) f.spinnerLayout.getBackground();
                            gD.mutate();
                            gD.setColor(Color.parseColor(this.colors.primaryColor));
                            gD.setStroke(0, Color.parseColor(this.colors.primaryColor));
                            gD.setCornerRadius(10);
                        }
                        GradientDrawable mDrawableWins1 = (GradientDrawable) f.homeWinsLayout.getBackground();
                        mDrawableWins1.mutate();
                        mDrawableWins1.setColor(Color.parseColor(this.colors.primaryColor));
                        mDrawableWins1.setStroke(0, Color.parseColor(this.colors.primaryColor));
                        mDrawableWins1.setCornerRadius(20);
                        GradientDrawable mDrawableWins2 = (GradientDrawable) f.awayWinsLayout.getBackground();
                        mDrawableWins2.mutate();
                        mDrawableWins2.setColor(Color.parseColor(this.colors.primaryColor));
                        mDrawableWins2.setStroke(0, Color.parseColor(this.colors.primaryColor));
                        mDrawableWins2.setCornerRadius(20);
                    }
                }
                // Secondary and tertiary colors are applied only together: the two draws bars get
                // secondary and the two losses bars tertiary. If either color is missing, none of
                // the four is recolored and they keep the fill of the freshly loaded resource.
                if (this.colors.secondaryColor != null && !this.colors.secondaryColor.equals("") && this.colors.secondaryColor.length() > 0) {
                    if (this.colors.tertiaryColor != null && !this.colors.tertiaryColor.equals("") && this.colors.tertiaryColor.length() > 0) {
                        GradientDrawable mDrawable1 = (GradientDrawable) f.homeDrawsLayout.getBackground();
                        mDrawable1.mutate();
                        mDrawable1.setColor(Color.parseColor(this.colors.secondaryColor));
                        mDrawable1.setStroke(0, Color.parseColor(this.colors.secondaryColor));
                        mDrawable1.setCornerRadius(20);
                        GradientDrawable mDrawable2 = (GradientDrawable) f.awayDrawsLayout.getBackground();
                        mDrawable2.mutate();
                        mDrawable2.setColor(Color.parseColor(this.colors.secondaryColor));
                        mDrawable2.setStroke(0, Color.parseColor(this.colors.secondaryColor));
                        mDrawable2.setCornerRadius(20);
                        GradientDrawable mDrawable3 = (GradientDrawable) f.homeLossesLayout.getBackground();
                        mDrawable3.mutate();
                        mDrawable3.setColor(Color.parseColor(this.colors.tertiaryColor));
                        mDrawable3.setStroke(0, Color.parseColor(this.colors.tertiaryColor));
                        mDrawable3.setCornerRadius(20);
                        GradientDrawable mDrawable4 = (GradientDrawable) f.awayLossesLayout.getBackground();
                        mDrawable4.mutate();
                        mDrawable4.setColor(Color.parseColor(this.colors.tertiaryColor));
                        mDrawable4.setStroke(0, Color.parseColor(this.colors.tertiaryColor));
                        mDrawable4.setCornerRadius(20);
                    }
                }
                // backgroundColor paints the six per-team layouts of the three rows and both
                // separators. The same color also fills the outer layout above, so these parts
                // blend into the page background.
                if (this.colors != null) {
                    if (this.colors.backgroundColor != null && !this.colors.backgroundColor.equals("") && this.colors.backgroundColor.length() > 0) {
                        GradientDrawable mDrawable1 = (GradientDrawable) f.homeWinLayout.getBackground();
                        mDrawable1.mutate();
                        mDrawable1.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable1.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable1.setCornerRadius(20);
                        GradientDrawable mDrawable2 = (GradientDrawable) f.awayWinLayout.getBackground();
                        mDrawable2.mutate();
                        mDrawable2.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable2.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable2.setCornerRadius(20);
                        GradientDrawable mDrawable3 = (GradientDrawable) f.homeDrawLayout.getBackground();
                        mDrawable3.mutate();
                        mDrawable3.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable3.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable3.setCornerRadius(20);
                        GradientDrawable mDrawable4 = (GradientDrawable) f.awayDrawLayout.getBackground();
                        mDrawable4.mutate();
                        mDrawable4.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable4.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable4.setCornerRadius(20);
                        GradientDrawable mDrawable5 = (GradientDrawable) f.awayLossLayout.getBackground();
                        mDrawable5.mutate();
                        mDrawable5.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable5.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable5.setCornerRadius(20);
                        GradientDrawable mDrawable6 = (GradientDrawable) f.homeLossLayout.getBackground();
                        mDrawable6.mutate();
                        mDrawable6.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable6.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable6.setCornerRadius(20);
                        f.resultSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
                        f.titleSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
                    }
                }
                // textColor goes to every text on the card, covering team names, titles, row
                // labels, all six counts and the six odds texts.
                if (this.colors != null) {
                    if (this.colors.textColor != null && !this.colors.textColor.equals("") && this.colors.textColor.length() > 0) {
                        f.homeName.setTextColor(Color.parseColor(this.colors.textColor));
                        f.awayName.setTextColor(Color.parseColor(this.colors.textColor));
                        f.titleText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.winsText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.drawsText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.lossesText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.homeWinText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.awayWinText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.homeDrawText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.awayDrawText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.homeLossText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.awayLossText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.oneOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.crossOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.twoOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.oneOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.crossOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));
                        f.twoOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));
                    }
                }
                // The logo URL is imageBaseUrl followed directly by externalId, with nothing
                // inserted between them, so an id of 42 appends "42" to the base. Picasso shows
                // team_logo while the image loads. When the id chain is incomplete no request is
                // made and the view keeps its current drawable.
                if (stats.teamHome != null && stats.teamHome.externalTeam != null && stats.teamHome.externalTeam.externalId != null) {
                    String homeLogoUrl = appConfig.imageBaseUrl + stats.teamHome.externalTeam.externalId;
                    Picasso.get().load(homeLogoUrl).placeholder(R.drawable.team_logo).into(f.homeLogo);
                }
                // Reads the name through items.get(position).stats, which is the same object as
                // stats.
                if (stats.teamHome != null && stats.teamHome.name != null) {
                    f.homeName.setText(items.get(position).stats.teamHome.name);
                }
                // The handler reads stats.teamHome when the tap happens, from the stats object
                // captured at this bind, and passes that team object to onMatchSelected.
                if (stats.teamHome != null) {
                    f.homeLogo.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            listener.onMatchSelected(stats.teamHome);
                        }
                    });
                }
                // Away logo, built and loaded the same way as the home logo.
                if (stats.teamAway != null && stats.teamAway.externalTeam != null && stats.teamAway.externalTeam.externalId != null) {
                    String awayLogoUrl = appConfig.imageBaseUrl + stats.teamAway.externalTeam.externalId;
                    Picasso.get().load(awayLogoUrl).placeholder(R.drawable.team_logo).into(f.awayLogo);
                }
                if (stats.teamAway != null && stats.teamAway.name != null) {
                    f.awayName.setText(items.get(position).stats.teamAway.name);
                }
                // Away logo tap passes stats.teamAway to onMatchSelected.
                if (stats.teamAway != null) {
                    f.awayLogo.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            listener.onMatchSelected(stats.teamAway);
                        }
                    });
                }
                // Row labels come from string resources, so they follow the device language,
                // unlike the literal "Data not Available" text further down.
                f.winsText.setText(context.getResources().getString(R.string.string_widget_stats_wins));
                f.drawsText.setText(context.getResources().getString(R.string.string_widget_stats_draws));
                f.lossesText.setText(context.getResources().getString(R.string.string_widget_stats_losses));

                // Passes only if both teams' indicators exist, because the code below
                // dereferences both.
                if (stats.totalIndicators.homeTeamIndicators != null && stats.totalIndicators.awayTeamIndicators != null) {
                    // last_matches_results reads the plain wins, draws and losses strings. Each of
                    // the six must be non-null, because equals is called on every one.
                    if (items.get(position).type.equals("last_matches_results")) {
                        // Empty strings are rewritten to "0" inside the model object, so the
                        // totals below can parse them and the spinner listener later reads the
                        // same "0" without normalizing again.
                        if (stats.totalIndicators.homeTeamIndicators.wins.equals("")) {
                            stats.totalIndicators.homeTeamIndicators.wins = "0";
                        }
                        if (stats.totalIndicators.awayTeamIndicators.wins.equals("")) {
                            stats.totalIndicators.awayTeamIndicators.wins = "0";
                        }
                        if (stats.totalIndicators.homeTeamIndicators.draws.equals("")) {
                            stats.totalIndicators.homeTeamIndicators.draws = "0";
                        }
                        if (stats.totalIndicators.awayTeamIndicators.draws.equals("")) {
                            stats.totalIndicators.awayTeamIndicators.draws = "0";
                        }
                        if (stats.totalIndicators.homeTeamIndicators.losses.equals("")) {
                            stats.totalIndicators.homeTeamIndicators.losses = "0";
                        }
                        if (stats.totalIndicators.awayTeamIndicators.losses.equals("")) {
                            stats.totalIndicators.awayTeamIndicators.losses = "0";
                        }
                        // Matches per team are wins plus draws plus losses. Example: home 3, 2 and
                        // 1 gives 6 and away 2, 2 and 3 gives 7. A string that is not a whole
                        // number throws NumberFormatException here.
                        int numbOfMatchesHomeTeamTotal = Integer.valueOf(stats.totalIndicators.homeTeamIndicators.wins).intValue() + Integer.valueOf(stats.totalIndicators.homeTeamIndicators.draws).intValue() + Integer.valueOf(stats.totalIndicators.homeTeamIndicators.losses).intValue();
                        int numbOfMatchesAwayTeamTotal = Integer.valueOf(stats.totalIndicators.awayTeamIndicators.wins).intValue() + Integer.valueOf(stats.totalIndicators.awayTeamIndicators.draws).intValue() + Integer.valueOf(stats.totalIndicators.awayTeamIndicators.losses).intValue();
                        // The title shows the larger of the two counts, with a tie going to the
                        // home count; in the example above it reads 7. The placeholder
                        // %number_of_matches% is replaced as plain text.
                        if (numbOfMatchesHomeTeamTotal >= numbOfMatchesAwayTeamTotal) {
                            String titleNumberOfMatches = context.getResources().getString(R.string.string_widget_stats_results_x_matches).replace("%number_of_matches%", numbOfMatchesHomeTeamTotal + "");
                            f.titleText.setText(titleNumberOfMatches);
                        } else {
                            String titleNumberOfMatches = context.getResources().getString(R.string.string_widget_stats_results_x_matches).replace("%number_of_matches%", numbOfMatchesAwayTeamTotal + "");
                            f.titleText.setText(titleNumberOfMatches);
                        }
                        // Counts are shown as stored, so a normalized empty value now reads "0".
                        f.homeWinText.setText(stats.totalIndicators.homeTeamIndicators.wins);
                        f.awayWinText.setText(stats.totalIndicators.awayTeamIndicators.wins);
                        f.homeDrawText.setText(String.valueOf(stats.totalIndicators.homeTeamIndicators.draws));
                        f.awayDrawText.setText(String.valueOf(stats.totalIndicators.awayTeamIndicators.draws));
                        f.homeLossText.setText(String.valueOf(stats.totalIndicators.homeTeamIndicators.losses));
                        f.awayLossText.setText(String.valueOf(stats.totalIndicators.awayTeamIndicators.losses));
                        // Bar weights come from placing "0." in front of the count string: wins
                        // "3" becomes 0.3. Each row pairs two layouts inside one LinearLayout, and
                        // the two weights decide how its space is shared.
                        Float firstWin = Float.valueOf("0." + stats.totalIndicators.homeTeamIndicators.wins);
                        // When the parsed value is exactly 1, the filled layout gets a fixed
                        // weight of 1 instead of the complement 1 minus value.
                        if (firstWin.floatValue() == (float) 1) {
                            LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, firstWin.floatValue()
                            );
                            f.homeNotWinLayout.setLayoutParams(paramsFirstWinValue);
                            LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            f.homeWinsLayout.setLayoutParams(paramsFirstWinNoValue);
                        } else {
                            // Example: wins "3" gives homeNotWinLayout weight 0.3 and
                            // homeWinsLayout weight 0.7, so the pair is split 3 to 7 by weight.
                            LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, firstWin.floatValue()
                            );
                            f.homeNotWinLayout.setLayoutParams(paramsFirstWinValue);
                            LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1 - firstWin.floatValue()
                            );
                            f.homeWinsLayout.setLayoutParams(paramsFirstWinNoValue);
                        }
                        // Away wins use the same mapping; "5" gives awayNotWinLayout 0.5 and
                        // awayWinsLayout 0.5.
                        Float secondWin = Float.valueOf("0." + stats.totalIndicators.awayTeamIndicators.wins);
                        if (secondWin.floatValue() == (float) 1) {
                            LinearLayout.LayoutParams paramsFirstNoWinValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, secondWin.floatValue()
                            );
                            f.awayNotWinLayout.setLayoutParams(paramsFirstNoWinValue);
                            LinearLayout.LayoutParams paramsFirstNoWinNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            f.awayWinsLayout.setLayoutParams(paramsFirstNoWinNoValue);
                        } else {
                            LinearLayout.LayoutParams paramsFirstNoWinValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, secondWin.floatValue()
                            );
                            f.awayNotWinLayout.setLayoutParams(paramsFirstNoWinValue);
                            LinearLayout.LayoutParams paramsFirstNoWinNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1 - secondWin.floatValue()
                            );
                            f.awayWinsLayout.setLayoutParams(paramsFirstNoWinNoValue);
                        }
                        // Home draws: "2" gives homeNotDrawLayout 0.2 and homeDrawsLayout 0.8.
                        Float firstDraw = Float.valueOf("0." + stats.totalIndicators.homeTeamIndicators.draws);
                        if (firstDraw.floatValue() == (float) 1) {
                            LinearLayout.LayoutParams paramsSecondDrawValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, firstDraw.floatValue()
                            );
                            f.homeNotDrawLayout.setLayoutParams(paramsSecondDrawValue);
                            LinearLayout.LayoutParams paramsSecondDrawNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            f.homeDrawsLayout.setLayoutParams(paramsSecondDrawNoValue);
                        } else {
                            LinearLayout.LayoutParams paramsSecondDrawValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, firstDraw.floatValue()
                            );
                            f.homeNotDrawLayout.setLayoutParams(paramsSecondDrawValue);
                            LinearLayout.LayoutParams paramsSecondDrawNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1 - firstDraw.floatValue()
                            );
                            f.homeDrawsLayout.setLayoutParams(paramsSecondDrawNoValue);
                        }
                        // Away draws: "1" gives awayNotDrawLayout 0.1 and awayDrawsLayout 0.9.
                        Float secondDraw = Float.valueOf("0." + stats.totalIndicators.awayTeamIndicators.draws);
                        if (secondDraw.floatValue() == (float) 1) {
                            LinearLayout.LayoutParams paramsSecondNoDrawValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, secondDraw.floatValue()
                            );
                            f.awayNotDrawLayout.setLayoutParams(paramsSecondNoDrawValue);
                            LinearLayout.LayoutParams paramsSecondNoDrawNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            f.awayDrawsLayout.setLayoutParams(paramsSecondNoDrawNoValue);
                        } else {
                            LinearLayout.LayoutParams paramsSecondNoDrawValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, secondDraw.floatValue()
                            );
                            f.awayNotDrawLayout.setLayoutParams(paramsSecondNoDrawValue);
                            LinearLayout.LayoutParams paramsSecondNoDrawNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1 - secondDraw.floatValue()
                            );
                            f.awayDrawsLayout.setLayoutParams(paramsSecondNoDrawNoValue);
                        }
                        // Home losses: "4" gives homeNotLossLayout 0.4 and homeLossesLayout 0.6.
                        Float firstLose = Float.valueOf("0." + stats.totalIndicators.homeTeamIndicators.losses);
                        if (firstLose.floatValue() == (float) 1) {
                            LinearLayout.LayoutParams paramsThirdLostValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, firstLose.floatValue()
                            );
                            f.homeNotLossLayout.setLayoutParams(paramsThirdLostValue);
                            LinearLayout.LayoutParams paramsThirdLostNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            f.homeLossesLayout.setLayoutParams(paramsThirdLostNoValue);
                        } else {
                            LinearLayout.LayoutParams paramsThirdLostValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, firstLose.floatValue()
                            );
                            f.homeNotLossLayout.setLayoutParams(paramsThirdLostValue);
                            LinearLayout.LayoutParams paramsThirdLostNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1 - firstLose.floatValue()
                            );
                            f.homeLossesLayout.setLayoutParams(paramsThirdLostNoValue);
                        }
                        // Away losses: "3" gives awayNotLossLayout 0.3 and awayLossesLayout 0.7.
                        Float secondLose = Float.valueOf("0." + stats.totalIndicators.awayTeamIndicators.losses);
                        if (secondLose.floatValue() == (float) 1) {
                            LinearLayout.LayoutParams paramsThirdNoLostValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, secondLose.floatValue()
                            );
                            f.awayNotLossLayout.setLayoutParams(paramsThirdNoLostValue);
                            LinearLayout.LayoutParams paramsThirdNoLostNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            f.awayLossesLayout.setLayoutParams(paramsThirdNoLostNoValue);
                        } else {
                            LinearLayout.LayoutParams paramsThirdNoLostValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, secondLose.floatValue()
                            );
                            f.awayNotLossLayout.setLayoutParams(paramsThirdNoLostValue);
                            LinearLayout.LayoutParams paramsThirdNoLostNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1 - secondLose.floatValue()
                            );
                            f.awayLossesLayout.setLayoutParams(paramsThirdNoLostNoValue);
                        }
                    }
                    // last_matches_int reads the ht fields. Only empty strings are rewritten to
                    // "0" here; null values are left alone, and the totals below parse all six, so
                    // all six must be non-null.
                    if (items.get(position).type.equals("last_matches_int")) {
                        if (stats.totalIndicators != null && stats.totalIndicators.homeTeamIndicators != null) {
                            if (stats.totalIndicators.homeTeamIndicators.htWins != null && stats.totalIndicators.homeTeamIndicators.htWins.equals("")) {
                                stats.totalIndicators.homeTeamIndicators.htWins = "0";
                            }
                        }
                        if (stats.totalIndicators != null && stats.totalIndicators.awayTeamIndicators != null) {
                            if (stats.totalIndicators.awayTeamIndicators.htWins != null && stats.totalIndicators.awayTeamIndicators.htWins.equals("")) {
                                stats.totalIndicators.awayTeamIndicators.htWins = "0";
                            }
                        }
                        if (stats.totalIndicators != null && stats.totalIndicators.homeTeamIndicators != null) {
                            if (stats.totalIndicators.homeTeamIndicators.htDraws != null && stats.totalIndicators.homeTeamIndicators.htDraws.equals("")) {
                                stats.totalIndicators.homeTeamIndicators.htDraws = "0";
                            }
                        }
                        if (stats.totalIndicators != null && stats.totalIndicators.awayTeamIndicators != null) {
                            if (stats.totalIndicators.awayTeamIndicators.htDraws != null && stats.totalIndicators.awayTeamIndicators.htDraws.equals("")) {
                                stats.totalIndicators.awayTeamIndicators.htDraws = "0";
                            }
                        }
                        if (stats.totalIndicators != null && stats.totalIndicators.homeTeamIndicators != null) {
                            if (stats.totalIndicators.homeTeamIndicators.htLosses != null && stats.totalIndicators.homeTeamIndicators.htLosses.equals("")) {
                                stats.totalIndicators.homeTeamIndicators.htLosses = "0";
                            }
                        }
                        if (stats.totalIndicators != null && stats.totalIndicators.awayTeamIndicators != null) {
                            if (stats.totalIndicators.awayTeamIndicators.htLosses != null && stats.totalIndicators.awayTeamIndicators.htLosses.equals("")) {
                                stats.totalIndicators.awayTeamIndicators.htLosses = "0";
                            }
                        }
                        // Totals add wins, losses and draws in that order; the sum matches the
                        // full-time formula. Example: 2, 1 and 3 gives 6.
                        int numbOfMatchesHomeTeamTotal = Integer.valueOf(stats.totalIndicators.homeTeamIndicators.htWins).intValue() + Integer.valueOf(stats.totalIndicators.homeTeamIndicators.htLosses).intValue() + Integer.valueOf(stats.totalIndicators.homeTeamIndicators.htDraws).intValue();
                        int numbOfMatchesAwayTeamTotal = Integer.valueOf(stats.totalIndicators.awayTeamIndicators.htWins).intValue() + Integer.valueOf(stats.totalIndicators.awayTeamIndicators.htLosses).intValue() + Integer.valueOf(stats.totalIndicators.awayTeamIndicators.htDraws).intValue();

                        // Same larger-count rule as the full-time branch, with a tie going to
                        // home, but using the _fh title string.
                        if (numbOfMatchesHomeTeamTotal >= numbOfMatchesAwayTeamTotal) {
                            String titleNumberOfMatches = context.getResources().getString(R.string.string_widget_stats_results_x_matches_fh).replace("%number_of_matches%", numbOfMatchesHomeTeamTotal + "");
                            f.titleText.setText(titleNumberOfMatches);
                        } else {
                            String titleNumberOfMatches = context.getResources().getString(R.string.string_widget_stats_results_x_matches_fh).replace("%number_of_matches%", numbOfMatchesAwayTeamTotal + "");
                            f.titleText.setText(titleNumberOfMatches);
                        }
                        // Each text is set only when its value is non-null, so a missing value
                        // leaves the text from the previous bind of this holder.
                        if (stats.totalIndicators.homeTeamIndicators != null && stats.totalIndicators.homeTeamIndicators.htWins != null) {
                            f.homeWinText.setText(String.valueOf(stats.totalIndicators.homeTeamIndicators.htWins));
                        }
                        if (stats.totalIndicators.awayTeamIndicators != null && stats.totalIndicators.awayTeamIndicators.htWins != null) {
                            f.awayWinText.setText(String.valueOf(stats.totalIndicators.awayTeamIndicators.htWins));
                        }
                        if (stats.totalIndicators.homeTeamIndicators != null && stats.totalIndicators.homeTeamIndicators.htDraws != null) {
                            f.homeDrawText.setText(String.valueOf(stats.totalIndicators.homeTeamIndicators.htDraws));
                        }
                        if (stats.totalIndicators.awayTeamIndicators != null && stats.totalIndicators.awayTeamIndicators.htDraws != null) {
                            f.awayDrawText.setText(String.valueOf(stats.totalIndicators.awayTeamIndicators.htDraws));
                        }
                        if (stats.totalIndicators.homeTeamIndicators != null && stats.totalIndicators.homeTeamIndicators.htLosses != null) {
                            f.homeLossText.setText(String.valueOf(stats.totalIndicators.homeTeamIndicators.htLosses));
                        }
                        if (stats.totalIndicators.awayTeamIndicators != null && stats.totalIndicators.awayTeamIndicators.htLosses != null) {
                            f.awayLossText.setText(String.valueOf(stats.totalIndicators.awayTeamIndicators.htLosses));
                        }
                        // Half-time bars use the same "0." mapping: htWins "4" gives
                        // homeNotWinLayout 0.4 and homeWinsLayout 0.6.
                        Float firstWin = Float.valueOf("0." + stats.totalIndicators.homeTeamIndicators.htWins);
                        if (firstWin.floatValue() == (float) 1) {
                            LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, firstWin.floatValue()
                            );
                            f.homeNotWinLayout.setLayoutParams(paramsFirstWinValue);
                            LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            f.homeWinsLayout.setLayoutParams(paramsFirstWinNoValue);
                        } else {
                            LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, firstWin.floatValue()
                            );
                            f.homeNotWinLayout.setLayoutParams(paramsFirstWinValue);
                            LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1 - firstWin.floatValue()
                            );
                            f.homeWinsLayout.setLayoutParams(paramsFirstWinNoValue);
                        }
                        // Away half-time wins, e.g. "2" gives 0.2 and 0.8.
                        Float secondWin = Float.valueOf("0." + stats.totalIndicators.awayTeamIndicators.htWins);
                        if (secondWin.floatValue() == (float) 1) {
                            LinearLayout.LayoutParams paramsFirstNoWinValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, secondWin.floatValue()
                            );
                            f.awayNotWinLayout.setLayoutParams(paramsFirstNoWinValue);
                            LinearLayout.LayoutParams paramsFirstNoWinNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            f.awayWinsLayout.setLayoutParams(paramsFirstNoWinNoValue);
                        } else {
                            LinearLayout.LayoutParams paramsFirstNoWinValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, secondWin.floatValue()
                            );
                            f.awayNotWinLayout.setLayoutParams(paramsFirstNoWinValue);
                            LinearLayout.LayoutParams paramsFirstNoWinNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1 - secondWin.floatValue()
                            );
                            f.awayWinsLayout.setLayoutParams(paramsFirstNoWinNoValue);
                        }
                        // Home half-time draws, e.g. "3" gives 0.3 and 0.7.
                        Float firstDraw = Float.valueOf("0." + stats.totalIndicators.homeTeamIndicators.htDraws);
                        if (firstDraw.floatValue() == (float) 1) {
                            LinearLayout.LayoutParams paramsSecondDrawValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, firstDraw.floatValue()
                            );
                            f.homeNotDrawLayout.setLayoutParams(paramsSecondDrawValue);
                            LinearLayout.LayoutParams paramsSecondDrawNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            f.homeDrawsLayout.setLayoutParams(paramsSecondDrawNoValue);
                        } else {
                            LinearLayout.LayoutParams paramsSecondDrawValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, firstDraw.floatValue()
                            );
                            f.homeNotDrawLayout.setLayoutParams(paramsSecondDrawValue);
                            LinearLayout.LayoutParams paramsSecondDrawNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1 - firstDraw.floatValue()
                            );
                            f.homeDrawsLayout.setLayoutParams(paramsSecondDrawNoValue);
                        }
                        // Away half-time draws, e.g. "1" gives 0.1 and 0.9.
                        Float secondDraw = Float.valueOf("0." + stats.totalIndicators.awayTeamIndicators.htDraws);
                        if (secondDraw.floatValue() == (float) 1) {
                            LinearLayout.LayoutParams paramsSecondNoDrawValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, secondDraw.floatValue()
                            );
                            f.awayNotDrawLayout.setLayoutParams(paramsSecondNoDrawValue);
                            LinearLayout.LayoutParams paramsSecondNoDrawNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            f.awayDrawsLayout.setLayoutParams(paramsSecondNoDrawNoValue);
                        } else {
                            LinearLayout.LayoutParams paramsSecondNoDrawValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, secondDraw.floatValue()
                            );
                            f.awayNotDrawLayout.setLayoutParams(paramsSecondNoDrawValue);
                            LinearLayout.LayoutParams paramsSecondNoDrawNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1 - secondDraw.floatValue()
                            );
                            f.awayDrawsLayout.setLayoutParams(paramsSecondNoDrawNoValue);
                        }
                        // Home half-time losses, e.g. "2" gives 0.2 and 0.8.
                        Float firstLose = Float.valueOf("0." + stats.totalIndicators.homeTeamIndicators.htLosses);
                        if (firstLose.floatValue() == (float) 1) {
                            LinearLayout.LayoutParams paramsThirdLostValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, firstLose.floatValue()
                            );
                            f.homeNotLossLayout.setLayoutParams(paramsThirdLostValue);
                            LinearLayout.LayoutParams paramsThirdLostNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            f.homeLossesLayout.setLayoutParams(paramsThirdLostNoValue);
                        } else {
                            LinearLayout.LayoutParams paramsThirdLostValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, firstLose.floatValue()
                            );
                            f.homeNotLossLayout.setLayoutParams(paramsThirdLostValue);
                            LinearLayout.LayoutParams paramsThirdLostNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1 - firstLose.floatValue()
                            );
                            f.homeLossesLayout.setLayoutParams(paramsThirdLostNoValue);
                        }
                        // Away half-time losses, e.g. "5" gives 0.5 and 0.5.
                        Float secondLose = Float.valueOf("0." + stats.totalIndicators.awayTeamIndicators.htLosses);
                        if (secondLose.floatValue() == (float) 1) {
                            LinearLayout.LayoutParams paramsThirdNoLostValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, secondLose.floatValue()
                            );
                            f.awayNotLossLayout.setLayoutParams(paramsThirdNoLostValue);
                            LinearLayout.LayoutParams paramsThirdNoLostNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            f.awayLossesLayout.setLayoutParams(paramsThirdNoLostNoValue);
                        } else {
                            LinearLayout.LayoutParams paramsThirdNoLostValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, secondLose.floatValue()
                            );
                            f.awayNotLossLayout.setLayoutParams(paramsThirdNoLostValue);
                            LinearLayout.LayoutParams paramsThirdNoLostNoValue = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1 - secondLose.floatValue()
                            );
                            f.awayLossesLayout.setLayoutParams(paramsThirdNoLostNoValue);
                        }
                    }
                }
                // The markets block needs at least one market; only the first market's logo and
                // odds are shown on the card.
                if (stats != null && stats.markets != null && stats.markets.length > 0) {
                    // The provider logo is loaded without a placeholder on this card, unlike the
                    // team logos.
                    Picasso.get().load(stats.markets[0].logoUrl).into(f.providerImage);
                    // Tapping the provider logo sends the whole markets array, the same call the
                    // odds texts make.
                    f.providerImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onHighlightClick(stats.markets);
                        }
                    });
                    // The odds are matched by tag, not by array position. Each of the three views
                    // takes the entry whose option equals its tag. A later duplicate tag
                    // overwrites an earlier one.
                    int i = 0;
                    while (i < stats.markets[0].odds.length) {
                        // option carries the outcome tag ("%1%", "%X%" or "%2%") and value
                        // carries the text shown. Any other tag is skipped. A null option
                        // throws.
                        if (stats.markets[0].odds[i].option.equals("%1%")) {
                            f.oneOddValueText.setText(stats.markets[0].odds[i].value);
                        } else if (stats.markets[0].odds[i].option.equals("%X%")) {
                            f.crossOddValueText.setText(stats.markets[0].odds[i].value);
                        } else if (stats.markets[0].odds[i].option.equals("%2%")) {
                            f.twoOddValueText.setText(stats.markets[0].odds[i].value);
                        }
                        i++;
                    }
                    // All six odds texts, number and value for each of the three outcomes, get
                    // separate handlers that make the identical onHighlightClick call.
                    f.oneOddValueText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onHighlightClick(stats.markets);
                        }
                    });
                    f.crossOddValueText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onHighlightClick(stats.markets);
                        }
                    });
                    f.twoOddValueText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onHighlightClick(stats.markets);
                        }
                    });
                    f.oneOddNumberText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onHighlightClick(stats.markets);
                        }
                    });
                    f.crossOddNumberText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onHighlightClick(stats.markets);
                        }
                    });
                    f.twoOddNumberText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onHighlightClick(stats.markets);
                        }
                    });
                    // Odds boxes are made visible again here, which restores them on a holder
                    // whose previous item had no markets.
                    f.oneOddLayout.setVisibility(View.VISIBLE);
                    f.crossOddLayout.setVisibility(View.VISIBLE);
                    f.twoOddLayout.setVisibility(View.VISIBLE);
                } else {
                    // With no markets the three odds boxes are hidden; the provider logo is not
                    // touched in this branch.
                    f.oneOddLayout.setVisibility(View.GONE);
                    f.crossOddLayout.setVisibility(View.GONE);
                    f.twoOddLayout.setVisibility(View.GONE);
                }
                // Spinner choices. "Total" is a literal while the other two come from resources.
                // The listener tells the choices apart by comparing these texts, so the three must
                // stay distinct in every language.
                final List<String> list = new ArrayList<String>();

                list.add("Total");
                list.add(context.getResources().getString(R.string.string_home));
                list.add(context.getResources().getString(R.string.string_away));
                // spinner_item_layout draws the closed spinner and the platform
                // simple_spinner_dropdown_item draws each row of the open list. A new adapter is
                // created on every bind of this holder.
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_layout, list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                f.spinner.setAdapter(dataAdapter);

                // The listener captures stats, f, list and the bind's position; inside it the
                // callback's own index parameter is named index, so position still means the
                // adapter position and items.get(position) rereads this card's entry. Spinner
                // normally reports its initial selection after layout, so this also runs once on
                // its own with the first item, Total.
                f.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                        // On selecting a spinner item
                        Float firstWin = 0f;
                        // Six weights in order: home wins, away wins, home draws, away draws, home
                        // losses, away losses. Any left at 0 gives its not-segment weight 0 and
                        // its filled segment weight 1.
                        Float secondWin = 0f;
                        Float thirdWin = 0f;
                        Float fourthWin = 0f;
                        Float fifthWin = 0f;
                        Float sixthWin = 0f;

                        // index is the spinner position and indexes list directly; list always
                        // holds three entries.
                        if (list != null && list.size() > 0) {
                            // Total reads totalIndicators, Home reads homeIndicators and Away
                            // reads awayIndicators. Inside each, the entry's type picks the plain
                            // or ht fields.
                            if (list.get(index).equals("Total")) {
                                if (stats.totalIndicators.homeTeamIndicators != null || stats.totalIndicators.awayTeamIndicators != null) {
                                    // Plain fields: texts are String.valueOf the stored strings
                                    // and weights are "0." plus the string, as in the first bind.
                                    // Example: Total with home wins "3" sets firstWin to 0.3.
                                    if (items.get(position).type.equals("last_matches_results")) {
                                        if (stats.totalIndicators.homeTeamIndicators.wins != null || stats.totalIndicators.awayTeamIndicators.draws != null || stats.totalIndicators.awayTeamIndicators.losses != null) {
                                            f.homeWinText.setText(String.valueOf(stats.totalIndicators.homeTeamIndicators.wins));
                                            f.awayWinText.setText(String.valueOf(stats.totalIndicators.awayTeamIndicators.wins));
                                            f.homeDrawText.setText(String.valueOf(stats.totalIndicators.homeTeamIndicators.draws));
                                            f.awayDrawText.setText(String.valueOf(stats.totalIndicators.awayTeamIndicators.draws));
                                            f.homeLossText.setText(String.valueOf(stats.totalIndicators.homeTeamIndicators.losses));
                                            f.awayLossText.setText(String.valueOf(stats.totalIndicators.awayTeamIndicators.losses));
                                            // Parsing happens after the texts are set, so a
                                            // non-numeric value throws NumberFormatException after
                                            // the counts have already been shown.
                                            firstWin = Float.valueOf("0." + stats.totalIndicators.homeTeamIndicators.wins);
                                            secondWin = Float.valueOf("0." + stats.totalIndicators.awayTeamIndicators.wins);
                                            thirdWin = Float.valueOf("0." + stats.totalIndicators.homeTeamIndicators.draws);
                                            fourthWin = Float.valueOf("0." + stats.totalIndicators.awayTeamIndicators.draws);
                                            fifthWin = Float.valueOf("0." + stats.totalIndicators.homeTeamIndicators.losses);
                                            sixthWin = Float.valueOf("0." + stats.totalIndicators.awayTeamIndicators.losses);
                                        }
                                    }
                                    // Half-time fields for the Total split, read the same way from
                                    // the ht strings.
                                    if (items.get(position).type.equals("last_matches_int")) {
                                        if (stats.totalIndicators.homeTeamIndicators.htWins != null || stats.totalIndicators.awayTeamIndicators.htDraws != null || stats.totalIndicators.awayTeamIndicators.htLosses != null) {
                                            f.homeWinText.setText(String.valueOf(stats.totalIndicators.homeTeamIndicators.htWins));
                                            f.awayWinText.setText(String.valueOf(stats.totalIndicators.awayTeamIndicators.htWins));
                                            f.homeDrawText.setText(String.valueOf(stats.totalIndicators.homeTeamIndicators.htDraws));
                                            f.awayDrawText.setText(String.valueOf(stats.totalIndicators.awayTeamIndicators.htDraws));
                                            f.homeLossText.setText(String.valueOf(stats.totalIndicators.homeTeamIndicators.htLosses));
                                            f.awayLossText.setText(String.valueOf(stats.totalIndicators.awayTeamIndicators.htLosses));
                                            firstWin = Float.valueOf("0." + stats.totalIndicators.homeTeamIndicators.htWins);
                                            secondWin = Float.valueOf("0." + stats.totalIndicators.awayTeamIndicators.htWins);
                                            thirdWin = Float.valueOf("0." + stats.totalIndicators.homeTeamIndicators.htDraws);
                                            fourthWin = Float.valueOf("0." + stats.totalIndicators.awayTeamIndicators.htDraws);
                                            fifthWin = Float.valueOf("0." + stats.totalIndicators.homeTeamIndicators.htLosses);
                                            sixthWin = Float.valueOf("0." + stats.totalIndicators.awayTeamIndicators.htLosses);
                                        }
                                    }
                                }
                            } else if (list.get(index).equals(context.getResources().getString(R.string.string_home))) {
                                // Home split reads stats.homeIndicators. The choice is recognised
                                // by comparing the selected text with the current string_home
                                // resource.
                                if (stats.homeIndicators.homeTeamIndicators != null || stats.homeIndicators.awayTeamIndicators != null) {
                                    if (items.get(position).type.equals("last_matches_results")) {
                                        if (stats.homeIndicators.homeTeamIndicators.wins != null || stats.homeIndicators.awayTeamIndicators.draws != null || stats.homeIndicators.awayTeamIndicators.losses != null) {
                                            f.homeWinText.setText(String.valueOf(stats.homeIndicators.homeTeamIndicators.wins));
                                            f.awayWinText.setText(String.valueOf(stats.homeIndicators.awayTeamIndicators.wins));
                                            f.homeDrawText.setText(String.valueOf(stats.homeIndicators.homeTeamIndicators.draws));
                                            f.awayDrawText.setText(String.valueOf(stats.homeIndicators.awayTeamIndicators.draws));
                                            f.homeLossText.setText(String.valueOf(stats.homeIndicators.homeTeamIndicators.losses));
                                            f.awayLossText.setText(String.valueOf(stats.homeIndicators.awayTeamIndicators.losses));
                                            firstWin = Float.valueOf("0." + stats.homeIndicators.homeTeamIndicators.wins);
                                            secondWin = Float.valueOf("0." + stats.homeIndicators.awayTeamIndicators.wins);
                                            thirdWin = Float.valueOf("0." + stats.homeIndicators.homeTeamIndicators.draws);
                                            fourthWin = Float.valueOf("0." + stats.homeIndicators.awayTeamIndicators.draws);
                                            fifthWin = Float.valueOf("0." + stats.homeIndicators.homeTeamIndicators.losses);
                                            sixthWin = Float.valueOf("0." + stats.homeIndicators.awayTeamIndicators.losses);
                                        }
                                    }
                                    // Half-time fields for the Home split.
                                    if (items.get(position).type.equals("last_matches_int")) {
                                        if (stats.homeIndicators.homeTeamIndicators.htWins != null || stats.homeIndicators.awayTeamIndicators.htDraws != null || stats.homeIndicators.awayTeamIndicators.htLosses != null) {
                                            f.homeWinText.setText(String.valueOf(stats.homeIndicators.homeTeamIndicators.htWins));
                                            f.awayWinText.setText(String.valueOf(stats.homeIndicators.awayTeamIndicators.htWins));
                                            f.homeDrawText.setText(String.valueOf(stats.homeIndicators.homeTeamIndicators.htDraws));
                                            f.awayDrawText.setText(String.valueOf(stats.homeIndicators.awayTeamIndicators.htDraws));
                                            f.homeLossText.setText(String.valueOf(stats.homeIndicators.homeTeamIndicators.htLosses));
                                            f.awayLossText.setText(String.valueOf(stats.homeIndicators.awayTeamIndicators.htLosses));
                                            firstWin = Float.valueOf("0." + stats.homeIndicators.homeTeamIndicators.htWins);
                                            secondWin = Float.valueOf("0." + stats.homeIndicators.awayTeamIndicators.htWins);
                                            thirdWin = Float.valueOf("0." + stats.homeIndicators.homeTeamIndicators.htDraws);
                                            fourthWin = Float.valueOf("0." + stats.homeIndicators.awayTeamIndicators.htDraws);
                                            fifthWin = Float.valueOf("0." + stats.homeIndicators.homeTeamIndicators.htLosses);
                                            sixthWin = Float.valueOf("0." + stats.homeIndicators.awayTeamIndicators.htLosses);
                                        }
                                    }
                                }
                            } else if (list.get(index).equals(context.getResources().getString(R.string.string_away))) {
                                // Away split reads stats.awayIndicators, recognised by comparison
                                // with the string_away resource.
                                if (stats.awayIndicators.homeTeamIndicators != null || stats.awayIndicators.awayTeamIndicators != null) {
                                    if (items.get(position).type.equals("last_matches_results")) {
                                        if (stats.awayIndicators.homeTeamIndicators.wins != null || stats.awayIndicators.awayTeamIndicators.draws != null || stats.awayIndicators.awayTeamIndicators.losses != null) {
                                            f.homeWinText.setText(String.valueOf(stats.awayIndicators.homeTeamIndicators.wins));
                                            f.awayWinText.setText(String.valueOf(stats.awayIndicators.awayTeamIndicators.wins));
                                            f.homeDrawText.setText(String.valueOf(stats.awayIndicators.homeTeamIndicators.draws));
                                            f.awayDrawText.setText(String.valueOf(stats.awayIndicators.awayTeamIndicators.draws));
                                            f.homeLossText.setText(String.valueOf(stats.awayIndicators.homeTeamIndicators.losses));
                                            f.awayLossText.setText(String.valueOf(stats.awayIndicators.awayTeamIndicators.losses));
                                            firstWin = Float.valueOf("0." + stats.awayIndicators.homeTeamIndicators.wins);
                                            secondWin = Float.valueOf("0." + stats.awayIndicators.awayTeamIndicators.wins);
                                            thirdWin = Float.valueOf("0." + stats.awayIndicators.homeTeamIndicators.draws);
                                            fourthWin = Float.valueOf("0." + stats.awayIndicators.awayTeamIndicators.draws);
                                            fifthWin = Float.valueOf("0." + stats.awayIndicators.homeTeamIndicators.losses);
                                            sixthWin = Float.valueOf("0." + stats.awayIndicators.awayTeamIndicators.losses);
                                        }
                                    }
                                    // Half-time fields for the Away split.
                                    if (items.get(position).type.equals("last_matches_int")) {
                                        if (stats.awayIndicators.homeTeamIndicators.htWins != null || stats.awayIndicators.awayTeamIndicators.htDraws != null || stats.awayIndicators.awayTeamIndicators.htLosses != null) {
                                            f.homeWinText.setText(String.valueOf(stats.awayIndicators.homeTeamIndicators.htWins));
                                            f.awayWinText.setText(String.valueOf(stats.awayIndicators.awayTeamIndicators.htWins));
                                            f.homeDrawText.setText(String.valueOf(stats.awayIndicators.homeTeamIndicators.htDraws));
                                            f.awayDrawText.setText(String.valueOf(stats.awayIndicators.awayTeamIndicators.htDraws));
                                            f.homeLossText.setText(String.valueOf(stats.awayIndicators.homeTeamIndicators.htLosses));
                                            f.awayLossText.setText(String.valueOf(stats.awayIndicators.awayTeamIndicators.htLosses));
                                            firstWin = Float.valueOf("0." + stats.awayIndicators.homeTeamIndicators.htWins);
                                            secondWin = Float.valueOf("0." + stats.awayIndicators.awayTeamIndicators.htWins);
                                            thirdWin = Float.valueOf("0." + stats.awayIndicators.homeTeamIndicators.htDraws);
                                            fourthWin = Float.valueOf("0." + stats.awayIndicators.awayTeamIndicators.htDraws);
                                            fifthWin = Float.valueOf("0." + stats.awayIndicators.homeTeamIndicators.htLosses);
                                            sixthWin = Float.valueOf("0." + stats.awayIndicators.awayTeamIndicators.htLosses);
                                        }
                                    }
                                }
                            }
                            // Applies the six weights to the six bar pairs exactly as the first
                            // bind does: the not-segment gets the weight and the filled segment
                            // its complement, or a fixed 1 when the weight is exactly 1.
                            if (firstWin.floatValue() == (float) 1) {
                                LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, firstWin.floatValue()
                                );
                                f.homeNotWinLayout.setLayoutParams(paramsFirstWinValue);
                                LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1
                                );
                                f.homeWinsLayout.setLayoutParams(paramsFirstWinNoValue);
                            } else {
                                // Example: Home split with home wins "6" gives homeNotWinLayout
                                // 0.6 and homeWinsLayout 0.4.
                                LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, firstWin.floatValue()
                                );
                                f.homeNotWinLayout.setLayoutParams(paramsFirstWinValue);
                                LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1 - firstWin.floatValue()
                                );
                                f.homeWinsLayout.setLayoutParams(paramsFirstWinNoValue);
                            }
                            // Away wins pair, from secondWin.
                            if (secondWin.floatValue() == (float) 1) {
                                LinearLayout.LayoutParams paramsFirstNoWinValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, secondWin.floatValue()
                                );
                                f.awayNotWinLayout.setLayoutParams(paramsFirstNoWinValue);
                                LinearLayout.LayoutParams paramsFirstNoWinNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1
                                );
                                f.awayWinsLayout.setLayoutParams(paramsFirstNoWinNoValue);
                            } else {
                                LinearLayout.LayoutParams paramsFirstNoWinValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, secondWin.floatValue()
                                );
                                f.awayNotWinLayout.setLayoutParams(paramsFirstNoWinValue);
                                LinearLayout.LayoutParams paramsFirstNoWinNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1 - secondWin.floatValue()
                                );
                                f.awayWinsLayout.setLayoutParams(paramsFirstNoWinNoValue);
                            }
                            // Home draws pair, from thirdWin.
                            if (thirdWin.floatValue() == (float) 1) {
                                LinearLayout.LayoutParams paramsSecondDrawValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, thirdWin.floatValue()
                                );
                                f.homeNotDrawLayout.setLayoutParams(paramsSecondDrawValue);
                                LinearLayout.LayoutParams paramsSecondDrawNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1
                                );
                                f.homeDrawsLayout.setLayoutParams(paramsSecondDrawNoValue);
                            } else {
                                LinearLayout.LayoutParams paramsSecondDrawValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, thirdWin.floatValue()
                                );
                                f.homeNotDrawLayout.setLayoutParams(paramsSecondDrawValue);
                                LinearLayout.LayoutParams paramsSecondDrawNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1 - thirdWin.floatValue()
                                );
                                f.homeDrawsLayout.setLayoutParams(paramsSecondDrawNoValue);
                            }
                            // Away draws pair, from fourthWin.
                            if (fourthWin.floatValue() == (float) 1) {
                                LinearLayout.LayoutParams paramsSecondNoDrawValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, fourthWin.floatValue()
                                );
                                f.awayNotDrawLayout.setLayoutParams(paramsSecondNoDrawValue);
                                LinearLayout.LayoutParams paramsSecondNoDrawNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1
                                );
                                f.awayDrawsLayout.setLayoutParams(paramsSecondNoDrawNoValue);
                            } else {
                                LinearLayout.LayoutParams paramsSecondNoDrawValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, fourthWin.floatValue()
                                );
                                f.awayNotDrawLayout.setLayoutParams(paramsSecondNoDrawValue);
                                LinearLayout.LayoutParams paramsSecondNoDrawNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1 - fourthWin.floatValue()
                                );
                                f.awayDrawsLayout.setLayoutParams(paramsSecondNoDrawNoValue);
                            }
                            // Home losses pair, from fifthWin.
                            if (fifthWin.floatValue() == (float) 1) {
                                LinearLayout.LayoutParams paramsThirdLostValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, fifthWin.floatValue()
                                );
                                f.homeNotLossLayout.setLayoutParams(paramsThirdLostValue);
                                LinearLayout.LayoutParams paramsThirdLostNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1
                                );
                                f.homeLossesLayout.setLayoutParams(paramsThirdLostNoValue);
                            } else {
                                LinearLayout.LayoutParams paramsThirdLostValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, fifthWin.floatValue()
                                );
                                f.homeNotLossLayout.setLayoutParams(paramsThirdLostValue);
                                LinearLayout.LayoutParams paramsThirdLostNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1 - fifthWin.floatValue()
                                );
                                f.homeLossesLayout.setLayoutParams(paramsThirdLostNoValue);
                            }
                            // Away losses pair, from sixthWin.
                            if (sixthWin.floatValue() == (float) 1) {
                                LinearLayout.LayoutParams paramsThirdNoLostValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, sixthWin.floatValue()
                                );
                                f.awayNotLossLayout.setLayoutParams(paramsThirdNoLostValue);
                                LinearLayout.LayoutParams paramsThirdNoLostNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1
                                );
                                f.awayLossesLayout.setLayoutParams(paramsThirdNoLostNoValue);
                            } else {
                                LinearLayout.LayoutParams paramsThirdNoLostValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, sixthWin.floatValue()
                                );
                                f.awayNotLossLayout.setLayoutParams(paramsThirdNoLostValue);
                                LinearLayout.LayoutParams paramsThirdNoLostNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1 - sixthWin.floatValue()
                                );
                                f.awayLossesLayout.setLayoutParams(paramsThirdNoLostNoValue);
                            }

                        }
                    }

                    // Clearing the selection changes nothing; the bars keep the last applied
                    // weights.
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
                // Odds number badges get backgroundColor with radius 10. This and the next block
                // run during the bind after the listener has been attached, not inside the
                // listener.
                if (this.colors != null) {
                    if (this.colors.backgroundColor != null && !this.colors.backgroundColor.equals("") && this.colors.backgroundColor.length() > 0) {
                        GradientDrawable mDrawable3 = (GradientDrawable) f.oneOddNumberText.getBackground();
                        mDrawable3.mutate();
                        mDrawable3.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable3.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable3.setCornerRadius(10);
                        GradientDrawable mDrawable4 = (GradientDrawable) f.twoOddNumberText.getBackground();
                        mDrawable4.mutate();
                        mDrawable4.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable4.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable4.setCornerRadius(10);
                        GradientDrawable mDrawable5 = (GradientDrawable) f.crossOddNumberText.getBackground();
                        mDrawable5.mutate();
                        mDrawable5.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable5.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable5.setCornerRadius(10);
                    }
                }

                // Odds boxes need both cardColor and backgroundColor: they get the card fill with
                // a 2-pixel border in backgroundColor and radius 10.
                if (this.colors != null) {
                    if (this.colors.cardColor != null && !this.colors.cardColor.equals("") && this.colors.cardColor.length() > 0) {
                        if (this.colors.backgroundColor != null && !this.colors.backgroundColor.equals("") && this.colors.backgroundColor.length() > 0) {
                            GradientDrawable mDrawable7 = (GradientDrawable) f.oneOddLayout.getBackground();
                            mDrawable7.mutate();
                            mDrawable7.setColor(Color.parseColor(this.colors.cardColor));
                            mDrawable7.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                            mDrawable7.setCornerRadius(10);
                            GradientDrawable mDrawable8 = (GradientDrawable) f.crossOddLayout.getBackground();
                            mDrawable8.mutate();
                            mDrawable8.setColor(Color.parseColor(this.colors.cardColor));
                            mDrawable8.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                            mDrawable8.setCornerRadius(10);
                            GradientDrawable mDrawable9 = (GradientDrawable) f.twoOddLayout.getBackground();
                            mDrawable9.mutate();
                            mDrawable9.setColor(Color.parseColor(this.colors.cardColor));
                            mDrawable9.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                            mDrawable9.setCornerRadius(10);
                        }
                    }
                }
            }
            // Runs even when stats is null or the styling above was skipped. The text color is
            // read without a guard.
            f.noDataText.setTextColor(Color.parseColor(this.colors.textColor));
            // Shows "Data not Available" if stats, the home or away indicator group, or any of the
            // six team-indicator objects is missing, even when the selected split has data.
            if (stats == null || stats.homeIndicators == null || stats.awayIndicators == null || (stats.totalIndicators.homeTeamIndicators == null || stats.totalIndicators.awayTeamIndicators == null) || (stats.homeIndicators.homeTeamIndicators == null || stats.homeIndicators.awayTeamIndicators == null) || (stats.awayIndicators.homeTeamIndicators == null || stats.awayIndicators.awayTeamIndicators == null)) {
                // No-data state: the three stat rows, their labels and the spinner container are
                // hidden and a fixed English text is shown.
                f.winsLayout.setVisibility(View.GONE);
                f.drawsLayout.setVisibility(View.GONE);
                f.lossesLayout.setVisibility(View.GONE);
                f.noDataText.setVisibility(View.VISIBLE);
                f.noDataText.setText("Data not Available");
                f.winsText.setVisibility(View.GONE);
                f.drawsText.setVisibility(View.GONE);
                f.lossesText.setVisibility(View.GONE);
                f.spinnerContainerLayout.setVisibility(View.GONE);
            } else {
                // Data present: rows, labels and spinner are shown again, which also undoes a
                // no-data state left on a recycled holder.
                f.winsLayout.setVisibility(View.VISIBLE);
                f.drawsLayout.setVisibility(View.VISIBLE);
                f.lossesLayout.setVisibility(View.VISIBLE);
                f.noDataText.setVisibility(View.GONE);
                f.winsText.setVisibility(View.VISIBLE);
                f.drawsText.setVisibility(View.VISIBLE);
                f.lossesText.setVisibility(View.VISIBLE);
                f.spinnerContainerLayout.setVisibility(View.VISIBLE);
            }
        }
        // Card 1, shared by last_matches_goals and last_matches_firstscore. The type string
        // decides whether the spinner title or the plain title is shown and which indicators fill
        // the two team bars.
        if (holder.getItemViewType() == 1) {
            final LastGoalsViewHolder f = (LastGoalsViewHolder) holder;

            // Same API 16 background reset as card 0, covering the card, odds boxes and badges,
            // both team tracks and win segments, and the results layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                f.goalCardLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.oneOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.oneOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.twoOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.twoOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.crossOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.crossOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.firstTeamGrafLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.firstTeamWinLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.secondTeamGrafLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.secondTeamWinLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.resultsLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
            }
            // cardColor tints the card with radius 20.
            if (this.colors != null) {
                if (this.colors.cardColor != null && !this.colors.cardColor.equals("") && this.colors.cardColor.length() > 0) {
                    GradientDrawable mDrawable5 = (GradientDrawable) f.goalCardLayout.getBackground();
                    mDrawable5.mutate();
                    mDrawable5.setColor(Color.parseColor(this.colors.cardColor));
                    mDrawable5.setStroke(0, Color.parseColor(this.colors.cardColor));
                    mDrawable5.setCornerRadius(20);
                }
            }
            // Needs both cardColor and backgroundColor. Odds boxes get the card fill and a 2-pixel
            // backgroundColor border; badges and both team tracks get backgroundColor; the outer
            // layout and the three separators are painted with it too.
            if (this.colors != null) {
                if (this.colors.cardColor != null && !this.colors.cardColor.equals("") && this.colors.cardColor.length() > 0) {
                    if (this.colors.backgroundColor != null && !this.colors.backgroundColor.equals("") && this.colors.backgroundColor.length() > 0) {
                        GradientDrawable mDrawable7 = (GradientDrawable) f.oneOddLayout.getBackground();
                        mDrawable7.mutate();
                        mDrawable7.setColor(Color.parseColor(this.colors.cardColor));
                        mDrawable7.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                        mDrawable7.setCornerRadius(10);
                        GradientDrawable mDrawable8 = (GradientDrawable) f.twoOddLayout.getBackground();
                        mDrawable8.mutate();
                        mDrawable8.setColor(Color.parseColor(this.colors.cardColor));
                        mDrawable8.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                        mDrawable8.setCornerRadius(10);
                        GradientDrawable mDrawable9 = (GradientDrawable) f.crossOddLayout.getBackground();
                        mDrawable9.mutate();
                        mDrawable9.setColor(Color.parseColor(this.colors.cardColor));
                        mDrawable9.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                        mDrawable9.setCornerRadius(10);
                        GradientDrawable mDrawable10 = (GradientDrawable) f.oneOddNumberText.getBackground();
                        mDrawable10.mutate();
                        mDrawable10.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable10.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable10.setCornerRadius(10);
                        GradientDrawable mDrawable11 = (GradientDrawable) f.twoOddNumberText.getBackground();
                        mDrawable11.mutate();
                        mDrawable11.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable11.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable11.setCornerRadius(10);
                        GradientDrawable mDrawable12 = (GradientDrawable) f.crossOddNumberText.getBackground();
                        mDrawable12.mutate();
                        mDrawable12.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable12.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable12.setCornerRadius(10);
                        GradientDrawable mDrawable13 = (GradientDrawable) f.firstTeamGrafLayout.getBackground();
                        mDrawable13.mutate();
                        mDrawable13.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable13.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable13.setCornerRadius(20);
                        GradientDrawable mDrawable14 = (GradientDrawable) f.secondTeamGrafLayout.getBackground();
                        mDrawable14.mutate();
                        mDrawable14.setColor(Color.parseColor(this.colors.backgroundColor));
                        mDrawable14.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                        mDrawable14.setCornerRadius(20);
                        // The outer layout is painted with plain setBackgroundColor, not a rounded
                        // drawable.
                        f.goalLayout.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
                        f.resultsSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
                        f.descriptionSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
                        f.titleSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
                    }
                }
            }
            // primaryColor fills the results layout with radius 10.
            if (this.colors != null) {
                if (this.colors.primaryColor != null && !this.colors.primaryColor.equals("") && this.colors.primaryColor.length() > 0) {
                    GradientDrawable mDrawable12 = (GradientDrawable) f.resultsLayout.getBackground();
                    mDrawable12.mutate();
                    mDrawable12.setColor(Color.parseColor(this.colors.primaryColor));
                    mDrawable12.setStroke(0, Color.parseColor(this.colors.primaryColor));
                    mDrawable12.setCornerRadius(10);
                }
            }
            // textColor goes to both title variants, both result texts, the description, the odds
            // texts and both no-data texts.
            if (this.colors != null) {
                if (this.colors.textColor != null && !this.colors.textColor.equals("") && this.colors.textColor.length() > 0) {
                    f.titleText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.titleNoSpinnerText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.firstTeamResultText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.secondTeamResultText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.descriptionText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.oneOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.oneOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.twoOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.twoOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.crossOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.crossOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.firstNoDataText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.secondNoDataText.setTextColor(Color.parseColor(this.colors.textColor));
                }
            }
            // Goals setup. goals15 must be non-null and both its team objects present. Missing
            // plus or minus counts become "0" in the model; unlike card 0, it is null rather than
            // empty that is replaced.
            if (items.get(position).type.equals("last_matches_goals") && stats.goals15.homeTeamIndicators != null && stats.goals15.awayTeamIndicators != null) {
                if (stats.goals15.homeTeamIndicators.plusOneHalfGoals == null) {
                    stats.goals15.homeTeamIndicators.plusOneHalfGoals = "0";
                }
                if (stats.goals15.homeTeamIndicators.minusOneHalfGoals == null) {
                    stats.goals15.homeTeamIndicators.minusOneHalfGoals = "0";
                }
                if (stats.goals15.awayTeamIndicators.plusOneHalfGoals == null) {
                    stats.goals15.awayTeamIndicators.plusOneHalfGoals = "0";
                }
                if (stats.goals15.awayTeamIndicators.minusOneHalfGoals == null) {
                    stats.goals15.awayTeamIndicators.minusOneHalfGoals = "0";
                }
                // Matches per team are over plus under at the 1.5 line. Example: home 7 + 3 = 10
                // and away 6 + 2 = 8.
                int numbOfMatchesHomeTeamTotal = Integer.valueOf(stats.goals15.homeTeamIndicators.plusOneHalfGoals) + Integer.valueOf(stats.goals15.homeTeamIndicators.minusOneHalfGoals);
                int numbOfMatchesAwayTeamTotal = Integer.valueOf(stats.goals15.awayTeamIndicators.plusOneHalfGoals) + Integer.valueOf(stats.goals15.awayTeamIndicators.minusOneHalfGoals);
                // The market placeholder is filled first with "1.5", then the match count below;
                // in the example the title shows 10.
                String titleResultsText = context.getResources().getString(R.string.string_widget_stats_goals_market_x_matches).replace("%goals_market%", "1.5");
                // A tie goes to the home count.
                if (numbOfMatchesHomeTeamTotal >= numbOfMatchesAwayTeamTotal) {
                    f.titleText.setText(titleResultsText.replace("%number_of_matches%", numbOfMatchesHomeTeamTotal + ""));
                } else {
                    f.titleText.setText(titleResultsText.replace("%number_of_matches%", numbOfMatchesAwayTeamTotal + ""));
                }
                if (numbOfMatchesHomeTeamTotal >= numbOfMatchesAwayTeamTotal) {
                    Float.valueOf("0." + numbOfMatchesHomeTeamTotal);
                } else {
                    Float.valueOf("0." + numbOfMatchesAwayTeamTotal);
                }
                // The description is a fixed resource string for the goals variant.
                f.descriptionText.setText(context.getResources().getString(R.string.string_widget_stats_goals_market_goals_teams));
                // Goal lines offered; the listener compares the selection against these exact
                // texts, signs included.
                final List<String> list = new ArrayList<String>();

                list.add("+1.5");
                list.add("+2.5");
                list.add("+3.5");
                // Same adapter setup as card 0: custom closed view, platform dropdown rows.
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_layout, list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                f.spinner.setAdapter(dataAdapter);

                f.titleText.setGravity(2);
                // Shows the spinner title and hides the plain title. A holder last bound as
                // first-score would otherwise keep the opposite state.
                f.spinnerLayout.setVisibility(View.VISIBLE);
                f.titleText.setVisibility(View.VISIBLE);
                f.spinnerLayout.setVisibility(View.VISIBLE);
                f.titleNoSpinnerText.setVisibility(View.GONE);

                // Inside this callback the parameter named position is the spinner index and
                // shadows the adapter position, so list.get(position) picks the goal line. stats
                // and f are captured from the bind.
                f.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // All three start as the same zero instance, so an unmatched selection collapses both bars
                        Float firstWin = 0f;
                        Float secondWin = firstWin;
                        Float thirdWin = firstWin;
                        // fullWin is the boxed 1 assigned when a count is exactly 10.
                        Float fullWin = 1f;

                        // +1.5: each team's over count is shown out of a fixed 10, e.g. "7/10". A
                        // count of exactly 10 maps to the full weight 1; any other count gets "0."
                        // in front, so 7 becomes 0.7.
                        if (list.get(position).equals("+1.5")) {
                            if (stats.goals15.homeTeamIndicators != null && stats.goals15.homeTeamIndicators.plusOneHalfGoals != null) {
                                f.firstTeamResultText.setText(stats.goals15.homeTeamIndicators.plusOneHalfGoals + "/10");

                                if (Integer.valueOf(stats.goals15.homeTeamIndicators.plusOneHalfGoals) == 10) {
                                    firstWin = fullWin;
                                } else {
                                    firstWin = Float.valueOf("0." + stats.goals15.homeTeamIndicators.plusOneHalfGoals);
                                }
                            }
                            // Away team at the 1.5 line, same text and weight rule.
                            if (stats.goals15.awayTeamIndicators != null && stats.goals15.awayTeamIndicators.plusOneHalfGoals != null) {
                                f.secondTeamResultText.setText(stats.goals15.awayTeamIndicators.plusOneHalfGoals + "/10");
                                if (Integer.valueOf(stats.goals15.awayTeamIndicators.plusOneHalfGoals) == 10) {
                                    secondWin = fullWin;
                                } else {
                                    secondWin = Float.valueOf("0." + stats.goals15.awayTeamIndicators.plusOneHalfGoals);
                                }
                            }
                            // Logs both weights at error level under the tag "eee" on every
                            // selection.
                            Log.e("eee", firstWin + "firstWin 1.5");
                            Log.e("eee", secondWin + "secondWin 1.5");
                            // Nulls are replaced only after the guarded reads above, so the totals
                            // below can parse all four counts.
                            if (stats.goals15.homeTeamIndicators.plusOneHalfGoals == null) {
                                stats.goals15.homeTeamIndicators.plusOneHalfGoals = "0";
                            }
                            if (stats.goals15.homeTeamIndicators.minusOneHalfGoals == null) {
                                stats.goals15.homeTeamIndicators.minusOneHalfGoals = "0";
                            }
                            if (stats.goals15.awayTeamIndicators.plusOneHalfGoals == null) {
                                stats.goals15.awayTeamIndicators.plusOneHalfGoals = "0";
                            }
                            if (stats.goals15.awayTeamIndicators.minusOneHalfGoals == null) {
                                stats.goals15.awayTeamIndicators.minusOneHalfGoals = "0";
                            }
                            // Totals, title and thirdWin follow the initial bind. thirdWin is "0."
                            // plus the larger total, e.g. 8 gives 0.8.
                            int numbOfMatchesHomeTeamTotal = Integer.valueOf(stats.goals15.homeTeamIndicators.plusOneHalfGoals) + Integer.valueOf(stats.goals15.homeTeamIndicators.minusOneHalfGoals);
                            int numbOfMatchesAwayTeamTotal = Integer.valueOf(stats.goals15.awayTeamIndicators.plusOneHalfGoals) + Integer.valueOf(stats.goals15.awayTeamIndicators.minusOneHalfGoals);

                            String titleResultsText = context.getResources().getString(R.string.string_widget_stats_goals_market_x_matches).replace("%goals_market%", "1.5");

                            if (numbOfMatchesHomeTeamTotal >= numbOfMatchesAwayTeamTotal) {
                                f.titleText.setText(titleResultsText.replace("%number_of_matches%", numbOfMatchesHomeTeamTotal + ""));
                                thirdWin = Float.valueOf("0." + numbOfMatchesHomeTeamTotal);
                            } else {
                                f.titleText.setText(titleResultsText.replace("%number_of_matches%", numbOfMatchesAwayTeamTotal + ""));
                                thirdWin = Float.valueOf("0." + numbOfMatchesAwayTeamTotal);
                            }
                        } else if (list.get(position).equals("+2.5")) {
                            // +2.5 reads goals25 and its TwoHalf fields with the same rules.
                            if (stats.goals25.homeTeamIndicators != null && stats.goals25.homeTeamIndicators.plusTwoHalfGoals != null) {
                                f.firstTeamResultText.setText(stats.goals25.homeTeamIndicators.plusTwoHalfGoals + "/10");

                                if (Integer.valueOf(stats.goals25.homeTeamIndicators.plusTwoHalfGoals) == 10) {
                                    firstWin = fullWin;
                                } else {
                                    firstWin = Float.valueOf("0." + stats.goals25.homeTeamIndicators.plusTwoHalfGoals);
                                }
                            }
                            if (stats.goals25.awayTeamIndicators != null && stats.goals25.awayTeamIndicators.plusTwoHalfGoals != null) {
                                f.secondTeamResultText.setText(stats.goals25.awayTeamIndicators.plusTwoHalfGoals + "/10");
                                if (Integer.valueOf(stats.goals25.awayTeamIndicators.plusTwoHalfGoals) == 10) {
                                    secondWin = fullWin;
                                } else {
                                    secondWin = Float.valueOf("0." + stats.goals25.awayTeamIndicators.plusTwoHalfGoals);
                                }
                            }
                            Log.e("eee", firstWin + "firstWin 2.5");
                            Log.e("eee", secondWin + "secondWin 2.5");
                            if (stats.goals25.homeTeamIndicators.plusTwoHalfGoals == null) {
                                stats.goals25.homeTeamIndicators.plusTwoHalfGoals = "0";
                            }
                            if (stats.goals25.homeTeamIndicators.minusTwoHalfGoals == null) {
                                stats.goals25.homeTeamIndicators.minusTwoHalfGoals = "0";
                            }
                            if (stats.goals25.awayTeamIndicators.plusTwoHalfGoals == null) {
                                stats.goals25.awayTeamIndicators.plusTwoHalfGoals = "0";
                            }
                            if (stats.goals25.awayTeamIndicators.minusTwoHalfGoals == null) {
                                stats.goals25.awayTeamIndicators.minusTwoHalfGoals = "0";
                            }
                            int numbOfMatchesHomeTeamTotal = Integer.valueOf(stats.goals25.homeTeamIndicators.plusTwoHalfGoals) + Integer.valueOf(stats.goals25.homeTeamIndicators.minusTwoHalfGoals);
                            int numbOfMatchesAwayTeamTotal = Integer.valueOf(stats.goals25.awayTeamIndicators.plusTwoHalfGoals) + Integer.valueOf(stats.goals25.awayTeamIndicators.minusTwoHalfGoals);

                            String titleResultsText = context.getResources().getString(R.string.string_widget_stats_goals_market_x_matches).replace("%goals_market%", "2.5");

                            if (numbOfMatchesHomeTeamTotal >= numbOfMatchesAwayTeamTotal) {
                                f.titleText.setText(titleResultsText.replace("%number_of_matches%", numbOfMatchesHomeTeamTotal + ""));
                                thirdWin = Float.valueOf("0." + numbOfMatchesHomeTeamTotal);
                            } else {
                                f.titleText.setText(titleResultsText.replace("%number_of_matches%", numbOfMatchesAwayTeamTotal + ""));
                                thirdWin = Float.valueOf("0." + numbOfMatchesAwayTeamTotal);
                            }
                        } else if (list.get(position).equals("+3.5")) {
                            // +3.5 reads goals35 and its ThreeHalf fields with the same rules.
                            if (stats.goals35.homeTeamIndicators != null && stats.goals35.homeTeamIndicators.plusThreeHalfGoals != null) {
                                f.firstTeamResultText.setText(stats.goals35.homeTeamIndicators.plusThreeHalfGoals + "/10");

                                if (Integer.valueOf(stats.goals35.homeTeamIndicators.plusThreeHalfGoals) == 10) {
                                    firstWin = fullWin;
                                } else {
                                    firstWin = Float.valueOf("0." + stats.goals35.homeTeamIndicators.plusThreeHalfGoals);
                                }
                            }
                            if (stats.goals35.awayTeamIndicators != null && stats.goals35.awayTeamIndicators.plusThreeHalfGoals != null) {
                                f.secondTeamResultText.setText(stats.goals35.awayTeamIndicators.plusThreeHalfGoals + "/10");
                                if (Integer.valueOf(stats.goals35.awayTeamIndicators.plusThreeHalfGoals) == 10) {
                                    secondWin = fullWin;
                                } else {
                                    secondWin = Float.valueOf("0." + stats.goals35.awayTeamIndicators.plusThreeHalfGoals);
                                }
                            }
                            Log.e("eee", firstWin + "firstWin 3.5");
                            Log.e("eee", secondWin + "secondWin 3.5");
                            if (stats.goals35.homeTeamIndicators.plusThreeHalfGoals == null) {
                                stats.goals35.homeTeamIndicators.plusThreeHalfGoals = "0";
                            }
                            if (stats.goals35.homeTeamIndicators.minusThreeHalfGoals == null) {
                                stats.goals35.homeTeamIndicators.minusThreeHalfGoals = "0";
                            }
                            if (stats.goals35.awayTeamIndicators.plusThreeHalfGoals == null) {
                                stats.goals35.awayTeamIndicators.plusThreeHalfGoals = "0";
                            }
                            if (stats.goals35.awayTeamIndicators.minusThreeHalfGoals == null) {
                                stats.goals35.awayTeamIndicators.minusThreeHalfGoals = "0";
                            }
                            int numbOfMatchesHomeTeamTotal = Integer.valueOf(stats.goals35.homeTeamIndicators.plusThreeHalfGoals) + Integer.valueOf(stats.goals35.homeTeamIndicators.minusThreeHalfGoals);
                            int numbOfMatchesAwayTeamTotal = Integer.valueOf(stats.goals35.awayTeamIndicators.plusThreeHalfGoals) + Integer.valueOf(stats.goals35.awayTeamIndicators.minusThreeHalfGoals);

                            String titleResultsText = context.getResources().getString(R.string.string_widget_stats_goals_market_x_matches).replace("%goals_market%", "3.5");

                            if (numbOfMatchesHomeTeamTotal >= numbOfMatchesAwayTeamTotal) {
                                f.titleText.setText(titleResultsText.replace("%number_of_matches%", numbOfMatchesHomeTeamTotal + ""));
                                thirdWin = Float.valueOf("0." + numbOfMatchesHomeTeamTotal);
                            } else {
                                f.titleText.setText(titleResultsText.replace("%number_of_matches%", numbOfMatchesAwayTeamTotal + ""));
                                thirdWin = Float.valueOf("0." + numbOfMatchesAwayTeamTotal);
                            }
                        }
                        // The != test on the boxed Floats compares object identity, not value.
                        // When firstWin and thirdWin are still the same zero object, the else
                        // branch runs. Otherwise the loss segment gets the weight and the win
                        // segment the complement, e.g. 0.7 and 0.3.
                        if (firstWin != null && firstWin >= (float) 0) {
                            if (firstWin != thirdWin) {
                                LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, firstWin.floatValue()
                                );
                                f.firstTeamLossLayout.setLayoutParams(paramsFirstWinValue);
                                LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1 - firstWin.floatValue()
                                );
                                f.firstTeamWinLayout.setLayoutParams(paramsFirstWinNoValue);
                            } else {
                                // Loss segment weight 0 and win segment weight 1.
                                LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 0f
                                );
                                f.firstTeamLossLayout.setLayoutParams(paramsFirstWinValue);
                                LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1
                                );
                                f.firstTeamWinLayout.setLayoutParams(paramsFirstWinNoValue);
                            }
                        }
                        // For the away bar the test is ==, so the shared zero object takes this
                        // first branch: loss segment 0 and win segment 1.
                        if (secondWin != null && secondWin >= (float) 0) {
                            if (secondWin == thirdWin) {
                                LinearLayout.LayoutParams paramsSecondWinValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 0f
                                );
                                f.secondTeamLossLayout.setLayoutParams(paramsSecondWinValue);
                                LinearLayout.LayoutParams paramsSecondWinNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1
                                );
                                f.secondTeamWinLayout.setLayoutParams(paramsSecondWinNoValue);
                            } else {
                                // Otherwise loss segment gets secondWin and win segment the
                                // complement, e.g. 0.4 and 0.6.
                                LinearLayout.LayoutParams paramsSecondWinValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, secondWin.floatValue()
                                );
                                f.secondTeamLossLayout.setLayoutParams(paramsSecondWinValue);
                                LinearLayout.LayoutParams paramsSecondWinNoValue = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1 - secondWin.floatValue()
                                );
                                f.secondTeamWinLayout.setLayoutParams(paramsSecondWinNoValue);
                            }
                        }
                        // Bar colors need primary, tertiary and secondary all present. The larger
                        // weight gets primary and the smaller tertiary; equal weights both get
                        // secondary.
                        if (colors != null && colors.primaryColor != null && !colors.primaryColor.equals("") && colors.primaryColor.length() > 0) {
                            if (colors.tertiaryColor != null && !colors.tertiaryColor.equals("") && colors.tertiaryColor.length() > 0) {
                                if (colors.secondaryColor != null && !colors.secondaryColor.equals("") && colors.secondaryColor.length() > 0) {
                                    if (firstWin != null && firstWin >= (float) 0 && secondWin != null && secondWin >= (float) 0) {
                                        // Example: 0.7 against 0.4 paints the home win segment
                                        // primary and the away win segment tertiary.
                                        if (firstWin > secondWin) {
                                            GradientDrawable mDrawableWin1 = (GradientDrawable) f.firstTeamWinLayout.getBackground();
                                            mDrawableWin1.mutate();
                                            mDrawableWin1.setColor(Color.parseColor(colors.primaryColor));
                                            mDrawableWin1.setStroke(0, Color.parseColor(colors.primaryColor));
                                            mDrawableWin1.setCornerRadius(20);
                                            GradientDrawable mDrawableWin2 = (GradientDrawable) f.secondTeamWinLayout.getBackground();
                                            mDrawableWin2.mutate();
                                            mDrawableWin2.setColor(Color.parseColor(colors.tertiaryColor));
                                            mDrawableWin2.setStroke(0, Color.parseColor(colors.tertiaryColor));
                                            mDrawableWin2.setCornerRadius(20);
                                        } else if (firstWin < secondWin) {
                                            GradientDrawable mDrawableWin1 = (GradientDrawable) f.firstTeamWinLayout.getBackground();
                                            mDrawableWin1.mutate();
                                            mDrawableWin1.setColor(Color.parseColor(colors.tertiaryColor));
                                            mDrawableWin1.setStroke(0, Color.parseColor(colors.tertiaryColor));
                                            mDrawableWin1.setCornerRadius(20);
                                            GradientDrawable mDrawableWin2 = (GradientDrawable) f.secondTeamWinLayout.getBackground();
                                            mDrawableWin2.mutate();
                                            mDrawableWin2.setColor(Color.parseColor(colors.primaryColor));
                                            mDrawableWin2.setStroke(0, Color.parseColor(colors.primaryColor));
                                            mDrawableWin2.setCornerRadius(20);
                                        } else {
                                            // Equal weights, including both 0, paint both win
                                            // segments secondary.
                                            GradientDrawable mDrawableWin1 = (GradientDrawable) f.firstTeamWinLayout.getBackground();
                                            mDrawableWin1.mutate();
                                            mDrawableWin1.setColor(Color.parseColor(colors.secondaryColor));
                                            mDrawableWin1.setStroke(0, Color.parseColor(colors.secondaryColor));
                                            mDrawableWin1.setCornerRadius(20);
                                            GradientDrawable mDrawableWin2 = (GradientDrawable) f.secondTeamWinLayout.getBackground();
                                            mDrawableWin2.mutate();
                                            mDrawableWin2.setColor(Color.parseColor(colors.secondaryColor));
                                            mDrawableWin2.setStroke(0, Color.parseColor(colors.secondaryColor));
                                            mDrawableWin2.setCornerRadius(20);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Clearing the selection leaves the bars as they are.
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }

            // First-score hides the spinner title and its box and shows the plain title.
            if (items.get(position).type.equals("last_matches_firstscore")) {
                f.titleText.setVisibility(View.GONE);
                f.spinnerLayout.setVisibility(View.GONE);
                f.titleNoSpinnerText.setVisibility(View.VISIBLE);
            }
            // First-score title: numberGames per team, with null replaced by "0" in the model; the
            // larger count fills %number_of_matches%, ties to home.
            if (items.get(position).type.equals("last_matches_firstscore") && stats.firstScoreIndicators.homeTeamIndicators != null && stats.firstScoreIndicators.awayTeamIndicators != null) {
                if (stats.firstScoreIndicators.homeTeamIndicators.numberGames == null) {
                    stats.firstScoreIndicators.homeTeamIndicators.numberGames = "0";
                }
                if (stats.firstScoreIndicators.awayTeamIndicators.numberGames == null) {
                    stats.firstScoreIndicators.awayTeamIndicators.numberGames = "0";
                }

                // These parses need numeric strings; a null has already been replaced.
                int numbOfMatchesHomeTeamTotal = Integer.valueOf(stats.firstScoreIndicators.homeTeamIndicators.numberGames);
                int numbOfMatchesAwayTeamTotal = Integer.valueOf(stats.firstScoreIndicators.awayTeamIndicators.numberGames);

                if (numbOfMatchesHomeTeamTotal >= numbOfMatchesAwayTeamTotal) {
                    f.titleNoSpinnerText.setText(context.getResources().getString(R.string.string_widget_stats_first_score_global).replace("%number_of_matches%", numbOfMatchesHomeTeamTotal + ""));
                } else {
                    f.titleNoSpinnerText.setText(context.getResources().getString(R.string.string_widget_stats_first_score_global).replace("%number_of_matches%", numbOfMatchesAwayTeamTotal + ""));
                }
                // The description is a fixed resource string for the first-score variant.
                f.descriptionText.setText(context.getResources().getString(R.string.string_widget_stats_team_first_score_global));

            }
            // Team logos use the first and second team views of this layout, with the same URL
            // rule as card 0.
            if (stats.teamHome != null && stats.teamHome.externalTeam != null && stats.teamHome.externalTeam.externalId != null) {
                String homeLogoUrl = appConfig.imageBaseUrl + stats.teamHome.externalTeam.externalId;
                Picasso.get().load(homeLogoUrl).placeholder(R.drawable.team_logo).into(f.firstTeamLogo);
            }
            // The tap handler reads stats.teamHome at tap time.
            if (stats.teamHome != null) {
                f.firstTeamLogo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        listener.onMatchSelected(stats.teamHome);
                    }
                });
            }
            // Away logo into the second team view.
            if (stats.teamAway != null && stats.teamAway.externalTeam != null && stats.teamAway.externalTeam.externalId != null) {
                String awayLogoUrl = appConfig.imageBaseUrl + stats.teamAway.externalTeam.externalId;
                Picasso.get().load(awayLogoUrl).placeholder(R.drawable.team_logo).into(f.secondTeamLogo);
            }
            if (stats.teamAway != null) {
                f.secondTeamLogo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        listener.onMatchSelected(stats.teamAway);
                    }
                });
            }
            // Bind-time weights, filled by the first-score or goals branch below and then read by
            // the coloring step. thirdWin has no default; each branch assigns it before reading
            // it.
            Float firstWin = 0f;
            Float secondWin = 0f;
            Float thirdWin;
            // First-score bars; both team objects must be present.
            if (items.get(position).type.equals("last_matches_firstscore") && stats.firstScoreIndicators.homeTeamIndicators != null && stats.firstScoreIndicators.awayTeamIndicators != null) {
                if (stats.firstScoreIndicators.homeTeamIndicators != null && stats.firstScoreIndicators.homeTeamIndicators.firstToScoreGames != null && stats.firstScoreIndicators.homeTeamIndicators != null && stats.firstScoreIndicators.homeTeamIndicators.numberGames != null) {
                    // Text shows firstToScoreGames out of numberGames, e.g. "4/9".
                    f.firstTeamResultText.setText(stats.firstScoreIndicators.homeTeamIndicators.firstToScoreGames + "/" + stats.firstScoreIndicators.homeTeamIndicators.numberGames);
                    // "0." plus firstToScoreGames, so 4 becomes 0.4.
                    firstWin = Float.valueOf("0." + stats.firstScoreIndicators.homeTeamIndicators.firstToScoreGames);

                }
                if (stats.firstScoreIndicators.awayTeamIndicators != null && stats.firstScoreIndicators.awayTeamIndicators.firstToScoreGames != null && stats.firstScoreIndicators.awayTeamIndicators != null && stats.firstScoreIndicators.awayTeamIndicators.numberGames != null) {
                    f.secondTeamResultText.setText(stats.firstScoreIndicators.awayTeamIndicators.firstToScoreGames + "/" + stats.firstScoreIndicators.awayTeamIndicators.numberGames);
                    secondWin = Float.valueOf("0." + stats.firstScoreIndicators.awayTeamIndicators.firstToScoreGames);
                }

                // numberGames was replaced with "0" when null above, so these parses see a string.
                int valueIntTeamHome = Integer.valueOf(stats.firstScoreIndicators.homeTeamIndicators.numberGames);
                int valueIntTeamAway = Integer.valueOf(stats.firstScoreIndicators.awayTeamIndicators.numberGames);
                // thirdWin is this team's bar length: 1 for exactly 10 games, otherwise "0." plus
                // the count, 9 giving 0.9.
                if (valueIntTeamHome == 10) {
                    thirdWin = fullWeight;
                } else {
                    thirdWin = Float.valueOf("0." + valueIntTeamHome);
                }
                // The == test compares object identity. Example in the else branch: 4 of 9 gives
                // the loss segment 0.4 and the win segment 0.9 - 0.4 = 0.5.
                if (firstWin != null && firstWin >= (float) 0) {
                    if (firstWin == thirdWin) {
                        LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 0f
                        );
                        f.firstTeamLossLayout.setLayoutParams(paramsFirstWinValue);
                        LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1
                        );
                        f.firstTeamWinLayout.setLayoutParams(paramsFirstWinNoValue);
                    } else {
                        // Loss segment takes firstWin and win segment the rest of this team's bar
                        // length.
                        LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, firstWin
                        );
                        f.firstTeamLossLayout.setLayoutParams(paramsFirstWinValue);
                        LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, thirdWin - firstWin
                        );
                        f.firstTeamWinLayout.setLayoutParams(paramsFirstWinNoValue);
                    }
                }
                // thirdWin is recomputed from the away count before the away bar is sized.
                if (valueIntTeamAway == 10) {
                    thirdWin = fullWeight;
                } else {
                    thirdWin = Float.valueOf("0." + valueIntTeamAway);
                }
                // Away bar, same rule: e.g. 3 of 10 gives 0.3 and 1 - 0.3 = 0.7.
                if (secondWin != null && secondWin >= (float) 0) {
                    if (secondWin == thirdWin) {
                        LinearLayout.LayoutParams paramsSecondWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 0f
                        );
                        f.secondTeamLossLayout.setLayoutParams(paramsSecondWinValue);
                        LinearLayout.LayoutParams paramsSecondWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1
                        );
                        f.secondTeamWinLayout.setLayoutParams(paramsSecondWinNoValue);
                    } else {
                        LinearLayout.LayoutParams paramsSecondWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, secondWin
                        );
                        f.secondTeamLossLayout.setLayoutParams(paramsSecondWinValue);
                        LinearLayout.LayoutParams paramsSecondWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, thirdWin - secondWin
                        );
                        f.secondTeamWinLayout.setLayoutParams(paramsSecondWinNoValue);
                    }
                }
            }
            // Goals bars at bind time, drawn the same way as the +1.5 spinner choice so the card
            // is filled before any selection.
            if (items.get(position).type.equals("last_matches_goals") && stats.goals15.homeTeamIndicators != null && stats.goals15.awayTeamIndicators != null) {
                if (stats.goals15.homeTeamIndicators != null && stats.goals15.homeTeamIndicators.plusOneHalfGoals != null) {
                    f.firstTeamResultText.setText(stats.goals15.homeTeamIndicators.plusOneHalfGoals + "/10");
                }
                if (stats.goals15.awayTeamIndicators != null && stats.goals15.awayTeamIndicators.plusOneHalfGoals != null) {
                    f.secondTeamResultText.setText(stats.goals15.awayTeamIndicators.plusOneHalfGoals + "/10");
                }

                // Exactly 10 maps to fullWeight; otherwise "0." plus the count, so 6 becomes 0.6.
                if (stats.goals15.homeTeamIndicators != null && stats.goals15.homeTeamIndicators.plusOneHalfGoals != null) {
                    int valueIntTeamHome = Integer.valueOf(stats.goals15.homeTeamIndicators.plusOneHalfGoals);
                    if (valueIntTeamHome == 10) {
                        firstWin = fullWeight;
                    } else {
                        firstWin = Float.valueOf("0." + stats.goals15.homeTeamIndicators.plusOneHalfGoals);
                    }
                }
                if (stats.goals15.awayTeamIndicators != null && stats.goals15.awayTeamIndicators.plusOneHalfGoals != null) {
                    int valueIntTeamAway = Integer.valueOf(stats.goals15.awayTeamIndicators.plusOneHalfGoals);
                    if (valueIntTeamAway == 10) {
                        secondWin = fullWeight;
                    } else {
                        secondWin = Float.valueOf("0." + stats.goals15.awayTeamIndicators.plusOneHalfGoals);
                    }
                }
                // thirdWin comes from the larger 1.5 total and is only compared by identity below.
                int numbOfMatchesHomeTeamTotal = Integer.valueOf(stats.goals15.homeTeamIndicators.plusOneHalfGoals) + Integer.valueOf(stats.goals15.homeTeamIndicators.minusOneHalfGoals);
                int numbOfMatchesAwayTeamTotal = Integer.valueOf(stats.goals15.awayTeamIndicators.plusOneHalfGoals) + Integer.valueOf(stats.goals15.awayTeamIndicators.minusOneHalfGoals);
                if (numbOfMatchesHomeTeamTotal >= numbOfMatchesAwayTeamTotal) {
                    thirdWin = Float.valueOf("0." + numbOfMatchesHomeTeamTotal);
                } else {
                    thirdWin = Float.valueOf("0." + numbOfMatchesAwayTeamTotal);
                }

                // Example: home over count 7 gives the loss segment 0.7 and the win segment 0.3.
                if (firstWin != null && firstWin >= (float) 0) {
                    if (firstWin == thirdWin) {
                        LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 0f
                        );
                        f.firstTeamLossLayout.setLayoutParams(paramsFirstWinValue);
                        LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1
                        );
                        f.firstTeamWinLayout.setLayoutParams(paramsFirstWinNoValue);
                    } else {
                        LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, firstWin
                        );
                        f.firstTeamLossLayout.setLayoutParams(paramsFirstWinValue);
                        LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1 - firstWin
                        );
                        f.firstTeamWinLayout.setLayoutParams(paramsFirstWinNoValue);
                    }
                }
                // Away bar with the same rule, e.g. 5 gives 0.5 and 0.5.
                if (secondWin != null && secondWin >= (float) 0) {
                    if (secondWin == thirdWin) {
                        LinearLayout.LayoutParams paramsSecondWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 0f
                        );
                        f.secondTeamLossLayout.setLayoutParams(paramsSecondWinValue);
                        LinearLayout.LayoutParams paramsSecondWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1
                        );
                        f.secondTeamWinLayout.setLayoutParams(paramsSecondWinNoValue);
                    } else {
                        LinearLayout.LayoutParams paramsSecondWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, secondWin
                        );
                        f.secondTeamLossLayout.setLayoutParams(paramsSecondWinValue);
                        LinearLayout.LayoutParams paramsSecondWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1 - secondWin
                        );
                        f.secondTeamWinLayout.setLayoutParams(paramsSecondWinNoValue);
                    }
                }
            }

            // Colors both win segments from the bind-time weights: larger primary, smaller
            // tertiary, equal secondary. When neither branch filled them, both stay 0 and get
            // secondary.
            if (this.colors != null) {
                if (this.colors.primaryColor != null && !this.colors.primaryColor.equals("") && this.colors.primaryColor.length() > 0) {
                    if (this.colors.tertiaryColor != null && !this.colors.tertiaryColor.equals("") && this.colors.tertiaryColor.length() > 0) {
                        if (this.colors.secondaryColor != null && !this.colors.secondaryColor.equals("") && this.colors.secondaryColor.length() > 0 && firstWin != null && firstWin >= (float) 0 && secondWin != null && secondWin >= (float) 0) {
                            if (firstWin > secondWin) {
                                GradientDrawable mDrawableWin1 = (GradientDrawable) f.firstTeamWinLayout.getBackground();
                                mDrawableWin1.mutate();
                                mDrawableWin1.setColor(Color.parseColor(this.colors.primaryColor));
                                mDrawableWin1.setStroke(0, Color.parseColor(this.colors.primaryColor));
                                mDrawableWin1.setCornerRadius(20);
                                GradientDrawable mDrawableWin2 = (GradientDrawable) f.secondTeamWinLayout.getBackground();
                                mDrawableWin2.mutate();
                                mDrawableWin2.setColor(Color.parseColor(this.colors.tertiaryColor));
                                mDrawableWin2.setStroke(0, Color.parseColor(this.colors.tertiaryColor));
                                mDrawableWin2.setCornerRadius(20);
                            } else if (firstWin < secondWin) {
                                GradientDrawable mDrawableWin1 = (GradientDrawable) f.firstTeamWinLayout.getBackground();
                                mDrawableWin1.mutate();
                                mDrawableWin1.setColor(Color.parseColor(this.colors.tertiaryColor));
                                mDrawableWin1.setStroke(0, Color.parseColor(this.colors.tertiaryColor));
                                mDrawableWin1.setCornerRadius(20);
                                GradientDrawable mDrawableWin2 = (GradientDrawable) f.secondTeamWinLayout.getBackground();
                                mDrawableWin2.mutate();
                                mDrawableWin2.setColor(Color.parseColor(this.colors.primaryColor));
                                mDrawableWin2.setStroke(0, Color.parseColor(this.colors.primaryColor));
                                mDrawableWin2.setCornerRadius(20);
                            } else {
                                GradientDrawable mDrawableWin1 = (GradientDrawable) f.firstTeamWinLayout.getBackground();
                                mDrawableWin1.mutate();
                                mDrawableWin1.setColor(Color.parseColor(this.colors.secondaryColor));
                                mDrawableWin1.setStroke(0, Color.parseColor(this.colors.secondaryColor));
                                mDrawableWin1.setCornerRadius(20);
                                GradientDrawable mDrawableWin2 = (GradientDrawable) f.secondTeamWinLayout.getBackground();
                                mDrawableWin2.mutate();
                                mDrawableWin2.setColor(Color.parseColor(this.colors.secondaryColor));
                                mDrawableWin2.setStroke(0, Color.parseColor(this.colors.secondaryColor));
                                mDrawableWin2.setCornerRadius(20);
                            }
                        }
                    }
                }
            }
            // On this card the provider logo has team_logo as its placeholder; it loads only when
            // the first market has a logoUrl.
            if (stats.markets != null && stats.markets.length > 0 && stats.markets[0].logoUrl != null) {
                Picasso.get().load(stats.markets[0].logoUrl).placeholder(R.drawable.team_logo).into(f.providerImage);
                f.providerImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
            }
            // Odds fill, tap handlers and visibility follow the same rules as card 0.
            if (stats != null && stats.markets != null && stats.markets.length > 0) {
                int i = 0;
                while (i < stats.markets[0].odds.length) {
                    if (stats.markets[0].odds[i].option.equals("%1%")) {
                        f.oneOddValueText.setText(stats.markets[0].odds[i].value);
                    } else if (stats.markets[0].odds[i].option.equals("%X%")) {
                        f.crossOddValueText.setText(stats.markets[0].odds[i].value);
                    } else if (stats.markets[0].odds[i].option.equals("%2%")) {
                        f.twoOddValueText.setText(stats.markets[0].odds[i].value);
                    }
                    i++;
                }
                f.oneOddValueText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.crossOddValueText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.twoOddValueText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.oneOddNumberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.crossOddNumberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.twoOddNumberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.oneOddLayout.setVisibility(View.VISIBLE);
                f.crossOddLayout.setVisibility(View.VISIBLE);
                f.twoOddLayout.setVisibility(View.VISIBLE);
            } else {
                f.oneOddLayout.setVisibility(View.GONE);
                f.crossOddLayout.setVisibility(View.GONE);
                f.twoOddLayout.setVisibility(View.GONE);
            }
            // The goals card needs all six team objects across the three goal lines; otherwise the
            // bars and result texts are hidden and the three texts read "Data not Available".
            if (items.get(position).type.equals("last_matches_goals")) {
                if (stats.goals15.homeTeamIndicators != null && stats.goals15.awayTeamIndicators != null && stats.goals25.homeTeamIndicators != null && stats.goals25.awayTeamIndicators != null && stats.goals35.homeTeamIndicators != null && stats.goals35.awayTeamIndicators != null) {
                    f.firstNoDataText.setVisibility(View.GONE);
                    f.secondNoDataText.setVisibility(View.GONE);
                    f.resultsLayout.setVisibility(View.VISIBLE);
                    f.firstTeamResultText.setVisibility(View.VISIBLE);
                    f.secondTeamResultText.setVisibility(View.VISIBLE);
                } else {
                    // The description is overwritten too, so the goals description from above is
                    // replaced.
                    f.firstNoDataText.setVisibility(View.VISIBLE);
                    f.secondNoDataText.setVisibility(View.VISIBLE);
                    f.firstNoDataText.setText("Data not Available");
                    f.secondNoDataText.setText("Data not Available");
                    f.descriptionText.setText("Data not Available");
                    f.resultsLayout.setVisibility(View.GONE);
                    f.firstTeamResultText.setVisibility(View.GONE);
                    f.secondTeamResultText.setVisibility(View.GONE);
                }
            }

            // First-score needs only its two team objects; the description is not overwritten
            // here.
            if (items.get(position).type.equals("last_matches_firstscore")) {
                if (stats.firstScoreIndicators.homeTeamIndicators != null && stats.firstScoreIndicators.awayTeamIndicators != null) {
                    f.firstNoDataText.setVisibility(View.GONE);
                    f.secondNoDataText.setVisibility(View.GONE);
                    f.resultsLayout.setVisibility(View.VISIBLE);
                    f.firstTeamResultText.setVisibility(View.VISIBLE);
                    f.secondTeamResultText.setVisibility(View.VISIBLE);
                } else {
                    f.firstNoDataText.setVisibility(View.VISIBLE);
                    f.secondNoDataText.setVisibility(View.VISIBLE);
                    f.firstNoDataText.setText("Data not Available");
                    f.secondNoDataText.setText("Data not Available");
                    f.resultsLayout.setVisibility(View.GONE);
                    f.firstTeamResultText.setVisibility(View.GONE);
                    f.secondTeamResultText.setVisibility(View.GONE);
                }
            }
        }
        // Card 2, shared by h2h_results and h2h_int: one wins bar per team and no spinner.
        if (holder.getItemViewType() == 2) {
            final H2hResultsViewHolder f = (H2hResultsViewHolder) holder;

            // API 16 background reset for the card, odds boxes and badges, and both tracks and
            // wins segments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                f.resultsCardLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.crossOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.oneOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.twoOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.oneOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.twoOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.crossOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.awayWinsLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.homeWinsLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.awayWinLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.homeWinLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
            }

            // cardColor tints the card with radius 20.
            if (this.colors != null) {
                if (this.colors.cardColor != null && !this.colors.cardColor.equals("") && this.colors.cardColor.length() > 0) {
                    GradientDrawable mDrawable5 = (GradientDrawable) f.resultsCardLayout.getBackground();
                    mDrawable5.mutate();
                    mDrawable5.setColor(Color.parseColor(this.colors.cardColor));
                    mDrawable5.setStroke(0, Color.parseColor(this.colors.cardColor));
                    mDrawable5.setCornerRadius(20);
                }
            }
            // backgroundColor fills the three badges with radius 10 and both team tracks with
            // radius 20, and paints the results layout and three separators.
            if (this.colors != null) {
                if (this.colors.backgroundColor != null && !this.colors.backgroundColor.equals("") && this.colors.backgroundColor.length() > 0) {
                    GradientDrawable mDrawable5 = (GradientDrawable) f.oneOddNumberText.getBackground();
                    mDrawable5.mutate();
                    mDrawable5.setColor(Color.parseColor(this.colors.backgroundColor));
                    mDrawable5.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                    mDrawable5.setCornerRadius(10);
                    GradientDrawable mDrawable7 = (GradientDrawable) f.crossOddNumberText.getBackground();
                    mDrawable7.mutate();
                    mDrawable7.setColor(Color.parseColor(this.colors.backgroundColor));
                    mDrawable7.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                    mDrawable7.setCornerRadius(10);

                    GradientDrawable mDrawable8 = (GradientDrawable) f.twoOddNumberText.getBackground();
                    mDrawable8.mutate();
                    mDrawable8.setColor(Color.parseColor(this.colors.backgroundColor));
                    mDrawable8.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                    mDrawable8.setCornerRadius(10);
                    GradientDrawable mDrawable14 = (GradientDrawable) f.awayWinLayout.getBackground();
                    mDrawable14.mutate();
                    mDrawable14.setColor(Color.parseColor(this.colors.backgroundColor));
                    mDrawable14.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                    mDrawable14.setCornerRadius(20);
                    GradientDrawable mDrawable15 = (GradientDrawable) f.homeWinLayout.getBackground();
                    mDrawable15.mutate();
                    mDrawable15.setColor(Color.parseColor(this.colors.backgroundColor));
                    mDrawable15.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                    mDrawable15.setCornerRadius(20);
                    // Results layout and separators use plain background colors, not rounded
                    // drawables.
                    f.resultsLayout.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
                    f.resultSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
                    f.titleSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
                    f.descriptionSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
                }
            }

            // Odds boxes need backgroundColor and cardColor: card fill, 2-pixel border.
            if (this.colors != null) {
                if (this.colors.backgroundColor != null && !this.colors.backgroundColor.equals("") && this.colors.backgroundColor.length() > 0) {
                    if (this.colors.cardColor != null && !this.colors.cardColor.equals("") && this.colors.cardColor.length() > 0) {
                        GradientDrawable mDrawable7 = (GradientDrawable) f.oneOddLayout.getBackground();
                        mDrawable7.mutate();
                        mDrawable7.setColor(Color.parseColor(this.colors.cardColor));
                        mDrawable7.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                        mDrawable7.setCornerRadius(10);
                        GradientDrawable mDrawable8 = (GradientDrawable) f.crossOddLayout.getBackground();
                        mDrawable8.mutate();
                        mDrawable8.setColor(Color.parseColor(this.colors.cardColor));
                        mDrawable8.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                        mDrawable8.setCornerRadius(10);
                        GradientDrawable mDrawable9 = (GradientDrawable) f.twoOddLayout.getBackground();
                        mDrawable9.mutate();
                        mDrawable9.setColor(Color.parseColor(this.colors.cardColor));
                        mDrawable9.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                        mDrawable9.setCornerRadius(10);
                    }
                }
            }
            // textColor goes to the title, both names, the description and all six odds texts.
            if (this.colors != null) {
                if (this.colors.textColor != null && !this.colors.textColor.equals("") && this.colors.textColor.length() > 0) {
                    f.titleText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.homeTeamName.setTextColor(Color.parseColor(this.colors.textColor));
                    f.awayTeamName.setTextColor(Color.parseColor(this.colors.textColor));
                    f.titleText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.descriptionText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.oneOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.oneOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.twoOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.twoOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.crossOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
                    f.crossOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));
                }
            }
            // Team logos and names follow the same rules as card 0, using this layout's image and
            // name views.
            if (stats.teamHome != null && stats.teamHome.externalTeam != null && stats.teamHome.externalTeam.externalId != null) {
                String homeLogoUrl = appConfig.imageBaseUrl + stats.teamHome.externalTeam.externalId;
                Picasso.get().load(homeLogoUrl).placeholder(R.drawable.team_logo).into(f.homeTeamImage);
            }
            if (stats.teamHome != null) {
                f.homeTeamImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        listener.onMatchSelected(stats.teamHome);
                    }
                });
            }
            if (stats.teamAway != null && stats.teamAway.externalTeam != null && stats.teamAway.externalTeam.externalId != null) {
                String awayLogoUrl = appConfig.imageBaseUrl + stats.teamAway.externalTeam.externalId;
                Picasso.get().load(awayLogoUrl).placeholder(R.drawable.team_logo).into(f.awayTeamImage);
            }
            if (stats.teamAway != null) {
                f.awayTeamImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        listener.onMatchSelected(stats.teamAway);
                    }
                });
            }
            // Names are set only when present; a missing name leaves the text from the previous
            // bind.
            if (stats.teamHome != null && stats.teamHome.name != null) {
                f.homeTeamName.setText(stats.teamHome.name);
            }
            if (stats.teamAway != null && stats.teamAway.name != null) {
                f.awayTeamName.setText(stats.teamAway.name);
            }
            // Provider logo without a placeholder; its tap sends the whole markets array.
            if (stats.markets != null && stats.markets.length > 0 && stats.markets[0].logoUrl != null) {
                Picasso.get().load(stats.markets[0].logoUrl).into(f.providerImage);
                f.providerImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
            }
            // Odds fill by tag, as on the other cards.
            if (stats != null && stats.markets != null && stats.markets.length > 0) {
                int i = 0;
                while (i < stats.markets[0].odds.length) {
                    if (stats.markets[0].odds[i].option.equals("%1%")) {
                        f.oneOddValueText.setText(stats.markets[0].odds[i].value);
                    } else if (stats.markets[0].odds[i].option.equals("%X%")) {
                        f.crossOddValueText.setText(stats.markets[0].odds[i].value);
                    } else if (stats.markets[0].odds[i].option.equals("%2%")) {
                        f.twoOddValueText.setText(stats.markets[0].odds[i].value);
                    }
                    i++;
                }
                f.oneOddValueText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.crossOddValueText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.twoOddValueText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.oneOddNumberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.crossOddNumberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.twoOddNumberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });

                // Odds boxes shown when at least one market exists.
                f.oneOddLayout.setVisibility(View.VISIBLE);
                f.crossOddLayout.setVisibility(View.VISIBLE);
                f.twoOddLayout.setVisibility(View.VISIBLE);
            } else {
                // Hidden when there are no markets.
                f.oneOddLayout.setVisibility(View.GONE);
                f.crossOddLayout.setVisibility(View.GONE);
                f.twoOddLayout.setVisibility(View.GONE);
            }

            // Passes only if both teams' wins values are non-null. Draws and losses are then used
            // too, and must be numeric strings.
            if ((stats.h2hIndicators.homeWins != null && stats.h2hIndicators.awayWins != null) && items.get(position).type.equals("h2h_results")) {

                // Empty wins become "0" in the model; draws and losses are parsed as they are and
                // must be numeric.
                if (stats.h2hIndicators.homeWins.equals("")) {
                    stats.h2hIndicators.homeWins = "0";
                }

                if (stats.h2hIndicators.awayWins.equals("")) {
                    stats.h2hIndicators.awayWins = "0";
                }
                // Head-to-head totals per team: wins plus draws plus losses. Example: home 3 + 1 +
                // 2 = 6.
                int numbOfMatchesHomeTeamTotal = Integer.valueOf(stats.h2hIndicators.homeWins).intValue() + Integer.valueOf(stats.h2hIndicators.homeDraws).intValue() + Integer.valueOf(stats.h2hIndicators.homeLosses).intValue();
                int numbOfMatchesAwayTeamTotal = Integer.valueOf(stats.h2hIndicators.awayWins).intValue() + Integer.valueOf(stats.h2hIndicators.awayDraws).intValue() + Integer.valueOf(stats.h2hIndicators.awayLosses).intValue();


                // The larger total fills the title, ties to home.
                if (numbOfMatchesHomeTeamTotal >= numbOfMatchesAwayTeamTotal) {
                    f.titleText.setText(context.getResources().getString(R.string.string_widget_stats_last_x_matches_victory).replace("%number_of_matches%", numbOfMatchesHomeTeamTotal + ""));
                    // %number_of_draws% is filled from homeDraws in both branches, and
                    // %number_of_matches% second.
                    String desctext = context.getResources().getString(R.string.string_widget_stats_draws_x_matches).replace("%number_of_draws%", stats.h2hIndicators.homeDraws);
                    f.descriptionText.setText(desctext.replace("%number_of_matches%", numbOfMatchesHomeTeamTotal + ""));
                } else {
                    f.titleText.setText(context.getResources().getString(R.string.string_widget_stats_last_x_matches_victory).replace("%number_of_matches%", numbOfMatchesAwayTeamTotal + ""));
                    String desctext = context.getResources().getString(R.string.string_widget_stats_draws_x_matches).replace("%number_of_draws%", stats.h2hIndicators.homeDraws);
                    f.descriptionText.setText(desctext.replace("%number_of_matches%", numbOfMatchesAwayTeamTotal + ""));
                }

                // Shown wins are the normalized strings.
                f.homeWinText.setText(String.valueOf(stats.h2hIndicators.homeWins));
                f.awayWinText.setText(String.valueOf(stats.h2hIndicators.awayWins));
                // resultsWidth is the bar length: 1 when the larger total is 10, otherwise "0."
                // plus the total, 6 giving 0.6.
                Float resultsWidth = (float) 1.0;
                if (numbOfMatchesHomeTeamTotal >= numbOfMatchesAwayTeamTotal) {
                    if (numbOfMatchesHomeTeamTotal != 10) {
                        resultsWidth = Float.valueOf("0." + numbOfMatchesHomeTeamTotal);
                    }

                } else {
                    if (numbOfMatchesAwayTeamTotal != 10) {
                        resultsWidth = Float.valueOf("0." + numbOfMatchesAwayTeamTotal);
                    }

                }
                // Home wins "3" gives 0.3. When that equals resultsWidth the not-win segment takes
                // weight 1 and the wins segment 0.
                Float firstResultsValue = Float.valueOf("0." + stats.h2hIndicators.homeWins);
                if (firstResultsValue.floatValue() == resultsWidth.floatValue()) {
                    LinearLayout.LayoutParams paramsFirstResultsValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1f
                    );
                    f.homeNotWinLayout.setLayoutParams(paramsFirstResultsValue);
                    LinearLayout.LayoutParams paramsFirstResultsNoValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 0
                    );
                    f.homeWinsLayout.setLayoutParams(paramsFirstResultsNoValue);
                } else {
                    // Otherwise not-win gets 0.3 and wins gets 0.6 - 0.3 = 0.3.
                    LinearLayout.LayoutParams paramsFirstResultsValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, firstResultsValue.floatValue()
                    );


                    f.homeNotWinLayout.setLayoutParams(paramsFirstResultsValue);
                    LinearLayout.LayoutParams paramsFirstResultsNoValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, resultsWidth - firstResultsValue
                    );
                    f.homeWinsLayout.setLayoutParams(paramsFirstResultsNoValue);
                }
                // Away wins use the same rule, e.g. "2" gives not-win 0.2 and wins 0.4.
                Float secondResultsValue = Float.valueOf("0." + stats.h2hIndicators.awayWins);
                if (secondResultsValue.floatValue() == resultsWidth.floatValue()) {
                    LinearLayout.LayoutParams paramsSecondResultsNoValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1f
                    );
                    f.awayNotWinLayout.setLayoutParams(paramsSecondResultsNoValue);
                    LinearLayout.LayoutParams paramsSecondResultsNoNoValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 0
                    );
                    f.awayWinsLayout.setLayoutParams(paramsSecondResultsNoNoValue);
                } else {
                    LinearLayout.LayoutParams paramsSecondResultsNoValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, secondResultsValue.floatValue()
                    );
                    f.awayNotWinLayout.setLayoutParams(paramsSecondResultsNoValue);
                    LinearLayout.LayoutParams paramsSecondResultsNoNoValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, resultsWidth - secondResultsValue
                    );
                    f.awayWinsLayout.setLayoutParams(paramsSecondResultsNoNoValue);
                }
                // Coloring compares whole-number wins: more wins gets primary and fewer tertiary,
                // which needs both colors.
                if (Integer.valueOf(stats.h2hIndicators.homeWins).intValue() > Integer.valueOf(stats.h2hIndicators.awayWins).intValue()) {

                    if (colors != null && colors.primaryColor != null && !colors.primaryColor.equals("") && colors.primaryColor.length() > 0) {
                        if (colors.tertiaryColor != null && !colors.tertiaryColor.equals("") && colors.tertiaryColor.length() > 0) {
                            GradientDrawable mDrawableOne = (GradientDrawable) f.homeWinsLayout.getBackground();
                            mDrawableOne.mutate();
                            mDrawableOne.setColor(Color.parseColor(colors.primaryColor));
                            mDrawableOne.setStroke(0, Color.parseColor(colors.primaryColor));
                            mDrawableOne.setCornerRadius(20);
                            GradientDrawable mDrawableTwo = (GradientDrawable) f.awayWinsLayout.getBackground();
                            mDrawableTwo.mutate();
                            mDrawableTwo.setColor(Color.parseColor(colors.tertiaryColor));
                            mDrawableTwo.setStroke(0, Color.parseColor(colors.tertiaryColor));
                            mDrawableTwo.setCornerRadius(20);
                        }
                    }
                } else if (Integer.valueOf(stats.h2hIndicators.homeWins).intValue() < Integer.valueOf(stats.h2hIndicators.awayWins).intValue()) {
                    if (colors != null && colors.primaryColor != null && !colors.primaryColor.equals("") && colors.primaryColor.length() > 0) {
                        if (colors.tertiaryColor != null && !colors.tertiaryColor.equals("") && colors.tertiaryColor.length() > 0) {
                            GradientDrawable mDrawableOne = (GradientDrawable) f.homeWinsLayout.getBackground();
                            mDrawableOne.mutate();
                            mDrawableOne.setColor(Color.parseColor(colors.tertiaryColor));
                            mDrawableOne.setStroke(0, Color.parseColor(colors.tertiaryColor));
                            mDrawableOne.setCornerRadius(20);
                            GradientDrawable mDrawableTwo = (GradientDrawable) f.awayWinsLayout.getBackground();
                            mDrawableTwo.mutate();
                            mDrawableTwo.setColor(Color.parseColor(colors.primaryColor));
                            mDrawableTwo.setStroke(0, Color.parseColor(colors.primaryColor));
                            mDrawableTwo.setCornerRadius(20);
                        }
                    }
                } else {
                    // Equal wins paint both wins segments secondary; only secondary is needed.
                    if (colors != null && colors.secondaryColor != null && !colors.secondaryColor.equals("") && colors.secondaryColor.length() > 0) {
                        GradientDrawable mDrawableOne = (GradientDrawable) f.homeWinsLayout.getBackground();
                        mDrawableOne.mutate();
                        mDrawableOne.setColor(Color.parseColor(colors.secondaryColor));
                        mDrawableOne.setStroke(0, Color.parseColor(colors.secondaryColor));
                        mDrawableOne.setCornerRadius(20);
                        GradientDrawable mDrawableTwo = (GradientDrawable) f.awayWinsLayout.getBackground();
                        mDrawableTwo.mutate();
                        mDrawableTwo.setColor(Color.parseColor(colors.secondaryColor));
                        mDrawableTwo.setStroke(0, Color.parseColor(colors.secondaryColor));
                        mDrawableTwo.setCornerRadius(20);
                    }


                }

            }
            // Entered when at least one half-time wins value is non-null; both are then read, so
            // both must be present.
            if ((stats.h2hIndicators.htHomeWins != null || stats.h2hIndicators.htAwayWins != null) && items.get(position).type.equals("h2h_int")) {

                // Empty half-time wins become "0" in the model.
                if (stats.h2hIndicators.htHomeWins.equals("")) {
                    stats.h2hIndicators.htHomeWins = "0";
                }

                if (stats.h2hIndicators.htAwayWins.equals("")) {
                    stats.h2hIndicators.htAwayWins = "0";
                }
                // Half-time totals, e.g. 2 + 2 + 1 = 5.
                int numbOfMatchesHomeTeamTotal = Integer.valueOf(stats.h2hIndicators.htHomeWins).intValue() + Integer.valueOf(stats.h2hIndicators.htHomeDraws).intValue() + Integer.valueOf(stats.h2hIndicators.htHomeLosses).intValue();
                int numbOfMatchesAwayTeamTotal = Integer.valueOf(stats.h2hIndicators.htAwayWins).intValue() + Integer.valueOf(stats.h2hIndicators.htAwayDraws).intValue() + Integer.valueOf(stats.h2hIndicators.htAwayLosses).intValue();


                // Title and description use the _fh resource strings; the larger total wins, ties
                // to home.
                if (numbOfMatchesHomeTeamTotal >= numbOfMatchesAwayTeamTotal) {
                    f.titleText.setText(context.getResources().getString(R.string.string_widget_stats_result_fh_matches_victory).replace("%number_of_matches%", numbOfMatchesHomeTeamTotal + ""));

                    // Draws placeholder filled from htHomeDraws in both branches.
                    String desctext = context.getResources().getString(R.string.string_widget_stats_draws_fh_x_matches).replace("%number_of_draws%", stats.h2hIndicators.htHomeDraws);
                    f.descriptionText.setText(desctext.replace("%number_of_matches%", numbOfMatchesHomeTeamTotal + ""));
                } else {
                    f.titleText.setText(context.getResources().getString(R.string.string_widget_stats_result_fh_matches_victory).replace("%number_of_matches%", numbOfMatchesAwayTeamTotal + ""));
                    String desctext = context.getResources().getString(R.string.string_widget_stats_draws_fh_x_matches).replace("%number_of_draws%", stats.h2hIndicators.htHomeDraws);
                    f.descriptionText.setText(desctext.replace("%number_of_matches%", numbOfMatchesAwayTeamTotal + ""));
                }

                // Shown half-time wins are the normalized strings.
                f.homeWinText.setText(String.valueOf(stats.h2hIndicators.htHomeWins));
                f.awayWinText.setText(String.valueOf(stats.h2hIndicators.htAwayWins));
                // Bar length for half time: 1 for a total of 10, otherwise "0." plus the total, 5
                // giving 0.5.
                Float resultsWidth = (float) 1.0;
                if (numbOfMatchesHomeTeamTotal >= numbOfMatchesAwayTeamTotal) {
                    if (numbOfMatchesHomeTeamTotal != 10) {
                        resultsWidth = Float.valueOf("0." + numbOfMatchesHomeTeamTotal);
                    }

                } else {
                    if (numbOfMatchesAwayTeamTotal != 10) {
                        resultsWidth = Float.valueOf("0." + numbOfMatchesAwayTeamTotal);
                    }

                }
                // Example: htHomeWins "2" gives not-win 0.2 and wins 0.5 - 0.2 = 0.3.
                Float firstResultsValue = Float.valueOf("0." + stats.h2hIndicators.htHomeWins);
                if (firstResultsValue.floatValue() == resultsWidth.floatValue()) {
                    LinearLayout.LayoutParams paramsFirstResultsValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1f
                    );
                    f.homeNotWinLayout.setLayoutParams(paramsFirstResultsValue);
                    LinearLayout.LayoutParams paramsFirstResultsNoValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 0
                    );
                    f.homeWinsLayout.setLayoutParams(paramsFirstResultsNoValue);
                } else {
                    LinearLayout.LayoutParams paramsFirstResultsValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, firstResultsValue.floatValue()
                    );


                    f.homeNotWinLayout.setLayoutParams(paramsFirstResultsValue);
                    LinearLayout.LayoutParams paramsFirstResultsNoValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, resultsWidth - firstResultsValue
                    );
                    f.homeWinsLayout.setLayoutParams(paramsFirstResultsNoValue);
                }
                // Away half-time bar with the same rule.
                Float secondResultsValue = Float.valueOf("0." + stats.h2hIndicators.htAwayWins);
                if (secondResultsValue.floatValue() == resultsWidth.floatValue()) {
                    LinearLayout.LayoutParams paramsSecondResultsNoValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1f
                    );
                    f.awayNotWinLayout.setLayoutParams(paramsSecondResultsNoValue);
                    LinearLayout.LayoutParams paramsSecondResultsNoNoValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 0
                    );
                    f.awayWinsLayout.setLayoutParams(paramsSecondResultsNoNoValue);
                } else {
                    LinearLayout.LayoutParams paramsSecondResultsNoValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, secondResultsValue.floatValue()
                    );
                    f.awayNotWinLayout.setLayoutParams(paramsSecondResultsNoValue);
                    LinearLayout.LayoutParams paramsSecondResultsNoNoValue = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, resultsWidth - secondResultsValue
                    );
                    f.awayWinsLayout.setLayoutParams(paramsSecondResultsNoNoValue);
                }
                // Same coloring rule as the full-time branch, on the half-time wins.
                if (Integer.valueOf(stats.h2hIndicators.htHomeWins).intValue() > Integer.valueOf(stats.h2hIndicators.htAwayWins).intValue()) {

                    if (colors != null && colors.primaryColor != null && !colors.primaryColor.equals("") && colors.primaryColor.length() > 0) {
                        if (colors.tertiaryColor != null && !colors.tertiaryColor.equals("") && colors.tertiaryColor.length() > 0) {
                            GradientDrawable mDrawableOne = (GradientDrawable) f.homeWinsLayout.getBackground();
                            mDrawableOne.mutate();
                            mDrawableOne.setColor(Color.parseColor(colors.primaryColor));
                            mDrawableOne.setStroke(0, Color.parseColor(colors.primaryColor));
                            mDrawableOne.setCornerRadius(20);
                            GradientDrawable mDrawableTwo = (GradientDrawable) f.awayWinsLayout.getBackground();
                            mDrawableTwo.mutate();
                            mDrawableTwo.setColor(Color.parseColor(colors.tertiaryColor));
                            mDrawableTwo.setStroke(0, Color.parseColor(colors.tertiaryColor));
                            mDrawableTwo.setCornerRadius(20);
                        }
                    }
                } else if (Integer.valueOf(stats.h2hIndicators.htHomeWins).intValue() < Integer.valueOf(stats.h2hIndicators.htAwayWins).intValue()) {
                    if (colors != null && colors.primaryColor != null && !colors.primaryColor.equals("") && colors.primaryColor.length() > 0) {
                        if (colors.tertiaryColor != null && !colors.tertiaryColor.equals("") && colors.tertiaryColor.length() > 0) {
                            GradientDrawable mDrawableOne = (GradientDrawable) f.homeWinsLayout.getBackground();
                            mDrawableOne.mutate();
                            mDrawableOne.setColor(Color.parseColor(colors.tertiaryColor));
                            mDrawableOne.setStroke(0, Color.parseColor(colors.tertiaryColor));
                            mDrawableOne.setCornerRadius(20);
                            GradientDrawable mDrawableTwo = (GradientDrawable) f.awayWinsLayout.getBackground();
                            mDrawableTwo.mutate();
                            mDrawableTwo.setColor(Color.parseColor(colors.primaryColor));
                            mDrawableTwo.setStroke(0, Color.parseColor(colors.primaryColor));
                            mDrawableTwo.setCornerRadius(20);
                        }
                    }
                } else {
                    // Equal half-time wins paint both segments secondary.
                    if (colors != null && colors.secondaryColor != null && !colors.secondaryColor.equals("") && colors.secondaryColor.length() > 0) {
                        GradientDrawable mDrawableOne = (GradientDrawable) f.homeWinsLayout.getBackground();
                        mDrawableOne.mutate();
                        mDrawableOne.setColor(Color.parseColor(colors.secondaryColor));
                        mDrawableOne.setStroke(0, Color.parseColor(colors.secondaryColor));
                        mDrawableOne.setCornerRadius(20);
                        GradientDrawable mDrawableTwo = (GradientDrawable) f.awayWinsLayout.getBackground();
                        mDrawableTwo.mutate();
                        mDrawableTwo.setColor(Color.parseColor(colors.secondaryColor));
                        mDrawableTwo.setStroke(0, Color.parseColor(colors.secondaryColor));
                        mDrawableTwo.setCornerRadius(20);
                    }


                }

            }
            // No-data for h2h_results depends only on homeWins; when it is null the bar area and
            // its separator are hidden and the description is replaced.
            if (items.get(position).type.equals("h2h_results")) {
                if (stats.h2hIndicators.homeWins == null) {

                    f.graphLayout.setVisibility(View.GONE);
                    f.descriptionSeparator.setVisibility(View.GONE);

                    f.descriptionText.setText("Data not Available");
                } else {

                    f.graphLayout.setVisibility(View.VISIBLE);
                    f.descriptionSeparator.setVisibility(View.VISIBLE);
                }
            }

            // No-data for h2h_int depends only on htHomeWins.
            if (items.get(position).type.equals("h2h_int")) {

                if (stats.h2hIndicators.htHomeWins == null) {

                    f.graphLayout.setVisibility(View.GONE);
                    f.descriptionSeparator.setVisibility(View.GONE);

                    f.descriptionText.setText("Data not Available");
                } else {

                    f.graphLayout.setVisibility(View.VISIBLE);
                    f.descriptionSeparator.setVisibility(View.VISIBLE);
                }
            }
        }
        // Card 3, h2h_goals: one bar split between over and under across the head-to-head games,
        // with a spinner for the goal line.
        if (holder.getItemViewType() == 3) {
            final H2hGoalsViewHolder f = (H2hGoalsViewHolder) holder;
            // Read before any guard, so backgroundColor must be parseable.
            f.goalsLayout.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));

            // API 16 background reset for the card, odds boxes and badges, both bar segments, the
            // results layout and the spinner box.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                f.goalsCardLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.crossOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.oneOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.twoOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.oneOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.twoOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.crossOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.homeResultLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.awayResultLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.resultsLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.spinnerLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
            }
            // The title starts on the 1.5 line, matching the spinner's first item and the
            // bind-time drawing further down.
            f.titleText.setText(context.getResources().getString(R.string.string_widget_stats_goals_market_goals_h2h).replace("%goals_market%", "1.5"));
            // Goal lines without a sign; the listener compares against these exact texts.
            final List<String> list = new ArrayList<>();

            list.add("1.5");
            list.add("2.5");
            list.add("3.5");
            // Same adapter setup as the other spinners.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_layout, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            f.spinner.setAdapter(dataAdapter);


            // Inside this callback position is the spinner index, shadowing the adapter position.
            // stats and f are captured from the bind.
            f.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // On selecting a spinner item
                    Float firstWin = 0f;
                    // numbOfMatchesHomeTeamTotal is over plus under for the chosen line, not a
                    // home-only count. It stays 0, like firstWin, when the chosen line has no
                    // data.
                    int numbOfMatchesHomeTeamTotal = 0;
                    if (list.get(position).equals("1.5")) {
                        // Both over and under must be non-null and non-empty before they are
                        // parsed below.
                        if (stats.h2hGoals15.overOneHalfGoals != null && stats.h2hGoals15.underOneHalfGoals != null && !stats.h2hGoals15.overOneHalfGoals.equals("") && !stats.h2hGoals15.underOneHalfGoals.equals("")) {
                            // Segment labels show the line with a plus for over and a minus for
                            // under.
                            f.homePercentageText.setText("+1.5");
                            f.awayPercentageText.setText("-1.5");
                            // Share in whole percent by integer division, then as a fraction: over
                            // 7 and under 3 give 700 / 10 = 70 and firstWin 0.7. Over 2 and under
                            // 1 give 200 / 3 = 66, so 0.66.
                            int firstPercentageValue = Integer.valueOf(stats.h2hGoals15.overOneHalfGoals) * 100;
                            numbOfMatchesHomeTeamTotal = Integer.valueOf(stats.h2hGoals15.overOneHalfGoals) + Integer.valueOf(stats.h2hGoals15.underOneHalfGoals);
                            // Zero total leaves firstWin at 0 instead of dividing.
                            if (numbOfMatchesHomeTeamTotal != 0) {
                                firstWin = Float.valueOf(Integer.valueOf(firstPercentageValue / numbOfMatchesHomeTeamTotal));
                                firstWin = firstWin / 100;
                            }
                            // Title for the 1.5 line, from the same resource used at bind time.
                            String percentageText = context.getResources().getString(R.string.string_widget_stats_goals_market_goals_h2h).replace("%goals_market%", "1.5");
                            f.titleText.setText(percentageText);
                            if (stats.h2hGoals15.overOneHalfGoals == null) {
                                stats.h2hGoals15.overOneHalfGoals = "0";
                            }
                            // With no games the divisor becomes 1; with over and under both 0 the
                            // text reads "0/0(0%)".
                            if (numbOfMatchesHomeTeamTotal == 0) {
                                f.resultsPercentageText.setText(stats.h2hGoals15.overOneHalfGoals + "/" + numbOfMatchesHomeTeamTotal + "(" + firstPercentageValue / 1 + "%)");
                                String textHead = context.getResources().getString(R.string.string_widget_stats_goals_market_goals_h2h_perc).replace("%percentage%", firstPercentageValue / 1 + "%");
                                f.descriptionText.setText(textHead.replace("%number_of_goals%", "1.5"));
                            } else {
                                // Text reads over/total(percent%), e.g. "7/10(70%)". The
                                // description fills %percentage% first and %number_of_goals%
                                // second.
                                f.resultsPercentageText.setText(stats.h2hGoals15.overOneHalfGoals + "/" + numbOfMatchesHomeTeamTotal + "(" + firstPercentageValue / numbOfMatchesHomeTeamTotal + "%)");
                                String textHead = context.getResources().getString(R.string.string_widget_stats_goals_market_goals_h2h_perc).replace("%percentage%", firstPercentageValue / numbOfMatchesHomeTeamTotal + "%");
                                f.descriptionText.setText(textHead.replace("%number_of_goals%", "1.5"));
                            }
                        }
                    } else if (list.get(position).equals("2.5")) {
                        // Joined by && throughout, so the branch runs only when both values are
                        // non-null and non-empty for the parses below.
                        if (stats.h2hGoals25.overTwoHalfGoals != null && stats.h2hGoals25.underTwoHalfGoals != null && !stats.h2hGoals25.overTwoHalfGoals.equals("") && !stats.h2hGoals25.underTwoHalfGoals.equals("") && stats.h2hGoals25.overTwoHalfGoals.length() > 0 && stats.h2hGoals25.underTwoHalfGoals.length() > 0) {
                            // 2.5 line: same labels, percent and text rules on the TwoHalf fields.
                            f.homePercentageText.setText("+2.5");
                            f.awayPercentageText.setText("-2.5");
                            int firstPercentageValue = Integer.valueOf(stats.h2hGoals25.overTwoHalfGoals) * 100;
                            numbOfMatchesHomeTeamTotal = Integer.valueOf(stats.h2hGoals25.overTwoHalfGoals) + Integer.valueOf(stats.h2hGoals25.underTwoHalfGoals);
                            if (numbOfMatchesHomeTeamTotal != 0) {
                                firstWin = Float.valueOf(Integer.valueOf(firstPercentageValue / numbOfMatchesHomeTeamTotal));
                                firstWin = firstWin / 100;
                            }
                            String percentageText = context.getResources().getString(R.string.string_widget_stats_goals_market_goals_h2h).replace("%goals_market%", "2.5");
                            f.titleText.setText(percentageText);

                            if (stats.h2hGoals25.overTwoHalfGoals == null) {
                                stats.h2hGoals25.overTwoHalfGoals = "0";
                            }
                            if (numbOfMatchesHomeTeamTotal == 0) {
                                f.resultsPercentageText.setText(stats.h2hGoals25.overTwoHalfGoals + "/" + numbOfMatchesHomeTeamTotal + "(" + firstPercentageValue / 1 + "%)");
                                String textHead = context.getResources().getString(R.string.string_widget_stats_goals_market_goals_h2h_perc).replace("%percentage%", firstPercentageValue / 1 + "%");
                                f.descriptionText.setText(textHead.replace("%number_of_goals%", "2.5"));
                            } else {
                                f.resultsPercentageText.setText(stats.h2hGoals25.overTwoHalfGoals + "/" + numbOfMatchesHomeTeamTotal + "(" + firstPercentageValue / numbOfMatchesHomeTeamTotal + "%)");
                                String textHead = context.getResources().getString(R.string.string_widget_stats_goals_market_goals_h2h_perc).replace("%percentage%", firstPercentageValue / numbOfMatchesHomeTeamTotal + "%");
                                f.descriptionText.setText(textHead.replace("%number_of_goals%", "2.5"));
                            }
                        }
                    } else if (list.get(position).equals("3.5")) {
                        // 3.5 line: same rules on the ThreeHalf fields.
                        if (stats.h2hGoals35.overThreeHalfGoals != null && stats.h2hGoals35.underThreeHalfGoals != null && !stats.h2hGoals35.overThreeHalfGoals.equals("") && !stats.h2hGoals35.underThreeHalfGoals.equals("") && stats.h2hGoals35.overThreeHalfGoals.length() > 0 && stats.h2hGoals35.underThreeHalfGoals.length() > 0) {
                            f.homePercentageText.setText("+3.5");
                            f.awayPercentageText.setText("-3.5");
                            int firstPercentageValue = Integer.valueOf(stats.h2hGoals35.overThreeHalfGoals) * 100;
                            numbOfMatchesHomeTeamTotal = Integer.valueOf(stats.h2hGoals35.overThreeHalfGoals) + Integer.valueOf(stats.h2hGoals35.underThreeHalfGoals);
                            if (numbOfMatchesHomeTeamTotal != 0) {
                                firstWin = Float.valueOf(Integer.valueOf(firstPercentageValue / numbOfMatchesHomeTeamTotal));
                                firstWin = firstWin / 100;
                            }
                            String percentageText = context.getResources().getString(R.string.string_widget_stats_goals_market_goals_h2h).replace("%goals_market%", "3.5");
                            f.titleText.setText(percentageText);

                            if (stats.h2hGoals35.overThreeHalfGoals == null) {
                                stats.h2hGoals35.overThreeHalfGoals = "0";
                            }


                            if (numbOfMatchesHomeTeamTotal == 0) {
                                f.resultsPercentageText.setText(stats.h2hGoals35.overThreeHalfGoals + "/" + numbOfMatchesHomeTeamTotal + "(" + firstPercentageValue / 1 + "%)");
                                String textHead = context.getResources().getString(R.string.string_widget_stats_goals_market_goals_h2h_perc).replace("%percentage%", firstPercentageValue / 1 + "%");
                                f.descriptionText.setText(textHead.replace("%number_of_goals%", "3.5"));
                            } else {
                                f.resultsPercentageText.setText(stats.h2hGoals35.overThreeHalfGoals + "/" + numbOfMatchesHomeTeamTotal + "(" + firstPercentageValue / numbOfMatchesHomeTeamTotal + "%)");
                                String textHead = context.getResources().getString(R.string.string_widget_stats_goals_market_goals_h2h_perc).replace("%percentage%", firstPercentageValue / numbOfMatchesHomeTeamTotal + "%");
                                f.descriptionText.setText(textHead.replace("%number_of_goals%", "3.5"));
                            }
                        }
                    }
                    // secondCount is the bar length: 1 for exactly 10 games, otherwise "0." plus
                    // the total, 8 giving 0.8.
                    Float secondCount;
                    if (numbOfMatchesHomeTeamTotal == 10) {
                        secondCount = (float) 1;
                    } else {
                        secondCount = Float.valueOf("0." + numbOfMatchesHomeTeamTotal);
                    }
                    // secondCount is unboxed here, so values are compared. Equal values give the
                    // away segment 0 and the home segment 1.
                    if (firstWin.floatValue() == secondCount) {
                        LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 0
                        );
                        f.awayResultLayout.setLayoutParams(paramsFirstWinValue);
                        LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1
                        );
                        f.homeResultLayout.setLayoutParams(paramsFirstWinNoValue);
                    } else {
                        // Otherwise the away segment gets firstWin and the home segment the rest
                        // of 1: 7 of 10 gives away 0.7 and home 0.3.
                        LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, firstWin.floatValue()
                        );
                        f.awayResultLayout.setLayoutParams(paramsFirstWinValue);
                        LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1 - firstWin.floatValue()
                        );
                        f.homeResultLayout.setLayoutParams(paramsFirstWinNoValue);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // cardColor tints the card with radius 20.
            if (this.colors != null) {
                if (this.colors.cardColor != null && !this.colors.cardColor.equals("") && this.colors.cardColor.length() > 0) {
                    GradientDrawable mDrawable2 = (GradientDrawable) f.goalsCardLayout.getBackground();
                    mDrawable2.mutate();
                    mDrawable2.setColor(Color.parseColor(this.colors.cardColor));
                    mDrawable2.setStroke(0, Color.parseColor(this.colors.cardColor));
                    mDrawable2.setCornerRadius(20);
                }
            }
            // primaryColor fills the spinner box with radius 10.
            if (this.colors != null) {
                if (this.colors.primaryColor != null && !this.colors.primaryColor.equals("") && this.colors.primaryColor.length() > 0) {
                    GradientDrawable mDrawable3 = (GradientDrawable) f.spinnerLayout.getBackground();
                    mDrawable3.mutate();
                    mDrawable3.setColor(Color.parseColor(this.colors.primaryColor));
                    mDrawable3.setStroke(0, Color.parseColor(this.colors.primaryColor));
                    mDrawable3.setCornerRadius(10);
                }
            }
            // backgroundColor fills the three badges with radius 10 and the results layout with
            // radius 20.
            if (this.colors != null) {

                if (this.colors.backgroundColor != null && !this.colors.backgroundColor.equals("") && this.colors.backgroundColor.length() > 0) {

                    GradientDrawable mDrawable5 = (GradientDrawable) f.oneOddNumberText.getBackground();
                    mDrawable5.mutate();
                    mDrawable5.setColor(Color.parseColor(this.colors.backgroundColor));
                    mDrawable5.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                    mDrawable5.setCornerRadius(10);

                    GradientDrawable mDrawable6 = (GradientDrawable) f.crossOddNumberText.getBackground();
                    mDrawable6.mutate();
                    mDrawable6.setColor(Color.parseColor(this.colors.backgroundColor));
                    mDrawable6.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                    mDrawable6.setCornerRadius(10);
                    GradientDrawable mDrawable7 = (GradientDrawable) f.twoOddNumberText.getBackground();
                    mDrawable7.mutate();
                    mDrawable7.setColor(Color.parseColor(this.colors.backgroundColor));
                    mDrawable7.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                    mDrawable7.setCornerRadius(10);
                    GradientDrawable mDrawable8 = (GradientDrawable) f.resultsLayout.getBackground();
                    mDrawable8.mutate();
                    mDrawable8.setColor(Color.parseColor(this.colors.backgroundColor));
                    mDrawable8.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                    mDrawable8.setCornerRadius(20);
                }
            }
            // Odds boxes need both colors: card fill with a 2-pixel backgroundColor border.
            if (this.colors != null) {
                if (this.colors.backgroundColor != null && !this.colors.backgroundColor.equals("") && this.colors.backgroundColor.length() > 0) {
                    if (this.colors.cardColor != null && !this.colors.cardColor.equals("") && this.colors.cardColor.length() > 0) {
                        GradientDrawable mDrawable8 = (GradientDrawable) f.oneOddLayout.getBackground();
                        mDrawable8.mutate();
                        mDrawable8.setColor(Color.parseColor(this.colors.cardColor));
                        mDrawable8.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                        mDrawable8.setCornerRadius(10);
                        GradientDrawable mDrawable9 = (GradientDrawable) f.crossOddLayout.getBackground();
                        mDrawable9.mutate();
                        mDrawable9.setColor(Color.parseColor(this.colors.cardColor));
                        mDrawable9.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                        mDrawable9.setCornerRadius(10);
                        GradientDrawable mDrawable10 = (GradientDrawable) f.twoOddLayout.getBackground();
                        mDrawable10.mutate();
                        mDrawable10.setColor(Color.parseColor(this.colors.cardColor));
                        mDrawable10.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                        mDrawable10.setCornerRadius(10);
                    }
                }
            }


            // These text colors and separators are set without guards, so textColor and
            // backgroundColor must be parseable.
            f.titleText.setTextColor(Color.parseColor(this.colors.textColor));
            f.homeTeamName.setTextColor(Color.parseColor(this.colors.textColor));
            f.awayTeamName.setTextColor(Color.parseColor(this.colors.textColor));

            // Separators use plain background colors.
            f.resultsSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
            f.descriptionSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
            f.titleSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));

            // The logo is loaded only when the full externalTeam chain is present. Otherwise the
            // placeholder is left.
            if (stats.teamHome != null && stats.teamHome.externalTeam != null && stats.teamHome.externalTeam.externalId != null) {
                String urlHomeImage = appConfig.imageBaseUrl + stats.teamHome.externalTeam.externalId;
                Picasso.get().load(urlHomeImage).placeholder(R.drawable.team_logo).into(f.homeTeamImage);
            }
            // The tap handler is attached even when teamHome is null; a tap then passes null to
            // onMatchSelected.
            f.homeTeamImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    listener.onMatchSelected(stats.teamHome);
                }
            });

            // Away logo, loaded only when its externalTeam chain is present.
            if (stats.teamAway != null && stats.teamAway.externalTeam != null && stats.teamAway.externalTeam.externalId != null) {
                String urlAwayImage = appConfig.imageBaseUrl + stats.teamAway.externalTeam.externalId;
                Picasso.get().load(urlAwayImage).placeholder(R.drawable.team_logo).into(f.awayTeamImage);
            }
            // Away tap handler, attached whatever stats.teamAway holds.
            f.awayTeamImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    listener.onMatchSelected(stats.teamAway);
                }
            });

            // Names are set without checks, so teamHome and teamAway must be non-null on this
            // card.
            f.homeTeamName.setText(stats.teamHome.name);
            f.awayTeamName.setText(stats.teamAway.name);
            // Provider logo without a placeholder.
            if (stats.markets != null && stats.markets.length > 0 && stats.markets[0].logoUrl != null) {
                Picasso.get().load(stats.markets[0].logoUrl).into(f.providerImage);
                f.providerImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
            }
            // Odds text colors are set on every bind, before the odds are filled.
            f.oneOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
            f.oneOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));
            f.twoOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
            f.twoOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));
            f.crossOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
            f.crossOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));

            // Odds fill by tag, tap handlers and visibility as on the other cards.
            if (stats != null && stats.markets != null && stats.markets.length > 0) {
                int i = 0;
                while (i < stats.markets[0].odds.length) {
                    if (stats.markets[0].odds[i].option.equals("%1%")) {
                        f.oneOddValueText.setText(stats.markets[0].odds[i].value);
                    } else if (stats.markets[0].odds[i].option.equals("%X%")) {
                        f.crossOddValueText.setText(stats.markets[0].odds[i].value);
                    } else if (stats.markets[0].odds[i].option.equals("%2%")) {
                        f.twoOddValueText.setText(stats.markets[0].odds[i].value);
                    }
                    i++;
                }
                f.oneOddValueText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.crossOddValueText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.twoOddValueText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.oneOddNumberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.crossOddNumberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.twoOddNumberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.oneOddLayout.setVisibility(View.VISIBLE);
                f.crossOddLayout.setVisibility(View.VISIBLE);
                f.twoOddLayout.setVisibility(View.VISIBLE);
            } else {
                f.oneOddLayout.setVisibility(View.GONE);
                f.crossOddLayout.setVisibility(View.GONE);
                f.twoOddLayout.setVisibility(View.GONE);
            }
            // Bind-time drawing for the 1.5 line, the spinner's first choice. Both counts must be
            // non-null.
            if (stats.h2hGoals15.overOneHalfGoals != null && stats.h2hGoals15.underOneHalfGoals != null) {
                // Empty counts become "0" in the model so they can be parsed.
                if (stats.h2hGoals15.overOneHalfGoals.equals("")) {
                    stats.h2hGoals15.overOneHalfGoals = "0";
                }
                if (stats.h2hGoals15.underOneHalfGoals.equals("")) {
                    stats.h2hGoals15.underOneHalfGoals = "0";
                }
                // Total games is over plus under, e.g. 7 + 3 = 10.
                Integer numbOfMatchesHomeTotal = Integer.valueOf(stats.h2hGoals15.overOneHalfGoals) + Integer.valueOf(stats.h2hGoals15.underOneHalfGoals);
                // Labels for the 1.5 line.
                f.homePercentageText.setText("+1.5");
                f.awayPercentageText.setText("-1.5");
                if (stats.h2hGoals15.overOneHalfGoals != null || !stats.h2hGoals15.overOneHalfGoals.equals("") || numbOfMatchesHomeTotal != null) {
                    // Percent as in the listener: over times 100 divided by the total, with
                    // integer division.
                    Integer firstPercentageValue = Integer.valueOf(stats.h2hGoals15.overOneHalfGoals) * 100;
                    Float firstWin = 0f;
                    if (numbOfMatchesHomeTotal != 0) {
                        firstWin = Float.valueOf(Integer.valueOf(firstPercentageValue / numbOfMatchesHomeTotal));
                        firstWin = firstWin / 100;
                    }
                    // result is "0." plus the total, with no special case for 10, e.g. 8 gives
                    // 0.8.
                    Float result = Float.valueOf("0." + numbOfMatchesHomeTotal);

                    // Compared by value. Equal gives the away segment 0 and the home segment 1.
                    if (firstWin.floatValue() == result.floatValue()) {
                        LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 0
                        );
                        f.awayResultLayout.setLayoutParams(paramsFirstWinValue);
                        LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1
                        );
                        f.homeResultLayout.setLayoutParams(paramsFirstWinNoValue);
                    } else {
                        // Otherwise away gets firstWin and home the rest, e.g. 0.7 and 0.3.
                        LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, firstWin.floatValue()
                        );
                        f.awayResultLayout.setLayoutParams(paramsFirstWinValue);
                        LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1 - firstWin.floatValue()
                        );
                        f.homeResultLayout.setLayoutParams(paramsFirstWinNoValue);
                    }

                    // Needs primary and background: the home segment is primary and the away
                    // segment and results layout are backgroundColor, all radius 20.
                    if (this.colors != null) {
                        if (this.colors.primaryColor != null && !this.colors.primaryColor.equals("") && this.colors.primaryColor.length() > 0) {
                            if (this.colors.backgroundColor != null && !this.colors.backgroundColor.equals("") && this.colors.backgroundColor.length() > 0) {
                                GradientDrawable mDrawable6 = (GradientDrawable) f.homeResultLayout.getBackground();
                                mDrawable6.mutate();
                                mDrawable6.setColor(Color.parseColor(this.colors.primaryColor));
                                mDrawable6.setStroke(0, Color.parseColor(this.colors.primaryColor));
                                mDrawable6.setCornerRadius(20);

                                GradientDrawable mDrawable7 = (GradientDrawable) f.awayResultLayout.getBackground();
                                mDrawable7.mutate();
                                mDrawable7.setColor(Color.parseColor(this.colors.backgroundColor));
                                mDrawable7.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                                mDrawable7.setCornerRadius(20);
                                GradientDrawable mDrawable8 = (GradientDrawable) f.resultsLayout.getBackground();
                                mDrawable8.mutate();
                                mDrawable8.setColor(Color.parseColor(this.colors.backgroundColor));
                                mDrawable8.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                                mDrawable8.setCornerRadius(20);

                            }
                        }
                    }
                    if (stats.h2hGoals15.overOneHalfGoals == null) {
                        stats.h2hGoals15.overOneHalfGoals = "0";
                    }
                    // With no games the divisor becomes 1, as in the listener.
                    if (numbOfMatchesHomeTotal == 0) {
                        f.resultsPercentageText.setText(stats.h2hGoals15.overOneHalfGoals + "/" + numbOfMatchesHomeTotal + "(" + firstPercentageValue / 1 + "%)");
                        String textHead = context.getResources().getString(R.string.string_widget_stats_goals_market_goals_h2h_perc).replace("%percentage%", firstPercentageValue / 1 + "%");
                        f.descriptionText.setText(textHead.replace("%number_of_goals%", "1.5"));
                    } else {
                        // Example text "7/10(70%)" and a description with 70% and 1.5.
                        f.resultsPercentageText.setText(stats.h2hGoals15.overOneHalfGoals + "/" + numbOfMatchesHomeTotal + "(" + firstPercentageValue / numbOfMatchesHomeTotal + "%)");
                        String textHead = context.getResources().getString(R.string.string_widget_stats_goals_market_goals_h2h_perc).replace("%percentage%", firstPercentageValue / numbOfMatchesHomeTotal + "%");
                        f.descriptionText.setText(textHead.replace("%number_of_goals%", "1.5"));
                    }

                }
            }
            // Unguarded text colors for the percentage texts, plain title and description.
            f.homePercentageText.setTextColor(Color.parseColor(this.colors.textColor));
            f.awayPercentageText.setTextColor(Color.parseColor(this.colors.textColor));
            f.resultsPercentageText.setTextColor(Color.parseColor(this.colors.textColor));
            f.titleNoSpinnerText.setTextColor(Color.parseColor(this.colors.textColor));
            f.descriptionText.setTextColor(Color.parseColor(this.colors.textColor));
            // No-data depends only on the 1.5 over count. The percentage row, its text and
            // separator are hidden, the spinner gives way to the plain title, and the description
            // reads "Data not Available".
            if (stats.h2hGoals15.overOneHalfGoals == null) {
                f.percentageLayout.setVisibility(View.GONE);
                f.resultsPercentageText.setVisibility(View.GONE);
                f.descriptionSeparator.setVisibility(View.GONE);
                f.descriptionText.setText("Data not Available");
                f.spinnerLayout.setVisibility(View.GONE);
                f.titleNoSpinnerText.setVisibility(View.VISIBLE);
                f.titleText.setVisibility(View.GONE);
            } else {
                // Data present: the percentage row, spinner and spinner title are shown and the
                // plain title hidden.
                f.percentageLayout.setVisibility(View.VISIBLE);
                f.resultsPercentageText.setVisibility(View.VISIBLE);
                f.descriptionSeparator.setVisibility(View.VISIBLE);
                f.spinnerLayout.setVisibility(View.VISIBLE);
                f.titleNoSpinnerText.setVisibility(View.GONE);
                f.titleText.setVisibility(View.VISIBLE);
            }
        }

        // Card 4 draws one bar for the home team's first-to-score share across the head-to-head
        // games, with no spinner; it is also the card for any unmatched type.
        if (holder.getItemViewType() == 4) {
            final H2hFirstScoreViewHolder f = (H2hFirstScoreViewHolder) holder;
            // Read before any guard, so backgroundColor must be parseable.
            f.firstScoreLayout.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));

            // API 16 background reset for the card, odds boxes and badges, header, both segments
            // and the results layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                f.firstScoreCardLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.crossOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.oneOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.twoOddNumberText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.oneOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.twoOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.crossOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.headerLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.homeResultLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.awayResultLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                f.resultsLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
            }


            // cardColor tints the card with radius 20.
            if (this.colors != null) {
                if (this.colors.cardColor != null && !this.colors.cardColor.equals("") && this.colors.cardColor.length() > 0) {
                    GradientDrawable mDrawable2 = (GradientDrawable) f.firstScoreCardLayout.getBackground();
                    mDrawable2.mutate();
                    mDrawable2.setColor(Color.parseColor(this.colors.cardColor));
                    mDrawable2.setStroke(0, Color.parseColor(this.colors.cardColor));
                    mDrawable2.setCornerRadius(20);
                }
            }

            // primaryColor fills the header with radius 10.
            if (this.colors != null) {
                if (this.colors.primaryColor != null && !this.colors.primaryColor.equals("") && this.colors.primaryColor.length() > 0) {
                    GradientDrawable mDrawable2 = (GradientDrawable) f.headerLayout.getBackground();
                    mDrawable2.mutate();
                    mDrawable2.setColor(Color.parseColor(this.colors.primaryColor));
                    mDrawable2.setStroke(0, Color.parseColor(this.colors.primaryColor));
                    mDrawable2.setCornerRadius(10);
                }
            }
            // backgroundColor fills the badges with radius 10 and the results layout with radius
            // 20.
            if (this.colors != null) {
                if (this.colors.backgroundColor != null && !this.colors.backgroundColor.equals("") && this.colors.backgroundColor.length() > 0) {
                    GradientDrawable mDrawable5 = (GradientDrawable) f.oneOddNumberText.getBackground();
                    mDrawable5.mutate();
                    mDrawable5.setColor(Color.parseColor(this.colors.backgroundColor));
                    mDrawable5.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                    mDrawable5.setCornerRadius(10);
                    GradientDrawable mDrawable6 = (GradientDrawable) f.crossOddNumberText.getBackground();
                    mDrawable6.mutate();
                    mDrawable6.setColor(Color.parseColor(this.colors.backgroundColor));
                    mDrawable6.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                    mDrawable6.setCornerRadius(10);
                    GradientDrawable mDrawable7 = (GradientDrawable) f.twoOddNumberText.getBackground();
                    mDrawable7.mutate();
                    mDrawable7.setColor(Color.parseColor(this.colors.backgroundColor));
                    mDrawable7.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                    mDrawable7.setCornerRadius(10);
                    GradientDrawable mDrawable8 = (GradientDrawable) f.resultsLayout.getBackground();
                    mDrawable8.mutate();
                    mDrawable8.setColor(Color.parseColor(this.colors.backgroundColor));
                    mDrawable8.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                    mDrawable8.setCornerRadius(20);
                }
            }
            // Odds boxes need both colors: card fill with a 2-pixel border.
            if (this.colors != null) {
                if (this.colors.backgroundColor != null && !this.colors.backgroundColor.equals("") && this.colors.backgroundColor.length() > 0) {
                    if (this.colors.cardColor != null && !this.colors.cardColor.equals("") && this.colors.cardColor.length() > 0) {
                        GradientDrawable mDrawable8 = (GradientDrawable) f.oneOddLayout.getBackground();
                        mDrawable8.mutate();
                        mDrawable8.setColor(Color.parseColor(this.colors.cardColor));
                        mDrawable8.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                        mDrawable8.setCornerRadius(10);
                        GradientDrawable mDrawable9 = (GradientDrawable) f.crossOddLayout.getBackground();
                        mDrawable9.mutate();
                        mDrawable9.setColor(Color.parseColor(this.colors.cardColor));
                        mDrawable9.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                        mDrawable9.setCornerRadius(10);
                        GradientDrawable mDrawable10 = (GradientDrawable) f.twoOddLayout.getBackground();
                        mDrawable10.mutate();
                        mDrawable10.setColor(Color.parseColor(this.colors.cardColor));
                        mDrawable10.setStroke(2, Color.parseColor(this.colors.backgroundColor));
                        mDrawable10.setCornerRadius(10);
                    }
                }
            }

            // Title and description are fixed resource strings on this card.
            f.titleText.setText(context.getResources().getString(R.string.string_widget_stats_first_score_h2h));
            f.descriptionText.setText(context.getResources().getString(R.string.string_widget_stats_team_first_score_h2h));
            // Set without a guard, so textColor must be parseable.
            f.titleText.setTextColor(Color.parseColor(this.colors.textColor));
            // Separators use plain background colors.
            f.descriptionSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
            f.resultsSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
            f.titleSeparator.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));
            // As in the goals card, a logo is loaded only when its externalTeam data is present.
            if (stats.teamHome != null && stats.teamHome.externalTeam != null && stats.teamHome.externalTeam.externalId != null) {
                String urlHomeImage = appConfig.imageBaseUrl + stats.teamHome.externalTeam.externalId;
                Picasso.get().load(urlHomeImage).placeholder(R.drawable.team_logo).into(f.homeTeamImage);
            }
            // Attached even when teamHome is null, in which case a tap passes null.
            f.homeTeamImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    listener.onMatchSelected(stats.teamHome);
                }
            });
            // Away logo loaded only when its externalTeam chain is present.
            if (stats.teamAway != null && stats.teamAway.externalTeam != null && stats.teamAway.externalTeam.externalId != null) {
                String urlAwayImage = appConfig.imageBaseUrl + stats.teamAway.externalTeam.externalId;
                Picasso.get().load(urlAwayImage).placeholder(R.drawable.team_logo).into(f.awayTeamImage);
            }
            // Away tap handler, attached whatever stats.teamAway holds.
            f.awayTeamImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    listener.onMatchSelected(stats.teamAway);
                }
            });
            // Provider logo without a placeholder.
            if (stats.markets != null && stats.markets.length > 0 && stats.markets[0].logoUrl != null) {
                Picasso.get().load(stats.markets[0].logoUrl).into(f.providerImage);
                f.providerImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
            }
            // Odds text colors set without guards.
            f.oneOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
            f.oneOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));
            f.twoOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
            f.twoOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));
            f.crossOddValueText.setTextColor(Color.parseColor(this.colors.textColor));
            f.crossOddNumberText.setTextColor(Color.parseColor(this.colors.textColor));

            // The label lets the checks inside leave the bar and percent drawing with break, while
            // the odds and visibility steps after the block still run.
            firstScoreBlock:
            {
                // Entered when homeFirstToScore is non-null. The next check calls equals on
                // awayFirstToScore, so that value must be non-null too.
                if (stats.firstScoreH2hIndicators.homeFirstToScore != null) {

                    // An empty away value resets firstScoreGames to "0" in the model; the checks
                    // below accept it and the division then treats the card as having no games.
                    if (stats.firstScoreH2hIndicators.awayFirstToScore.equals("")) {
                        stats.firstScoreH2hIndicators.firstScoreGames = "0";
                    }
                    String homeFirstToScore = stats.firstScoreH2hIndicators.homeFirstToScore;
                    // A null or empty value skips the bar and percent rendering, since
                    // Integer.valueOf further down would throw on it.
                    if (homeFirstToScore == null || homeFirstToScore.equals("")) {
                        break firstScoreBlock;
                    }
                    // firstScoreGames is the divisor below; null or empty leaves the bar and text
                    // as the previous bind of this holder left them.
                    String firstScoreGames = stats.firstScoreH2hIndicators.firstScoreGames;
                    if (firstScoreGames == null || firstScoreGames.equals("")) {
                        break firstScoreBlock;
                    }
                    // Percent by integer division: home 3 of 8 gives 300 / 8 = 37. With 0 games
                    // the divisor becomes 1, so a home value of 0 gives 0.
                    Integer firstPercentageValue = Integer.valueOf(stats.firstScoreH2hIndicators.homeFirstToScore) * 100;
                    Integer firstWin;
                    // Parsed twice more further down, so firstScoreGames must stay numeric.
                    if (Integer.valueOf(stats.firstScoreH2hIndicators.firstScoreGames) == 0) {
                        firstWin = firstPercentageValue / 1;
                    } else {
                        firstWin = firstPercentageValue / Integer.valueOf(stats.firstScoreH2hIndicators.firstScoreGames);
                    }
                    // result is the fraction, 37 giving 0.37.
                    Float result = Float.valueOf(firstWin);
                    result = result / 100;
                    // At exactly 1 both segments get weight 1.
                    if (result.floatValue() == 1) {
                        LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
                        );
                        f.homeResultLayout.setLayoutParams(paramsFirstWinValue);
                        LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, result.floatValue()
                        );
                        f.awayResultLayout.setLayoutParams(paramsFirstWinNoValue);
                    } else {
                        // Otherwise home gets 1 - result and away gets result, 0.63 and 0.37 in
                        // the example.
                        LinearLayout.LayoutParams paramsFirstWinValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f - result
                        );
                        f.homeResultLayout.setLayoutParams(paramsFirstWinValue);
                        LinearLayout.LayoutParams paramsFirstWinNoValue = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, result.floatValue()
                        );
                        f.awayResultLayout.setLayoutParams(paramsFirstWinNoValue);
                    }
                    // With no games all three parts are painted backgroundColor, so the bar shows
                    // empty.
                    if (Integer.valueOf(stats.firstScoreH2hIndicators.firstScoreGames) == 0) {
                        if (this.colors != null) {
                            if (this.colors.backgroundColor != null && !this.colors.backgroundColor.equals("") && this.colors.backgroundColor.length() > 0) {
                                GradientDrawable mDrawable6 = (GradientDrawable) f.homeResultLayout.getBackground();
                                mDrawable6.mutate();
                                mDrawable6.setColor(Color.parseColor(this.colors.backgroundColor));
                                mDrawable6.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                                mDrawable6.setCornerRadius(20);
                                GradientDrawable mDrawable7 = (GradientDrawable) f.resultsLayout.getBackground();
                                mDrawable7.mutate();
                                mDrawable7.setColor(Color.parseColor(this.colors.backgroundColor));
                                mDrawable7.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                                mDrawable7.setCornerRadius(20);
                                GradientDrawable mDrawable8 = (GradientDrawable) f.awayResultLayout.getBackground();
                                mDrawable8.mutate();
                                mDrawable8.setColor(Color.parseColor(this.colors.backgroundColor));
                                mDrawable8.setStroke(0, Color.parseColor(this.colors.backgroundColor));
                                mDrawable8.setCornerRadius(20);
                            }
                        }
                    } else {
                        // With games, home is primary and the results layout and away segment are
                        // tertiary, which needs both colors.
                        if (this.colors != null) {
                            if (this.colors.primaryColor != null && !this.colors.primaryColor.equals("") && this.colors.primaryColor.length() > 0) {
                                if (this.colors.tertiaryColor != null && !this.colors.tertiaryColor.equals("") && this.colors.tertiaryColor.length() > 0) {
                                    GradientDrawable mDrawable6 = (GradientDrawable) f.homeResultLayout.getBackground();
                                    mDrawable6.mutate();
                                    mDrawable6.setColor(Color.parseColor(this.colors.primaryColor));
                                    mDrawable6.setStroke(0, Color.parseColor(this.colors.primaryColor));
                                    mDrawable6.setCornerRadius(20);
                                    GradientDrawable mDrawable7 = (GradientDrawable) f.resultsLayout.getBackground();
                                    mDrawable7.mutate();
                                    mDrawable7.setColor(Color.parseColor(this.colors.tertiaryColor));
                                    mDrawable7.setStroke(0, Color.parseColor(this.colors.tertiaryColor));
                                    mDrawable7.setCornerRadius(20);
                                    GradientDrawable mDrawable8 = (GradientDrawable) f.awayResultLayout.getBackground();
                                    mDrawable8.mutate();
                                    mDrawable8.setColor(Color.parseColor(this.colors.tertiaryColor));
                                    mDrawable8.setStroke(0, Color.parseColor(this.colors.tertiaryColor));
                                    mDrawable8.setCornerRadius(20);
                                }
                            }
                        }
                    }
                    // Text is the whole percent followed by the home name, e.g. "37% " and then
                    // teamHome.name; teamHome must be non-null.
                    if (Integer.valueOf(stats.firstScoreH2hIndicators.firstScoreGames) == 0) {
                        if (stats.firstScoreH2hIndicators.homeFirstToScore != null && stats.firstScoreH2hIndicators.awayFirstToScore != null) {
                            f.resultsPercentageText.setText(firstPercentageValue / 1 + "% " + stats.teamHome.name);
                        }
                    } else {
                        if (stats.firstScoreH2hIndicators.homeFirstToScore != null && stats.firstScoreH2hIndicators.awayFirstToScore != null) {
                            // Same integer percent as computed above.
                            f.resultsPercentageText.setText(firstPercentageValue / Integer.valueOf(stats.firstScoreH2hIndicators.firstScoreGames) + "% " + stats.teamHome.name);
                        }
                    }
                }
            }
            // Odds fill by tag, tap handlers and visibility as on the other cards.
            if (stats != null && stats.markets != null && stats.markets.length > 0) {
                int i = 0;
                while (i < stats.markets[0].odds.length) {
                    if (stats.markets[0].odds[i].option.equals("%1%")) {
                        f.oneOddValueText.setText(stats.markets[0].odds[i].value);
                    } else if (stats.markets[0].odds[i].option.equals("%X%")) {
                        f.crossOddValueText.setText(stats.markets[0].odds[i].value);
                    } else if (stats.markets[0].odds[i].option.equals("%2%")) {
                        f.twoOddValueText.setText(stats.markets[0].odds[i].value);
                    }
                    i++;
                }
                f.oneOddValueText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.crossOddValueText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.twoOddValueText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.oneOddNumberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.crossOddNumberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.twoOddNumberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHighlightClick(stats.markets);
                    }
                });
                f.oneOddLayout.setVisibility(View.VISIBLE);
                f.crossOddLayout.setVisibility(View.VISIBLE);
                f.twoOddLayout.setVisibility(View.VISIBLE);
            } else {
                // Hidden when there are no markets.
                f.oneOddLayout.setVisibility(View.GONE);
                f.crossOddLayout.setVisibility(View.GONE);
                f.twoOddLayout.setVisibility(View.GONE);
            }
            // Text colors set without guards, so textColor must be parseable.
            f.resultsPercentageText.setTextColor(Color.parseColor(this.colors.textColor));
            f.noDataText.setTextColor(Color.parseColor(this.colors.textColor));
            f.titleNoSpinnerText.setTextColor(Color.parseColor(this.colors.textColor));
            // The plain title gets the same string as titleText.
            f.titleNoSpinnerText.setText(context.getResources().getString(R.string.string_widget_stats_first_score_h2h));
            f.descriptionText.setTextColor(Color.parseColor(this.colors.textColor));
            // Card 4 never shows the spinner: the plain title is shown and the spinner title
            // hidden on every bind.
            f.spinnerLayout.setVisibility(View.GONE);
            f.titleNoSpinnerText.setVisibility(View.VISIBLE);
            f.titleText.setVisibility(View.GONE);
            // No-data depends only on homeFirstToScore; the percent text is hidden and both the
            // description and noDataText read "Data not Available".
            if (stats.firstScoreH2hIndicators.homeFirstToScore == null) {
                f.resultsPercentageText.setVisibility(View.GONE);
                f.descriptionText.setText("Data not Available");
                f.noDataText.setVisibility(View.VISIBLE);
                f.noDataText.setText("Data not Available");
            } else {
                // Data present: the percent text is shown and the no-data text hidden.
                f.resultsPercentageText.setVisibility(View.VISIBLE);
                f.noDataText.setVisibility(View.GONE);
            }


        }
    }

    // View types: 0 last results, 1 last goals, 2 h2h results, 3 h2h goals, 4 h2h first score
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any number outside 0 to 4; getItemViewType returns only those five.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0){
          // Inflated against the parent for its layout params but not attached; RecyclerView adds
          // the view itself.
          View  viewTeamResults = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_matches_result_layout,parent,false);
            viewHolder = new MatchStatsAdapter.LastResultsViewHolder(viewTeamResults);
        }
        if (viewType == 1){
            View  viewGoalsResults = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_matches_goals_layout,parent,false);
            viewHolder = new MatchStatsAdapter.LastGoalsViewHolder(viewGoalsResults);
        }
        if (viewType == 2){
            View  viewH2HResults = LayoutInflater.from(parent.getContext()).inflate(R.layout.h2h_results_layout,parent,false);
            viewHolder = new MatchStatsAdapter.H2hResultsViewHolder(viewH2HResults);
        }
        if (viewType == 3){
            View  viewH2HGoal = LayoutInflater.from(parent.getContext()).inflate(R.layout.h2h_goals_layout,parent,false);
            viewHolder = new MatchStatsAdapter.H2hGoalsViewHolder(viewH2HGoal);
        }
        // View type 4 also serves every type string not matched in getItemViewType.
        if (viewType == 4){
            View  viewH2HScore = LayoutInflater.from(parent.getContext()).inflate(R.layout.h2h_first_score_layout,parent,false);
            viewHolder = new MatchStatsAdapter.H2hFirstScoreViewHolder(viewH2HScore);
        }

        // Each holder class wraps the layout inflated for its number, and onBindViewHolder casts
        // back to that class.
        return viewHolder;
    }

    /**
     * Holds the views of last_matches_result_layout, looked up once so that binds do not search
     * the tree again. As a non-static inner class, each holder keeps a reference to the adapter.
     */
    public class LastResultsViewHolder extends RecyclerView.ViewHolder{

        /**
         * Outer layout, painted with backgroundColor at the start of every card 0 bind.
         */
        LinearLayout resultLayout;
        /**
         * Card body whose rounded drawable is tinted with cardColor.
         */
        LinearLayout resultCardLayout;
        ImageView homeLogo;
        TextView homeName;
        Spinner spinner;
        ImageView awayLogo;
        TextView awayName;
        TextView titleText;
        TextView winsText;
        /**
         * Each row has a count text per team and, per team, a pair of layouts that split one bar
         * by weight: a not-segment such as homeNotWinLayout and a filled segment such as
         * homeWinsLayout.
         */
        TextView homeWinText;
        /**
         * The two layouts of a pair must share one LinearLayout parent, since bind gives them
         * LinearLayout.LayoutParams.
         */
        LinearLayout homeNotWinLayout;
        LinearLayout homeWinsLayout;
        LinearLayout awayNotWinLayout;
        LinearLayout awayWinsLayout;
        TextView awayWinText;
        TextView drawsText;
        TextView homeDrawText;
        LinearLayout homeNotDrawLayout;
        LinearLayout homeDrawsLayout;
        LinearLayout awayNotDrawLayout;
        LinearLayout awayDrawsLayout;
        TextView awayDrawText;
        TextView lossesText;
        TextView homeLossText;
        LinearLayout homeNotLossLayout;
        LinearLayout homeLossesLayout;
        LinearLayout awayNotLossLayout;
        LinearLayout awayLossesLayout;
        TextView awayLossText;
        /**
         * Both separators are painted with backgroundColor.
         */
        View titleSeparator;
        View resultSeparator;
        /**
         * Provider logo of the first market; tapping it sends the whole markets array.
         */
        ImageView providerImage;
        /**
         * Number and value texts for the three outcomes, filled from odds tagged "%1%", "%X%" and
         * "%2%".
         */
        TextView oneOddNumberText;
        TextView oneOddValueText;
        TextView crossOddNumberText;
        TextView crossOddValueText;
        TextView twoOddNumberText;
        TextView twoOddValueText;
        /**
         * Odds boxes, hidden when there are no markets.
         */
        LinearLayout oneOddLayout;
        LinearLayout crossOddLayout;
        LinearLayout twoOddLayout;
        /**
         * Per-team layouts of each row, painted with backgroundColor and radius 20.
         */
        LinearLayout homeWinLayout;
        LinearLayout awayWinLayout;
        LinearLayout homeDrawLayout;
        LinearLayout awayDrawLayout;
        LinearLayout homeLossLayout;
        LinearLayout awayLossLayout;
        /**
         * Inner spinner box, tinted with primaryColor and shown on every bind.
         */
        LinearLayout spinnerLayout;
        /**
         * The three row layouts hidden together in the no-data state.
         */
        LinearLayout winsLayout;
        /**
         * Shows the fixed no-data text.
         */
        TextView noDataText;
        LinearLayout drawsLayout;
        LinearLayout lossesLayout;
        /**
         * Outer spinner container; it, not spinnerLayout, is what the no-data state hides.
         */
        LinearLayout spinnerContainerLayout;


        /**
         * Runs once per inflated view; binds then reuse these references.
         */
        public LastResultsViewHolder(@NonNull View itemView) {
            super(itemView);


            // Every id must exist in last_matches_result_layout; a missing id leaves its field
            // null and the bind throws when it styles that view.
            resultLayout = itemView.findViewById(R.id.last_matches_result_linear_layout);
            resultCardLayout =itemView.findViewById(R.id.last_matches_result_card_linear_layout);
            homeLogo = itemView.findViewById(R.id.home_team_logo);
            homeName = itemView.findViewById(R.id.home_team_name);
            spinner = itemView.findViewById(R.id.last_matches_result_layout_spinner);
            awayLogo = itemView.findViewById(R.id.away_team_logo);
            awayName = itemView.findViewById(R.id.away_team_name);
            titleText = itemView.findViewById(R.id.title_text_view);
            winsText = itemView.findViewById(R.id.wins_text_view);
            homeWinText = itemView.findViewById(R.id.home_team_win_text_view);
            homeNotWinLayout = itemView.findViewById(R.id.home_not_win_linear_layout);
            homeWinsLayout = itemView.findViewById(R.id.home_wins_linear_layout);
            awayNotWinLayout = itemView.findViewById(R.id.away_not_win_linear_layout);
            awayWinsLayout = itemView.findViewById(R.id.away_wins_linear_layout);
            awayWinText = itemView.findViewById(R.id.away_team_win_text_view);
            drawsText = itemView.findViewById(R.id.draws_text_view);
            homeDrawText = itemView.findViewById(R.id.home_team_draw_text_view);
            homeNotDrawLayout = itemView.findViewById(R.id.home_not_draw_linear_layout);
            homeDrawsLayout = itemView.findViewById(R.id.home_draws_linear_layout);
            awayNotDrawLayout = itemView.findViewById(R.id.away_not_draw_linear_layout);
            awayDrawsLayout = itemView.findViewById(R.id.away_draws_linear_layout);
            awayDrawText = itemView.findViewById(R.id.away_team_draw_text_view);
            lossesText = itemView.findViewById(R.id.losses_text_view);
            homeLossText = itemView.findViewById(R.id.home_team_loss_text_view);
            homeNotLossLayout = itemView.findViewById(R.id.home_not_loss_linear_layout);
            homeLossesLayout = itemView.findViewById(R.id.home_losses_linear_layout);
            awayNotLossLayout = itemView.findViewById(R.id.away_not_loss_linear_layout);
            awayLossesLayout = itemView.findViewById(R.id.away_losses_linear_layout);
            awayLossText = itemView.findViewById(R.id.away_team_loss_text_view);
            titleSeparator = itemView.findViewById(R.id.title_separator_view);
            resultSeparator = itemView.findViewById(R.id.result_separator_view);
            providerImage = itemView.findViewById(R.id.provider_image_view);
            oneOddNumberText = itemView.findViewById(R.id.one_odd_number_text_view);
            oneOddValueText = itemView.findViewById(R.id.one_odd_value_text_view);
            crossOddNumberText = itemView.findViewById(R.id.cross_odd_number_text_view);
            crossOddValueText = itemView.findViewById(R.id.cross_odd_value_text_view);
            twoOddNumberText = itemView.findViewById(R.id.two_odd_number_text_view);
            twoOddValueText = itemView.findViewById(R.id.two_odd_value_text_view);
            oneOddLayout = itemView.findViewById(R.id.one_odd_Linear_layout);
            crossOddLayout = itemView.findViewById(R.id.cross_odd_Linear_layout);
            twoOddLayout = itemView.findViewById(R.id.two_odd_Linear_layout);
            homeWinLayout = itemView.findViewById(R.id.home_win_linear_layout);
            awayWinLayout = itemView.findViewById(R.id.away_win_linear_layout);
            homeDrawLayout = itemView.findViewById(R.id.home_draw_linear_layout);
            awayDrawLayout = itemView.findViewById(R.id.away_draw_linear_layout);
            homeLossLayout = itemView.findViewById(R.id.home_loss_linear_layout);
            awayLossLayout = itemView.findViewById(R.id.away_loss_linear_layout);
            spinnerLayout = itemView.findViewById(R.id.spinner_linear_layout);
            winsLayout = itemView.findViewById(R.id.wins_linear_layout);
            noDataText = itemView.findViewById(R.id.no_data_text_view);
            drawsLayout = itemView.findViewById(R.id.draws_linear_layout);
            lossesLayout = itemView.findViewById(R.id.losses_linear_layout);
            spinnerContainerLayout = itemView.findViewById(R.id.spinner_layout);







        }
    }
    /**
     * Holds the views of last_matches_goals_layout, which both the goals and first-score types
     * use.
     */
    public class LastGoalsViewHolder extends RecyclerView.ViewHolder{
        /**
         * Results layout tinted with primaryColor; hidden with both result texts in the no-data
         * state.
         */
        LinearLayout resultsLayout;
        LinearLayout goalLayout;
        LinearLayout goalCardLayout;
        TextView titleText;
        Spinner spinner;
        View titleSeparator;
        /**
         * Team logos, named first and second rather than home and away; first is bound to teamHome
         * and second to teamAway.
         */
        ImageView firstTeamLogo;
        /**
         * Each team's bar is a win segment and a loss segment inside a graf track, sized by weight
         * at bind.
         */
        LinearLayout firstTeamWinLayout;
        LinearLayout firstTeamLossLayout;
        TextView firstTeamResultText;
        ImageView secondTeamLogo;
        LinearLayout secondTeamWinLayout;
        LinearLayout secondTeamLossLayout;
        TextView secondTeamResultText;
        View resultsSeparator;
        TextView descriptionText;
        View descriptionSeparator;
        ImageView providerImage;
        TextView oneOddNumberText;
        TextView oneOddValueText;
        TextView crossOddNumberText;
        TextView crossOddValueText;
        TextView twoOddNumberText;
        TextView twoOddValueText;
        /**
         * Tracks behind each team's segments, painted with backgroundColor and radius 20.
         */
        LinearLayout firstTeamGrafLayout;
        LinearLayout secondTeamGrafLayout;
        LinearLayout oneOddLayout;
        LinearLayout crossOddLayout;
        LinearLayout twoOddLayout;
        /**
         * Spinner box, shown for goals and hidden for first-score.
         */
        LinearLayout spinnerLayout;
        LinearLayout showSpinnerLayout;
        /**
         * Plain title used by first-score instead of the spinner title.
         */
        TextView titleNoSpinnerText;
        /**
         * Per-team no-data texts shown when the indicator objects are missing.
         */
        TextView firstNoDataText;
        TextView secondNoDataText;



        /**
         * Looks up every view of the goals layout once per inflated view.
         */
        public LastGoalsViewHolder(@NonNull View itemView){
            super(itemView);
            resultsLayout = itemView.findViewById(R.id.results_linear_layout);

            goalLayout = itemView.findViewById(R.id.last_matches_goal_layout);
            goalCardLayout = itemView.findViewById(R.id.last_matches_goal_card_linear_layout);
            titleText = itemView.findViewById(R.id.title_text_view);
            spinner = itemView.findViewById(R.id.last_matches_goals_layout_spinner);
            titleSeparator = itemView.findViewById(R.id.title_separator_view);
            firstTeamLogo = itemView.findViewById(R.id.first_team_logo_image_view);
            firstTeamWinLayout = itemView.findViewById(R.id.first_team_win_linear_layout);
            firstTeamLossLayout = itemView.findViewById(R.id.first_team_loss_linear_layout);
            firstTeamResultText = itemView.findViewById(R.id.first_team_result_text_view);
            secondTeamLogo = itemView.findViewById(R.id.second_team_logo_image_view);
            secondTeamWinLayout = itemView.findViewById(R.id.second_team_win_linear_layout);
            secondTeamLossLayout = itemView.findViewById(R.id.second_team_loss_linear_layout);
            secondTeamResultText = itemView.findViewById(R.id.second_team_result_text_view);
            resultsSeparator = itemView.findViewById(R.id.results_separator_view);
            descriptionText = itemView.findViewById(R.id.description_text_view);
            descriptionSeparator = itemView.findViewById(R.id.description_separator_view);
            providerImage = itemView.findViewById(R.id.provider_image_view);
            oneOddNumberText = itemView.findViewById(R.id.one_odd_number_text_view);
            oneOddValueText = itemView.findViewById(R.id.one_odd_value_text_view);
            crossOddNumberText = itemView.findViewById(R.id.cross_odd_number_text_view);
            crossOddValueText = itemView.findViewById(R.id.cross_odd_value_text_view);
            twoOddNumberText = itemView.findViewById(R.id.two_odd_number_text_view);
            twoOddValueText = itemView.findViewById(R.id.two_odd_value_text_view);
            firstTeamGrafLayout = itemView.findViewById(R.id.first_team_graf_linear_layout);
            secondTeamGrafLayout = itemView.findViewById(R.id.second_team_graf_linear_layout);
            oneOddLayout = itemView.findViewById(R.id.one_odd_Linear_layout);
            crossOddLayout = itemView.findViewById(R.id.cross_odd_Linear_layout);
            twoOddLayout = itemView.findViewById(R.id.two_odd_Linear_layout);
            spinnerLayout = itemView.findViewById(R.id.spinner_linear_layout);
            showSpinnerLayout = itemView.findViewById(R.id.show_spinner_linear_layout);
            titleNoSpinnerText = itemView.findViewById(R.id.title_no_spinner_text_view);
            // The id is spelled fisrt_no_data_text_view and must match the layout as written.
            firstNoDataText = itemView.findViewById(R.id.fisrt_no_data_text_view);
            secondNoDataText = itemView.findViewById(R.id.second_no_data_text_view);

        }
    }

    /**
     * Holds the views of h2h_results_layout, used for both head-to-head result types.
     */
    public class H2hResultsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bar area hidden with its separator when the wins value is missing.
         */
        LinearLayout graphLayout;
        /**
         * Outer layout painted with backgroundColor; it maps to h2h_results_linear_layout, while
         * resultsContainerLayout maps to results_linear_layout.
         */
        LinearLayout resultsLayout;
        LinearLayout resultsCardLayout;
        ImageView homeTeamImage;
        TextView homeTeamName;
        ImageView awayTeamImage;
        TextView awayTeamName;
        TextView titleText;
        View titleSeparator;
        TextView homeWinText;
        LinearLayout homeNotWinLayout;
        LinearLayout homeWinsLayout;
        LinearLayout awayWinsLayout;
        LinearLayout awayNotWinLayout;
        TextView awayWinText;
        View resultSeparator;
        TextView descriptionText;
        View descriptionSeparator;
        ImageView providerImage;
        TextView oneOddNumberText;
        TextView oneOddValueText;
        TextView crossOddNumberText;
        TextView crossOddValueText;
        TextView twoOddNumberText;
        TextView twoOddValueText;
        LinearLayout oneOddLayout;
        LinearLayout crossOddLayout;
        LinearLayout twoOddLayout;
        /**
         * Bound to results_linear_layout; bind does not style or hide it.
         */
        LinearLayout resultsContainerLayout;
        /**
         * Per-team tracks behind the wins bars, painted with backgroundColor.
         */
        LinearLayout homeWinLayout;
        LinearLayout awayWinLayout;


        /**
         * Looks up every view of the head-to-head results layout once per inflated view.
         */
        public H2hResultsViewHolder(@NonNull View itemView){
            super(itemView);
            graphLayout = itemView.findViewById(R.id.graph_linear_layout);

            resultsLayout = itemView.findViewById(R.id.h2h_results_linear_layout);
            resultsCardLayout = itemView.findViewById(R.id.h2h_results_card_linear_layout);
            homeTeamImage = itemView.findViewById(R.id.home_team_image_view);
            homeTeamName = itemView.findViewById(R.id.home_team_name_text_view);
            awayTeamImage = itemView.findViewById(R.id.away_team_image_view);
            awayTeamName = itemView.findViewById(R.id.away_team_name_text_view);
            titleText = itemView.findViewById(R.id.title_text_view);
            titleSeparator = itemView.findViewById(R.id.title_separator_view);
            homeWinText = itemView.findViewById(R.id.home_team_win_text_view);
            homeNotWinLayout = itemView.findViewById(R.id.home_not_win_linear_layout);
            homeWinsLayout = itemView.findViewById(R.id.home_wins_linear_layout);
            awayWinsLayout = itemView.findViewById(R.id.away_wins_linear_layout);
            awayNotWinLayout = itemView.findViewById(R.id.away_not_win_linear_layout);
            awayWinText = itemView.findViewById(R.id.away_team_win_text_view);
            resultSeparator = itemView.findViewById(R.id.result_separator_view);
            descriptionText = itemView.findViewById(R.id.description_text_view);
            descriptionSeparator = itemView.findViewById(R.id.description_separator_view);
            providerImage = itemView.findViewById(R.id.provider_image_view);
            oneOddNumberText = itemView.findViewById(R.id.one_odd_number_text_view);
            oneOddValueText = itemView.findViewById(R.id.one_odd_value_text_view);
            crossOddNumberText = itemView.findViewById(R.id.cross_odd_number_text_view);
            crossOddValueText = itemView.findViewById(R.id.cross_odd_value_text_view);
            twoOddNumberText = itemView.findViewById(R.id.two_odd_number_text_view);
            twoOddValueText = itemView.findViewById(R.id.two_odd_value_text_view);
            oneOddLayout = itemView.findViewById(R.id.one_odd_Linear_layout);
            crossOddLayout = itemView.findViewById(R.id.cross_odd_Linear_layout);
            twoOddLayout = itemView.findViewById(R.id.two_odd_Linear_layout);
            resultsContainerLayout = itemView.findViewById(R.id.results_linear_layout);
            homeWinLayout = itemView.findViewById(R.id.home_win_linear_layout);
            awayWinLayout = itemView.findViewById(R.id.away_win_linear_layout);

        }

    }

    /**
     * Holds the views of h2h_goals_layout.
     */
    public class H2hGoalsViewHolder extends RecyclerView.ViewHolder{

        /**
         * Outer layout painted with backgroundColor on every bind.
         */
        LinearLayout goalsLayout;
        LinearLayout goalsCardLayout;
        TextView titleText;
        Spinner spinner;
        View titleSeparator;
        ImageView homeTeamImage;
        TextView homeTeamName;
        ImageView awayTeamImage;
        TextView awayTeamName;
        /**
         * Labels naming the over and under sides, e.g. "+1.5" and "-1.5".
         */
        TextView homePercentageText;
        /**
         * Two segments of the single over and under bar; home gets the remainder and away gets the
         * over share.
         */
        LinearLayout homeResultLayout;
        LinearLayout awayResultLayout;
        TextView awayPercentageText;
        /**
         * Shows over/total(percent%).
         */
        TextView resultsPercentageText;
        View resultsSeparator;
        TextView descriptionText;
        View descriptionSeparator;
        ImageView providerImage;
        TextView oneOddNumberText;
        TextView oneOddValueText;
        TextView crossOddNumberText;
        TextView crossOddValueText;
        TextView twoOddNumberText;
        TextView twoOddValueText;
        /**
         * Percentage row hidden in the no-data state.
         */
        LinearLayout percentageLayout;
        LinearLayout oneOddLayout;
        LinearLayout crossOddLayout;
        LinearLayout twoOddLayout;
        /**
         * Spinner box tinted with primaryColor; hidden in the no-data state.
         */
        LinearLayout spinnerLayout;
        TextView titleNoSpinnerText;
        LinearLayout resultsLayout;


        /**
         * Looks up every view of the head-to-head goals layout once per inflated view.
         */
        public H2hGoalsViewHolder(@NonNull View itemView){
            super(itemView);

            goalsLayout = itemView.findViewById(R.id.h2h_goals_linear_layout);
            goalsCardLayout = itemView.findViewById(R.id.h2h_goals_card_linear_layout);
            titleText = itemView.findViewById(R.id.title_text_view);
            // Reuses the spinner id of the goals layout; findViewById searches only this item
            // view, so the same id in two layouts does not clash.
            spinner = itemView.findViewById(R.id.last_matches_goals_layout_spinner);
            titleSeparator = itemView.findViewById(R.id.title_separator_view);
            homeTeamImage = itemView.findViewById(R.id.home_team_image_view);
            homeTeamName = itemView.findViewById(R.id.home_team_name_text_view);
            awayTeamImage = itemView.findViewById(R.id.away_team_image_view);
            awayTeamName = itemView.findViewById(R.id.away_team_name_text_view);
            homePercentageText = itemView.findViewById(R.id.home_percentage_text_view);
            homeResultLayout = itemView.findViewById(R.id.home_result_linear_layout);
            awayResultLayout = itemView.findViewById(R.id.away_result_linear_layout);
            awayPercentageText = itemView.findViewById(R.id.away_percentage_text_view);
            resultsPercentageText = itemView.findViewById(R.id.results_percentage_text_view);
            resultsSeparator = itemView.findViewById(R.id.results_separator_view);
            descriptionText = itemView.findViewById(R.id.description_text_view);
            descriptionSeparator = itemView.findViewById(R.id.description_separator_view);
            providerImage = itemView.findViewById(R.id.provider_image_view);
            oneOddNumberText = itemView.findViewById(R.id.one_odd_number_text_view);
            oneOddValueText = itemView.findViewById(R.id.one_odd_value_text_view);
            crossOddNumberText = itemView.findViewById(R.id.cross_odd_number_text_view);
            crossOddValueText = itemView.findViewById(R.id.cross_odd_value_text_view);
            twoOddNumberText = itemView.findViewById(R.id.two_odd_number_text_view);
            twoOddValueText = itemView.findViewById(R.id.two_odd_value_text_view);
            percentageLayout = itemView.findViewById(R.id.percentage_linear_layout);
            oneOddLayout = itemView.findViewById(R.id.one_odd_Linear_layout);
            crossOddLayout = itemView.findViewById(R.id.cross_odd_Linear_layout);
            twoOddLayout = itemView.findViewById(R.id.two_odd_Linear_layout);
            spinnerLayout = itemView.findViewById(R.id.spinner_linear_layout);
            titleNoSpinnerText = itemView.findViewById(R.id.title_no_spinner_text_view);
            resultsLayout = itemView.findViewById(R.id.results_linear_layout);

        }
    }

    /**
     * Holds the views of h2h_first_score_layout, the card used for view type 4.
     */
    public class H2hFirstScoreViewHolder extends RecyclerView.ViewHolder{
        /**
         * Header tinted with primaryColor and radius 10.
         */
        LinearLayout headerLayout;
        LinearLayout firstScoreLayout;
        LinearLayout firstScoreCardLayout;
        TextView titleText;
        Spinner spinner;
        View titleSeparator;
        ImageView homeTeamImage;
        /**
         * Segments of the first-to-score bar: home takes 1 minus the share, away the share.
         */
        LinearLayout homeResultLayout;
        LinearLayout awayResultLayout;
        ImageView awayTeamImage;
        /**
         * Shows the percent followed by the home team name.
         */
        TextView resultsPercentageText;
        View resultsSeparator;
        TextView descriptionText;
        View descriptionSeparator;
        ImageView providerImage;
        TextView oneOddNumberText;
        TextView oneOddValueText;
        TextView crossOddNumberText;
        TextView crossOddValueText;
        TextView twoOddNumberText;
        TextView twoOddValueText;
        LinearLayout oneOddLayout;
        LinearLayout crossOddLayout;
        LinearLayout twoOddLayout;
        /**
         * Bound but not referenced by the bind.
         */
        LinearLayout percentageLayout;
        LinearLayout spinnerLayout;
        TextView titleNoSpinnerText;
        /**
         * Shows "Data not Available" when homeFirstToScore is null.
         */
        TextView noDataText;
        LinearLayout resultsLayout;


        /**
         * Looks up every view of the first-score layout once per inflated view.
         */
        public H2hFirstScoreViewHolder( @NonNull View itemView){
            super(itemView);
            headerLayout = itemView.findViewById(R.id.header_linear_layout);

            // Ids spelled h2h_fisrt_score_... must match the layout as written.
            firstScoreLayout = itemView.findViewById(R.id.h2h_fisrt_score_linear_layout);
            firstScoreCardLayout = itemView.findViewById(R.id.h2h_fisrt_score_card_linear_layout);
            titleText = itemView.findViewById(R.id.title_text_view);
            // Reuses the goals spinner id; bind hides the spinner box and never reads this field.
            spinner = itemView.findViewById(R.id.last_matches_goals_layout_spinner);
            titleSeparator = itemView.findViewById(R.id.title_separator_view);
            homeTeamImage = itemView.findViewById(R.id.home_team_image_view);
            homeResultLayout = itemView.findViewById(R.id.home_result_linear_layout);
            awayResultLayout = itemView.findViewById(R.id.away_result_linear_layout);
            awayTeamImage = itemView.findViewById(R.id.away_team_image_view);
            resultsPercentageText = itemView.findViewById(R.id.results_percentage_text_view);
            resultsSeparator = itemView.findViewById(R.id.results_separator_view);
            descriptionText = itemView.findViewById(R.id.description_text_view);
            descriptionSeparator = itemView.findViewById(R.id.description_separator_view);
            providerImage = itemView.findViewById(R.id.provider_image_view);
            oneOddNumberText = itemView.findViewById(R.id.one_odd_number_text_view);
            oneOddValueText = itemView.findViewById(R.id.one_odd_value_text_view);
            crossOddNumberText = itemView.findViewById(R.id.cross_odd_number_text_view);
            crossOddValueText = itemView.findViewById(R.id.cross_odd_value_text_view);
            twoOddNumberText = itemView.findViewById(R.id.two_odd_number_text_view);
            twoOddValueText = itemView.findViewById(R.id.two_odd_value_text_view);
            oneOddLayout = itemView.findViewById(R.id.one_odd_Linear_layout);
            crossOddLayout = itemView.findViewById(R.id.cross_odd_Linear_layout);
            twoOddLayout = itemView.findViewById(R.id.two_odd_Linear_layout);
            percentageLayout = itemView.findViewById(R.id.percentage_linear_layout);
            spinnerLayout = itemView.findViewById(R.id.spinner_linear_layout);
            titleNoSpinnerText = itemView.findViewById(R.id.title_no_spinner_text_view);
            noDataText = itemView.findViewById(R.id.no_data_text_view);
            resultsLayout = itemView.findViewById(R.id.results_linear_layout);




        }
    }
}
