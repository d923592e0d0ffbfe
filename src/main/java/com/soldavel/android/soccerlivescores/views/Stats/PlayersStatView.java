/*
 * Shows one team's player statistics in up to two tables. The first list always fills the upper
 * table. A second, optional list fills the lower table, which is hidden when that list is null or
 * empty. setPlayers first scans the first list to find which stat columns have any data and hides
 * the other column headers. It then hands the same ColumnFlags to each row's bind, so a column's
 * header and its cells are shown or hidden together. Each TableRow keeps its PlayerRowHolder in
 * its plain tag and is reused across calls. A row click reads id and name tags from the row and
 * forwards them to the registered OnPlayerClickListener.
 */
package com.soldavel.android.soccerlivescores.views.Stats;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.network.PositionHelper;
import com.soldavel.android.soccerlivescores.views.FifaPositionMarkerView;
import com.soldavel.android.soccerlivescores.views.PlayerPictureLoader;

import lib.sports.live.scores.core.model.MatchStats;

import java.util.ArrayList;

public class PlayersStatView extends LinearLayout
{
    private Context context;
    private LayoutInflater inflater;
    private ScrollView scrollView;
    private TextView titleView;
    private TableLayout homeTable;
    private TextView awayTitleView;
    private TableLayout awayTable;
    private View ratingColumnView;
    private View goalsColumnView;
    private View assistsColumnView;
    private View minutesColumnView;
    private View shotsColumnView;
    private View passesColumnView;
    private View tacklesColumnView;
    private View foulsColumnView;
    private View cardsColumnView;

    /**
     * Stays null until setOnEventListener is called, and row clicks are ignored while it is null.
     * Every row holder reads this field when it is clicked, so setting it once also covers rows
     * created later.
     */
    private OnPlayerClickListener eventListener = null;

    /**
     * Only the constructor used for XML inflation is defined. initViews runs here, so every view
     * field is set before any public method can be called.
     */
    public PlayersStatView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Each flag is an OR over all players, so a column is shown if at least one player has a
     * non-null value for it. Every optional column is hidden when the list is empty. Example:
     * three players with goals null, 1 and null give hasGoals true, so the column shows and the
     * two null cells display "-".
     */
    private ColumnFlags updateColumnVisibility(ArrayList<MatchStats.Player> players)
    {
        ColumnFlags flags = new ColumnFlags();

        for (MatchStats.Player player : players)
        {
            flags.hasGoals |= (player.goals != null);
            flags.hasAssists |= (player.extraStats != null && player.extraStats.assists != null);
            flags.hasPenalties |= (player.extraStats != null && player.extraStats.penalty != null);

            MatchStats.Player.ExtraStats stats = player.extraStats;
            if (stats != null)
            {
                flags.hasRating |= (stats.rating != null);
                flags.hasYellowCards |= (player.extraStats.yellowCards != null);
                flags.hasRedCards |= (player.extraStats.redCards != null);
                flags.hasSaves |= (player.extraStats.saves != null);
                flags.hasTackles |= (player.extraStats.tackles != null);
                flags.hasSubstitutions |= (player.extraStats.substitutions != null);
            }
        }

        // Each header here is switched by one flag. bind uses the same flag set for the row cells,
        // so header and cell visibility both come from this one scan.
        ratingColumnView.setVisibility(flags.hasRating ? VISIBLE : GONE);
        minutesColumnView.setVisibility(flags.hasYellowCards ? VISIBLE : GONE);
        goalsColumnView.setVisibility(flags.hasGoals ? VISIBLE : GONE);
        assistsColumnView.setVisibility(flags.hasAssists ? VISIBLE : GONE);
        shotsColumnView.setVisibility(flags.hasRedCards ? VISIBLE : GONE);
        passesColumnView.setVisibility(flags.hasSaves ? VISIBLE : GONE);
        tacklesColumnView.setVisibility(flags.hasTackles ? VISIBLE : GONE);
        foulsColumnView.setVisibility(flags.hasSubstitutions ? VISIBLE : GONE);
        cardsColumnView.setVisibility(flags.hasPenalties ? VISIBLE : GONE);

        return flags;
    }

    /**
     * Inflating with this view as root attaches the layout's children directly to this
     * LinearLayout, so the findViewById calls below must come after it. The inflater kept here is
     * later used by PlayerRowHolder to create rows.
     */
    private void initViews(Context context)
    {
        inflate(context, 2131558795, this);

        this.context = context;
        this.inflater = LayoutInflater.from(context);

        scrollView = findViewById(2131363296);
        titleView = findViewById(2131363702);
        homeTable = findViewById(2131363703);
        awayTitleView = findViewById(2131363704);
        awayTable = findViewById(2131363705);

        ratingColumnView = findViewById(2131362995);
        minutesColumnView = findViewById(2131362584);
        goalsColumnView = findViewById(2131364178);
        assistsColumnView = findViewById(2131363390);
        shotsColumnView = findViewById(2131363180);
        passesColumnView = findViewById(2131361989);
        tacklesColumnView = findViewById(2131363548);
        foulsColumnView = findViewById(2131363557);
        cardsColumnView = findViewById(2131362670);
    }

    /**
     * Reuses rows by position. The child at each index is rebound, a new row is created only when
     * the table has fewer children, and surplus children are removed from the end. Example: a
     * table with 5 rows given 3 players rebinds rows 0 to 2, then removes row 4 and then row 3.
     * Given 7 players it rebinds all 5 and appends 2. The cast in the else branch requires that
     * every child of the table was added here with its holder as the tag.
     */
    private void fillTable(TableLayout table, ArrayList<MatchStats.Player> players, ColumnFlags flags)
    {
        int rowIndex = 0;
        for (MatchStats.Player player : players)
        {
            View rowView = table.getChildAt(rowIndex);
            PlayerRowHolder holder;
            if (rowView == null)
            {
                holder = new PlayerRowHolder(context, table);
                // The holder goes in the view's plain tag. The player id and name use keyed tags
                // set in bind, so neither overwrites the other.
                holder.row.setTag(holder);
                table.addView(holder.row);
            }
            else
            {
                holder = (PlayerRowHolder) table.getChildAt(rowIndex).getTag();
            }

            holder.bind(player, flags);

            rowIndex++;
        }

        // Trims rows left over from an earlier, longer list. With an empty list, every row is
        // removed.
        while (table.getChildCount() > players.size())
        {
            table.removeViewAt(table.getChildCount() - 1);
        }
    }

    /**
     * StatsPanel passes a team's played list and its substitutes-played list. Both titles are the
     * team name followed by a resource string in parentheses. The lower title and table are shown
     * only when the second list is non-null and non-empty.
     */
    public void setPlayers(String teamName, ArrayList<MatchStats.Player> home, ArrayList<MatchStats.Player> away)
    {
        // Computed from the first list only and reused for the second table, so both tables show
        // the same set of columns. A stat present only in the second list keeps its column hidden.
        ColumnFlags flags = updateColumnVisibility(home);

        titleView.setText(teamName + " (" + context.getString(2131756381) + ")");
        fillTable(homeTable, home, flags);

        if (away != null && !away.isEmpty())
        {
            awayTitleView.setText(teamName + " (" + context.getString(2131756387) + ")");
            fillTable(awayTable, away, flags);

            awayTitleView.setVisibility(VISIBLE);
            awayTable.setVisibility(VISIBLE);
        }
        else
        {
            awayTitleView.setVisibility(GONE);
            awayTable.setVisibility(GONE);
        }
    }

    /**
     * Returned so StatsPanel can record the scroll container of the section it is showing.
     */
    public ScrollView getScrollView()
    {
        return scrollView;
    }

    public void setOnEventListener(OnPlayerClickListener listener)
    {
        this.eventListener = listener;
    }

    /**
     * Holds one flag per optional column. All start false, so a column stays hidden unless some
     * player has that value.
     */
    private class ColumnFlags
    {
        boolean hasRating = false;
        boolean hasGoals = false;
        boolean hasAssists = false;
        boolean hasYellowCards = false;
        boolean hasRedCards = false;
        boolean hasSaves = false;
        boolean hasTackles = false;
        boolean hasSubstitutions = false;
        boolean hasPenalties = false;
    }

    /**
     * Wraps one inflated TableRow and its child views. A holder is created once per row and
     * rebound with different players as fillTable reuses rows.
     */
    private class PlayerRowHolder
    {
        private Context context;
        private TableRow row;
        private ImageView photo;
        private TextView nameView;
        private FifaPositionMarkerView positionMarker;
        private TextView detailsView;
        private TextView ratingView;
        private TextView goalsView;
        private TextView assistsView;
        private TextView minutesView;
        private TextView cardsView;
        private TextView passesView;
        private TextView tacklesView;
        private TextView savesView;
        private TextView penaltiesView;

        PlayerRowHolder(Context context, TableLayout parent)
        {
            this.context = context;
            // Inflated with the table as parent but not attached, so the TableLayout's layout
            // params apply and fillTable adds the row itself.
            this.row = (TableRow) inflater.inflate(2131558604, parent, false);
            this.photo = row.findViewById(2131363275);
            this.nameView = row.findViewById(2131363280);
            this.positionMarker = row.findViewById(2131363312);
            this.detailsView = row.findViewById(2131363768);

            this.ratingView = row.findViewById(2131362996);
            this.goalsView = row.findViewById(2131362585);
            this.assistsView = row.findViewById(2131364182);
            this.cardsView = row.findViewById(2131363394);
            this.passesView = row.findViewById(2131363184);
            this.tacklesView = row.findViewById(2131361990);
            this.savesView = row.findViewById(2131363552);
            this.minutesView = row.findViewById(2131363558);
            this.penaltiesView = row.findViewById(2131362683);

            // The id and name are read from keyed tags at click time instead of being captured
            // here. This way a reused row reports the player it was bound to most recently.
            row.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (eventListener != null)
                    {
                        String playerId = (String)v.getTag(2131363282);
                        String playerName = (String)v.getTag(2131363280);
                        eventListener.onPlayerSelected(playerId, playerName);
                    }
                }
            });
        }

        /**
         * A hidden column makes the view gone. A shown column displays the player's value, or "-"
         * when this player lacks it. Example: 3 gives "3", and null gives "-".
         */
        private void setOptionalStat(boolean required, TextView view, Integer value)
        {
            if (required)
            {
                view.setText(value == null ? "-" : String.valueOf(value));
                view.setVisibility(VISIBLE);
            }
            else
            {
                view.setVisibility(GONE);
            }
        }

        /**
         * Fills every cell of the row from one player, and the flags decide which stat cells are
         * visible. The id and name tags are written last, and they are what a later click reports.
         */
        public void bind(MatchStats.Player player, ColumnFlags flags)
        {
            // A missing position becomes the empty string, which is passed to PositionHelper for
            // both the marker colour and the detail text.
            String position = (player.position != null) ? player.position.type : "";

            PlayerPictureLoader.loadPlayerPicture(context, player.id, 2131231062, this.photo);
            this.nameView.setText(player.name);
            this.positionMarker.setColor(PositionHelper.getPositionColor(position));

            String details;
            // When substitution is null, minuteIn must be non-null because isEmpty is called on
            // it. Players with neither a substitution nor a minuteIn value get only their position
            // text.
            if (player.substitution == null && player.minuteIn.isEmpty())
            {
                details = PositionHelper.getPositionText(context, position, player.positionDetail);

                this.detailsView.setText(details);
            }
            else
            {
                // The substitution minute takes priority when both are present. Example: minute
                // "67" with position text P gives the string "  67', P", with two leading spaces.
                String minute = (player.substitution != null) ? player.substitution.minute : player.minuteIn;
                details = "  " + minute + "', " + PositionHelper.getPositionText(context, position, player.positionDetail);

                Spannable spannable = new SpannableStringBuilder(details);
                // Colour and marker icon are chosen by whether a substitution object exists.
                // Without one, minuteColor and the first drawable are used; with one,
                // eventMinuteColor and the second drawable are used.
                int color = (player.substitution == null ?
                             com.soldavel.android.soccerlivescores.theme.ThemeColors.minuteColor :
                             com.soldavel.android.soccerlivescores.theme.ThemeColors.eventMinuteColor);
                int marker = (player.substitution == null ? 2131231142 : 2131231143);
                // the leading space is replaced by the icon, the minute and its apostrophe are coloured
                spannable.setSpan(new ForegroundColorSpan(color), 2, minute.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // For minute "67", the colour span above runs from index 2 to 5, end exclusive,
                // covering "67'". This image span covers index 0, and index 1 stays a space
                // between the icon and the minute.
                spannable.setSpan(new ImageSpan(context, marker, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                this.detailsView.setText(spannable, TextView.BufferType.SPANNABLE);
            }

            // Each stat cell is paired with one ColumnFlags field and one player value. A null
            // extraStats yields null, which shows as "-" when the column is visible.
            setOptionalStat(flags.hasGoals, this.assistsView, player.goals);
            setOptionalStat(flags.hasAssists, this.cardsView, (player.extraStats == null ? null : player.extraStats.assists));
            setOptionalStat(flags.hasPenalties, this.penaltiesView, (player.extraStats == null ? null : player.extraStats.penalty));

            MatchStats.Player.ExtraStats stats = player.extraStats;
            setOptionalStat(flags.hasRating, this.ratingView, (stats == null ? null : stats.rating));
            setOptionalStat(flags.hasYellowCards, this.goalsView, (stats == null ? null : stats.yellowCards));
            setOptionalStat(flags.hasRedCards, this.passesView, (stats == null ? null : stats.redCards));
            setOptionalStat(flags.hasSaves, this.tacklesView, (stats == null ? null : stats.saves));
            setOptionalStat(flags.hasTackles, this.savesView, (stats == null ? null : stats.tackles));
            setOptionalStat(flags.hasSubstitutions, this.minutesView, (stats == null ? null : stats.substitutions));

            // These keyed tags take resource ids as keys and sit alongside the holder stored in
            // the plain tag.
            row.setTag(2131363282, player.id);
            row.setTag(2131363280, player.name);
        }
    }

    /**
     * StatsPanel implements this and forwards the id and name to its own listener.
     */
    public interface OnPlayerClickListener
    {
        void onPlayerSelected(String playerId, String playerName);
    }
}
