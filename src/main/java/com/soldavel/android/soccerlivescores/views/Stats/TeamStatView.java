/*
 * Shows a side-by-side comparison of two teams' match statistics in a scroll view. Each StatRow
 * pairs a home value, an away value and a StatisticBarView, and hides itself when either value is
 * missing. Rows are grouped into three StatSections, and a section's header is visible only while
 * at least one of its rows is visible. bind stores both stat objects, sets every row and then
 * updates the section headers. That order matters because a section reads its rows' current
 * visibility. getShareText turns the stored stats into plain text, one line per statistic that
 * both teams have.
 */
package com.soldavel.android.soccerlivescores.views.Stats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.views.bar.StatisticBarView;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.MatchStats;

import java.util.ArrayList;

public class TeamStatView extends ScrollView
{
    private Context context;
    private StatRow possessionRow;
    private StatRow shotsRow;
    private StatRow shotsOnTargetRow;
    private StatRow cornersRow;
    private StatRow foulsRow;
    private StatRow offsidesRow;
    private StatRow passesRow;
    private StatRow passAccuracyRow;
    private StatRow crossesRow;
    private StatRow tacklesRow;
    private StatRow interceptionsRow;
    private StatRow clearancesRow;
    private StatRow savesRow;
    private StatRow dribblesRow;
    private StatRow aerialDuelsRow;
    private StatRow throwInsRow;
    private StatRow freeKicksRow;
    private StatRow penaltiesRow;
    private StatRow cardsRow;
    private StatRow yellowCardsRow;
    private StatRow redCardsRow;

    /**
     * Filled once in initViews. bind walks it after all rows are set.
     */
    private ArrayList<StatSection> sections = new ArrayList<>();

    /**
     * Null until bind runs, and getShareText returns an empty string while either is null.
     */
    private MatchStats.TeamStats homeStats = null;
    private MatchStats.TeamStats awayStats = null;

    public TeamStatView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates the layout as children of this ScrollView and then wraps its views. Each StatRow
     * takes the ids of the home value, away value, row container and bar, in that order. Each
     * section takes its header id.
     */
    private void initViews(Context context)
    {
        inflate(context, 2131558855, this);

        this.context = context;

        StatSection section = new StatSection(2131363713, this);
        // The possession row alone is built with the percentage flag, so its values get a % suffix.
        section.addRow(possessionRow = new StatRow(2131362677, 2131362669, 2131362682, 2131362681, this, true));
        section.addRow(shotsRow = new StatRow(2131362041, 2131362040, 2131362043, 2131362042, this, false));
        section.addRow(shotsOnTargetRow = new StatRow(2131363736, 2131363735, 2131363740, 2131363739, this, false));
        section.addRow(cornersRow = new StatRow(2131363963, 2131363962, 2131363965, 2131363964, this, false));
        section.addRow(foulsRow = new StatRow(2131362658, 2131362657, 2131362660, 2131362659, this, false));
        section.addRow(offsidesRow = new StatRow(2131363859, 2131363858, 2131363861, 2131363860, this, false));
        sections.add(section);

        section = new StatSection(2131363714, this);
        section.addRow(passesRow = new StatRow(2131363950, 2131363949, 2131363952, 2131363951, this, false));
        section.addRow(passAccuracyRow = new StatRow(2131363549, 2131363547, 2131363551, 2131363550, this, false));
        section.addRow(crossesRow = new StatRow(2131363544, 2131363543, 2131363546, 2131363545, this, false));
        section.addRow(tacklesRow = new StatRow(2131363554, 2131363553, 2131363556, 2131363555, this, false));
        section.addRow(interceptionsRow = new StatRow(2131361993, 2131361992, 2131361995, 2131361994, this, false));
        section.addRow(clearancesRow = new StatRow(2131362265, 2131362264, 2131362267, 2131362266, this, false));
        section.addRow(savesRow = new StatRow(2131362229, 2131362228, 2131362231, 2131362230, this, false));
        section.addRow(dribblesRow = new StatRow(2131362237, 2131362236, 2131362239, 2131362238, this, false));
        section.addRow(aerialDuelsRow = new StatRow(2131362633, 2131362632, 2131362635, 2131362634, this, false));
        section.addRow(throwInsRow = new StatRow(2131362253, 2131362252, 2131362255, 2131362254, this, false));
        section.addRow(freeKicksRow = new StatRow(2131362058, 2131362057, 2131362060, 2131362059, this, false));
        section.addRow(penaltiesRow = new StatRow(2131363181, 2131363179, 2131363183, 2131363182, this, false));
        sections.add(section);

        section = new StatSection(2131363712, this);
        section.addRow(cardsRow = new StatRow(2131362586, 2131362583, 2131362588, 2131362587, this, false));
        section.addRow(yellowCardsRow = new StatRow(2131364179, 2131364177, 2131364181, 2131364180, this, false));
        section.addRow(redCardsRow = new StatRow(2131363391, 2131363389, 2131363393, 2131363392, this, false));
        sections.add(section);
    }

    /**
     * Returns the view itself, since this class is already the scrolling container. StatsPanel
     * stores it the same way it stores a player table's scroll view.
     */
    public ScrollView getScrollView()
    {
        return this;
    }

    /**
     * Both stat objects must be non-null because every field is read from them, and StatsPanel
     * calls this only when both exist. A null event hides the possession row; the other rows
     * depend only on their two values.
     */
    public void bind(Event event, MatchStats.TeamStats home, MatchStats.TeamStats away)
    {
        this.homeStats = home;
        this.awayStats = away;

        if (event == null)
        {
            possessionRow.setValues(null, null);
        }
        else
        {
            possessionRow.setValues(home.possession, away.possession);
        }

        shotsRow.setValues(home.shots, away.shots);
        shotsOnTargetRow.setValues(home.shotsOnGoal, away.shotsOnGoal);
        cornersRow.setValues(home.corners, away.corners);
        foulsRow.setValues(home.fouls, away.fouls);
        offsidesRow.setValues(home.offsides, away.offsides);
        passesRow.setValues(home.passes, away.passes);
        passAccuracyRow.setValues(home.passAccuracy, away.passAccuracy);
        crossesRow.setValues(home.cross, away.cross);
        tacklesRow.setValues(home.tackles, away.tackles);
        interceptionsRow.setValues(home.interceptions, away.interceptions);
        clearancesRow.setValues(home.clearances, away.clearances);
        savesRow.setValues(home.saves, away.saves);
        dribblesRow.setValues(home.dribbles, away.dribbles);
        aerialDuelsRow.setValues(home.aerialDuels, away.aerialDuels);
        throwInsRow.setValues(home.throwIn, away.throwIn);
        freeKicksRow.setValues(home.freeKicks, away.freeKicks);
        penaltiesRow.setValues(home.penalties, away.penalties);
        cardsRow.setValues(home.cards, away.cards);
        yellowCardsRow.setValues(home.yellowCards, away.yellowCards);
        redCardsRow.setValues(home.redCards, away.redCards);

        // Runs after all setValues calls, because each section decides from the row visibility
        // those calls have just set.
        for (StatSection section : sections)
        {
            section.updateVisibility();
        }
    }

    /**
     * Adds a line only when both values exist, in the form label | home | away. Example: shots 12
     * and 7 give the label, then " | 12 | 7" and a newline.
     */
    private void appendStat(StringBuilder builder, int resId, Integer homeValue, Integer awayValue)
    {
        if (homeValue != null && awayValue != null)
        {
            builder.append(context.getString(resId));
            builder.append(" | ");
            builder.append(homeValue);
            builder.append(" | ");
            builder.append(awayValue);
            builder.append("\n");
        }
    }

    /**
     * Built from the objects that bind stored. Possession is not included, and a stat missing for
     * either team is skipped. If no stat has both values, the result is empty.
     */
    public String getShareText()
    {
        if (homeStats == null || awayStats == null)
        {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        appendStat(builder, 2131755741, homeStats.shots, awayStats.shots);
        appendStat(builder, 2131756394, homeStats.shotsOnGoal, awayStats.shotsOnGoal);
        appendStat(builder, 2131756432, homeStats.corners, awayStats.corners);
        appendStat(builder, 2131756028, homeStats.fouls, awayStats.fouls);
        appendStat(builder, 2131756415, homeStats.offsides, awayStats.offsides);

        appendStat(builder, 2131756359, homeStats.passes, awayStats.passes);
        appendStat(builder, 2131756361, homeStats.passAccuracy, awayStats.passAccuracy);
        appendStat(builder, 2131756360, homeStats.cross, awayStats.cross);
        appendStat(builder, 2131756363, homeStats.tackles, awayStats.tackles);
        appendStat(builder, 2131755712, homeStats.interceptions, awayStats.interceptions);
        appendStat(builder, 2131755916, homeStats.clearances, awayStats.clearances);
        appendStat(builder, 2131755795, homeStats.saves, awayStats.saves);
        appendStat(builder, 2131755796, homeStats.dribbles, awayStats.dribbles);
        appendStat(builder, 2131756009, homeStats.aerialDuels, awayStats.aerialDuels);
        appendStat(builder, 2131755907, homeStats.throwIn, awayStats.throwIn);
        appendStat(builder, 2131756315, homeStats.freeKicks, awayStats.freeKicks);
        appendStat(builder, 2131756190, homeStats.penalties, awayStats.penalties);

        appendStat(builder, 2131756003, homeStats.cards, awayStats.cards);
        appendStat(builder, 2131756515, homeStats.yellowCards, awayStats.yellowCards);
        appendStat(builder, 2131756288, homeStats.redCards, awayStats.redCards);

        return builder.toString();
    }

    /**
     * The header for a group of rows; it holds no statistic of its own.
     */
    private static class StatSection
    {
        private TextView headerView;
        private ArrayList<StatRow> rows = new ArrayList<>();

        StatSection(int headerViewId, View rootView)
        {
            this.headerView = rootView.findViewById(headerViewId);
        }

        public void addRow(StatRow row)
        {
            this.rows.add(row);
        }

        /**
         * Shows the header as soon as one row has data, and hides it only when every row is gone.
         * A section with no rows is hidden.
         */
        void updateVisibility()
        {
            for (StatRow row : rows)
            {
                if (row.hasData())
                {
                    headerView.setVisibility(VISIBLE);
                    return;
                }
            }

            headerView.setVisibility(GONE);
        }
    }

    /**
     * One statistic line. Its views are looked up once and reused on every bind.
     */
    private static class StatRow
    {
        private boolean isPercentage = false;

        private TextView homeValueView;
        private TextView awayValueView;
        private StatisticBarView statBar;
        private View rowView;

        StatRow(int homeResId, int awayResId, int rowResId, int barResId, View rootView, boolean percentage)
        {
            this.isPercentage = percentage;

            rowView = rootView.findViewById(rowResId);
            homeValueView = rootView.findViewById(homeResId);
            awayValueView = rootView.findViewById(awayResId);
            statBar = rootView.findViewById(barResId);
        }

        /**
         * Reads the row view's visibility instead of stored numbers, so it reflects the last
         * setValues call. Before any call, it reports the visibility set by the layout.
         */
        public boolean hasData()
        {
            return rowView.getVisibility() == View.VISIBLE;
        }

        /**
         * The row is shown only when both values are non-null; one missing value hides the row and
         * its bar. With the percentage flag, 55 and 45 become "55%" and "45%", while other rows
         * show the plain number. The bar always receives the raw integers.
         */
        public void setValues(Integer home, Integer away)
        {
            if (home != null && away != null)
            {
                String homeValue = String.valueOf(home);
                String awayValue = String.valueOf(away);

                if (isPercentage)
                {
                    homeValue = String.format("%s%%", homeValue);
                    awayValue = String.format("%s%%", awayValue);
                }

                homeValueView.setText(homeValue);
                awayValueView.setText(awayValue);

                statBar.setValues(home, away);
                statBar.setVisibility(VISIBLE);

                rowView.setVisibility(VISIBLE);
            }
            else
            {
                statBar.setVisibility(GONE);
                rowView.setVisibility(GONE);
            }
        }
    }
}
