/*
 * Binds a list of standings tables into RecyclerView cards, each showing the first five entries of
 * one table with rank, logo, name, points, movement arrow and a favorite star. The hosting screen
 * supplies the list and a StandingsListener, and the adapter reports taps on teams, tables, stars
 * and share back through that listener. While allLoaded is false, binding the middle position
 * calls onLoadMore; markAllLoaded ends that, and addItems appends further pages to the same list.
 * Favorite state lives in favoriteIds, which binds and star taps add to and star taps remove from,
 * and every bind reads it to choose each star's image. Colors come from the shared ThemeColors
 * instance and go through Color.parseColor.
 */
package com.example.gomakit.odds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.R;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.AppInitializer;
import com.example.gomakit.helpers.ImageLoader;
import com.example.gomakit.helpers.ShareBuilder;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.Standings;
import com.example.gomakit.model.StandingEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Each position maps to one Standings in items and every position uses the same card layout, so
 * there is a single view type.
 */
public class StandingsAdapter extends RecyclerView.Adapter<StandingsAdapter.StandingsViewHolder> implements Serializable{

    /**
     * The caller's own list, stored without copying, so addItems and the country fill-in during
     * binding change objects the caller also holds. getItemCount and every bind read it without a
     * null guard, so it must not be null.
     */
    private ArrayList <Standings> items;
    /**
     * Boxed flag that starts false; while it stays false, binding the middle position calls
     * onLoadMore. Only markAllLoaded changes it, and nothing in this class sets it back to false.
     */
    private Boolean allLoaded = false;
    private Context context;
    /**
     * Shared theme singleton taken in the constructor. Its color strings go through
     * Color.parseColor, so each must be in a format that method accepts, or binding throws
     * IllegalArgumentException.
     */
    private ThemeColors colors;
    /**
     * Receives every user action and every load request. The handlers call it without a null
     * check, so a listener must be supplied.
     */
    private StandingsListener listener;
    /**
     * Holds team ids compared with equals. Ids are added whenever a bound entry has favorite != 0
     * and whenever a star is switched on, so the same id can be held more than once. The star
     * handlers remove every matching copy.
     */
    private ArrayList <String> favoriteIds;

    /**
     * Callbacks to the hosting screen. onTeamClicked gets the tapped row's entry. onFavoriteAdded
     * and onFavoriteRemoved fire once per star tap, before favoriteIds changes. onTableClicked
     * fires from both the title and the see-full-table link. onShareRequested carries a
     * ShareBuilder made for the card's standings. onLoadMore fires from binding, not from a tap.
     */
    public interface StandingsListener {
        void onTeamClicked(StandingEntry standingEntry);
        void onFavoriteAdded(StandingEntry standingEntry);
        void onFavoriteRemoved(StandingEntry standingEntry);
        void onTableClicked(Standings standings);
        void onShareRequested(Standings standings, ShareBuilder shareBuilder);
        void onLoadMore();
    }

    /**
     * Holds the card's views, looked up once when the layout is inflated so recycled cards skip
     * the lookups. The card has five fixed rows, and row N uses the fields named with N: star,
     * rank, logo, name, arrow, points, divider and team layout.
     */
    public class StandingsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout, cardLayout, sourceLayout;
        TextView titleText, seasonText, pointsLabel, rankOne, nameOne, pointsOne,
                rankTwo, nameTwo, pointsTwo, rankThree, nameThree, pointsThree, rankFour,
                nameFour, pointsFour, rankFive, nameFive, pointsFive, seeFullTable;
        ImageView teamLogo, starOne, logoOne, arrowOne, starTwo, logoTwo, arrowTwo, starThree, logoThree,
                arrowThree, starFour, logoFour, arrowFour, starFive, logoFive, arrowFive, shareButton;
        /**
         * Divider views between the rows; binding tints all five with the theme's divider color.
         */
        View rowOne, rowTwo, rowThree, rowFour, rowFive;
        /**
         * Clickable containers, one per row; their click handlers report that row's entry to the
         * listener.
         */
        LinearLayout teamOneLayout, teamTwoLayout, teamThreeLayout, teamFourLayout, teamFiveLayout;
        TextView headerText;

        /**
         * Every id looked up here must exist in standings_layout, because findViewById returns
         * null for a missing id and binding would then throw on first use of that field.
         */
        public StandingsViewHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.standings_linear_layout);
            cardLayout = itemView.findViewById(R.id.standings_card_linear_layout);
            sourceLayout = itemView.findViewById(R.id.source_linear_layout);
            teamLogo = itemView.findViewById(R.id.team_logo_image_view);
            titleText = itemView.findViewById(R.id.title_text_view);
            headerText = itemView.findViewById(R.id.title_text_view);
            shareButton = itemView.findViewById(R.id.share_image_view);
            seasonText = itemView.findViewById(R.id.season_text_view);
            pointsLabel = itemView.findViewById(R.id.points_name_text_view);

            // Row one's views, looked up in the same order as the four rows below.
            starOne = itemView.findViewById(R.id.star_one_image_view);
            rankOne = itemView.findViewById(R.id.one_text_view);
            logoOne = itemView.findViewById(R.id.logo_one_image_view);
            nameOne = itemView.findViewById(R.id.name_one_text_view);
            arrowOne = itemView.findViewById(R.id.arrow_one_image_view);
            pointsOne = itemView.findViewById(R.id.points_one_text_view);
            rowOne = itemView.findViewById(R.id.one_view);

            starTwo = itemView.findViewById(R.id.star_two_image_view);
            rankTwo = itemView.findViewById(R.id.two_text_view);
            logoTwo = itemView.findViewById(R.id.logo_two_image_view);
            nameTwo = itemView.findViewById(R.id.name_two_text_view);
            arrowTwo = itemView.findViewById(R.id.arrow_two_image_view);
            pointsTwo = itemView.findViewById(R.id.points_two_text_view);
            rowTwo = itemView.findViewById(R.id.two_view);

            starThree = itemView.findViewById(R.id.star_three_image_view);
            rankThree = itemView.findViewById(R.id.three_text_view);
            logoThree = itemView.findViewById(R.id.logo_three_image_view);
            nameThree = itemView.findViewById(R.id.name_text_view);
            arrowThree = itemView.findViewById(R.id.arrow_three_image_view);
            pointsThree = itemView.findViewById(R.id.points_text_view);
            rowThree = itemView.findViewById(R.id.three_view);

            starFour = itemView.findViewById(R.id.star_four_image_view);
            rankFour = itemView.findViewById(R.id.four_text_view);
            logoFour = itemView.findViewById(R.id.logo_four_image_view);
            nameFour = itemView.findViewById(R.id.name_four_text_view);
            arrowFour = itemView.findViewById(R.id.arrow_four_image_view);
            pointsFour = itemView.findViewById(R.id.points_four_text_view);
            rowFour = itemView.findViewById(R.id.four_view);

            starFive = itemView.findViewById(R.id.star_five_image_view);
            rankFive = itemView.findViewById(R.id.five_text_view);
            logoFive = itemView.findViewById(R.id.logo_five_image_view);
            nameFive = itemView.findViewById(R.id.name_five_text_view);
            arrowFive = itemView.findViewById(R.id.arrow_five_image_view);
            pointsFive = itemView.findViewById(R.id.points_five_text_view);
            rowFive = itemView.findViewById(R.id.five_view);

            // Link under the rows that opens the whole table through onTableClicked.
            seeFullTable = itemView.findViewById(R.id.see_full_table_text_view);

            teamOneLayout = itemView.findViewById(R.id.team_one_linear_layout);
            teamTwoLayout = itemView.findViewById(R.id.team_two_linear_layout);
            teamThreeLayout = itemView.findViewById(R.id.team_three_linear_layout);
            teamFourLayout = itemView.findViewById(R.id.team_four_linear_layout);
            teamFiveLayout = itemView.findViewById(R.id.team_five_linear_layout);
        }
    }

    /**
     * Keeps references to the context, the caller's standings list and the listener, and starts
     * with no favorite ids. Favorites are learned from the entries' flags as cards get bound.
     */
    public StandingsAdapter(Context context, ArrayList<Standings> standings, StandingsListener listener) {

        this.context = context;
        this.colors = ThemeColors.getInstance();
        this.listener = listener;
        AppConfig.getInstance();
        this.items = standings;
        AppInitializer.getInstance();
        // Starts empty for each adapter, so stars reflect only what binds and taps add during this
        // adapter's life.
        favoriteIds = new ArrayList<>();
    }

    /**
     * Inflates one card per holder with attachToRoot false, because RecyclerView attaches the view
     * itself. viewType is ignored since every position uses the same layout.
     */
    @NonNull
    @Override
    public StandingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.standings_layout, parent, false);
        return new StandingsViewHolder(view);
    }

    /**
     * Fills the card for items.get(position) in a fixed order: load-more check, theme colors,
     * flag, star reset, the five rows, star marking from favoriteIds, country fill-in, then click
     * handlers. The handlers capture position and call items.get(position) only when tapped, so
     * they see the list as it is at tap time. Rows past the end of entries are blanked and their
     * logo, star, rank and arrow made INVISIBLE, which keeps their space in the row.
     */
    @Override
    public void onBindViewHolder(@NonNull final StandingsViewHolder holder, final int position) {

        // Ask for the next page once the middle of the list is bound
        if(position == items.size() / 2 && allLoaded == false) {
            // With 10 items this fires when position 5 is bound; with 11 items it is also position
            // 5, because of integer division. After addItems grows the list to 20 the trigger
            // moves to position 10. It fires again each time that same position is rebound, until
            // markAllLoaded is called.
            listener.onLoadMore();
        }

        // Paints the whole item with the theme background; the inner card gets the gradient below.
        holder.rootLayout.setBackgroundColor(Color.parseColor(this.colors.backgroundColor));

        if (this.colors != null) {

            // Builds a new left-to-right gradient on each bind from the theme's start and end
            // colors, with a corner radius of 20, which GradientDrawable takes in pixels, and sets
            // it as the card background.
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(this.colors.getGradientStartColor()), Color.parseColor(this.colors.getGradientEndColor())});
            gd.setCornerRadius(20f);
            holder.cardLayout.setBackgroundDrawable(gd);

            // The title shows the table's name in the main text color; the season line uses the
            // secondary color.
            holder.titleText.setTextColor(Color.parseColor(this.colors.textColor));
            holder.seasonText.setTextColor(Color.parseColor(this.colors.secondaryTextColor));
            holder.titleText.setText(items.get(position).name);
            // The points column header is a fixed literal, while the see-full-table label comes
            // from string resources.
            holder.pointsLabel.setText("Pts");
            holder.pointsLabel.setTextColor(Color.parseColor(this.colors.accentColor));
            holder.seeFullTable.setTextColor(Color.parseColor(this.colors.accentColor));
            holder.seeFullTable.setText(context.getResources().getString(R.string.string_see_full_table));
            // All five dividers get the same divider color.
            holder.rowOne.setBackgroundColor(Color.parseColor(this.colors.dividerColor));
            holder.rowTwo.setBackgroundColor(Color.parseColor(this.colors.dividerColor));
            holder.rowThree.setBackgroundColor(Color.parseColor(this.colors.dividerColor));
            holder.rowFour.setBackgroundColor(Color.parseColor(this.colors.dividerColor));
            holder.rowFive.setBackgroundColor(Color.parseColor(this.colors.dividerColor));
        }

        // The flag loads only when the whole chain down to the country is non-null. The country
        // goes through String.valueOf and is lower-cased, so "ES" is passed as "es". When the
        // chain breaks, this method does not touch teamLogo, so a recycled holder keeps whatever
        // image it had before.
        if(items != null && items.get(position) != null && items.get(position).externalCompetition != null && items.get(position).externalCompetition.country != null) {
            ImageLoader.loadFlag(this.context, String.valueOf(items.get(position).externalCompetition.country).toLowerCase(), R.drawable.flag_placeholder, holder.teamLogo);
        }

        // Every star is reset to empty on each bind because holders are recycled; the favoriteIds
        // loop further down fills the matching ones. Without this reset a card could show stars
        // from a table bound into the same holder earlier.
        holder.starOne.setImageDrawable(this.context.getResources().getDrawable(R.drawable.star_not_full));
        holder.starTwo.setImageDrawable(this.context.getResources().getDrawable(R.drawable.star_not_full));
        holder.starThree.setImageDrawable(this.context.getResources().getDrawable(R.drawable.star_not_full));
        holder.starFour.setImageDrawable(this.context.getResources().getDrawable(R.drawable.star_not_full));
        holder.starFive.setImageDrawable(this.context.getResources().getDrawable(R.drawable.star_not_full));

        // The five rows are filled only when the standings, its entries array and the theme are
        // all present. Otherwise the row views keep what an earlier bind left in them, apart from
        // the stars reset above.
        if(items != null && items.get(position) != null && items.get(position).entries != null && this.colors != null) {

            // The season label is taken from the first entry alone. If the array is empty or that
            // entry is null, the label keeps its previous text.
            if(items.get(position).entries != null && items.get(position).entries.length > 0 && items.get(position).entries[0] != null) {
                // The season follows the string resource, which ends in its separator.
                holder.seasonText.setText(this.context.getResources().getString(R.string.string_season) + items.get(position).entries[0].season);
            }

            // A row's logo, star and rank are shown only when its entry reaches a non-null
            // externalId. Otherwise all three become INVISIBLE, so a row with no team cannot be
            // starred. The id is passed to ImageLoader.loadTeamLogo as a string, with team_logo as
            // the placeholder.
            if(items.get(position).entries != null && items.get(position).entries.length > 0 && items.get(position).entries[0] != null && items.get(position).entries[0].team != null && items.get(position).entries[0].team.externalTeam != null && items.get(position).entries[0].team.externalTeam.externalId != null) {
                ImageLoader.loadTeamLogo(this.context, String.valueOf(items.get(position).entries[0].team.externalTeam.externalId), R.drawable.team_logo, holder.logoOne);
                holder.logoOne.setVisibility(View.VISIBLE);
                holder.starOne.setVisibility(View.VISIBLE);
                holder.rankOne.setVisibility(View.VISIBLE);
            } else {
                holder.logoOne.setVisibility(View.INVISIBLE);
                holder.starOne.setVisibility(View.INVISIBLE);
                holder.rankOne.setVisibility(View.INVISIBLE);
            }

            // Rank labels are fixed per row, 1 to 5, and are not read from the entry, so the card
            // shows the first five entries in array order.
            holder.rankOne.setText("1");
            holder.rankOne.setTextColor(Color.parseColor(this.colors.accentColor));

            // Name and points show only when the first entry has a teamName. Points go through
            // String.valueOf, so an int 42 shows as "42".
            if(items.get(position) != null && items.get(position).entries != null && items.get(position).entries.length > 0 && items.get(position).entries[0] != null && items.get(position).entries[0].teamName != null) {
                holder.nameOne.setText(items.get(position).entries[0].teamName);
                holder.pointsOne.setText(String.valueOf(items.get(position).entries[0].points));
            } else {
                // Both texts are cleared so a recycled holder does not show a team from the
                // previous card.
                holder.nameOne.setText("");
                holder.pointsOne.setText("");
            }

            holder.nameOne.setTextColor(Color.parseColor(this.colors.textColor));
            holder.pointsOne.setTextColor(Color.parseColor(this.colors.textColor));

            // Any non-zero favourite value puts the team's id into favoriteIds on every bind, so
            // rebinding the same card adds the id again. The star loop below relies on this to
            // mark the row.
            if(items.get(position).entries != null && items.get(position).entries.length > 0 && items.get(position).entries[0].favourite != 0) {
                favoriteIds.add(items.get(position).entries[0].team.externalTeam.externalId);
            }


            // A status of "up" shows the green up arrow, "down" shows the red down arrow, and any
            // other value hides the arrow. The check calls equals on status, so status must be
            // non-null for every row inside the array.
            if (items.get(position).entries != null && items.get(position).entries.length > 0 && items.get(position).entries[0].status.equals("up")) {
                holder.arrowOne.setImageDrawable(this.context.getResources().getDrawable(R.drawable.arrow_up_green));
                holder.arrowOne.setVisibility(View.VISIBLE);
            } else if(items.get(position).entries != null && items.get(position).entries.length > 0 && items.get(position).entries[0].status.equals("down")){
                holder.arrowOne.setImageDrawable(this.context.getResources().getDrawable(R.drawable.arrow_down_red));
                holder.arrowOne.setVisibility(View.VISIBLE);
            } else {
                holder.arrowOne.setVisibility(View.INVISIBLE);
            }


            // Rows two to five repeat row one's logo, star and rank rule for entries[1] through
            // entries[4], each one guarded by entries.length being greater than that index.
            if(items.get(position).entries != null && items.get(position).entries.length > 1 && items.get(position).entries[1] != null && items.get(position).entries[1].team != null && items.get(position).entries[1].team.externalTeam != null && items.get(position).entries[1].team.externalTeam.externalId != null) {
                ImageLoader.loadTeamLogo(this.context, String.valueOf(items.get(position).entries[1].team.externalTeam.externalId), R.drawable.team_logo, holder.logoTwo);
                holder.logoTwo.setVisibility(View.VISIBLE);
                holder.starTwo.setVisibility(View.VISIBLE);
                holder.rankTwo.setVisibility(View.VISIBLE);
            } else {
                holder.logoTwo.setVisibility(View.INVISIBLE);
                holder.starTwo.setVisibility(View.INVISIBLE);
                holder.rankTwo.setVisibility(View.INVISIBLE);
            }

            // The share icon is tinted with the accent color; PorterDuff SRC_IN keeps the icon's
            // shape and replaces only its color.
            holder.shareButton.setColorFilter(Color.parseColor(this.colors.accentColor), PorterDuff.Mode.SRC_IN);
            holder.rankTwo.setText("2");
            holder.rankTwo.setTextColor(Color.parseColor(this.colors.accentColor));

            // Rows two to five read name, points and the favourite flag whenever the array holds
            // that index, and clear both texts otherwise.
            if(items.get(position).entries != null && items.get(position).entries.length > 1) {

                holder.nameTwo.setText(items.get(position).entries[1].teamName);
                holder.pointsTwo.setText(String.valueOf(items.get(position).entries[1].points));

                // Like row one, a favourite entry adds its id on every bind, so ids collect as
                // duplicates across rebinds.
                if(items.get(position).entries[1].favourite != 0) {

                    favoriteIds.add(items.get(position).entries[1].team.externalTeam.externalId);
                }
            } else {
                holder.nameTwo.setText("");
                holder.pointsTwo.setText("");
            }

            holder.nameTwo.setTextColor(Color.parseColor(this.colors.textColor));
            holder.pointsTwo.setTextColor(Color.parseColor(this.colors.textColor));

            if(items.get(position).entries != null && items.get(position).entries.length > 1 && items.get(position).entries[1].status.equals("up")) {
                holder.arrowTwo.setImageDrawable(this.context.getResources().getDrawable(R.drawable.arrow_up_green));
                holder.arrowTwo.setVisibility(View.VISIBLE);
            } else if(items.get(position).entries != null && items.get(position).entries.length > 1 && items.get(position).entries[1].status.equals("down")){
                holder.arrowTwo.setImageDrawable(this.context.getResources().getDrawable(R.drawable.arrow_down_red));
                holder.arrowTwo.setVisibility(View.VISIBLE);
            } else {
                holder.arrowTwo.setVisibility(View.INVISIBLE);
            }

            // Row three's rule for entries[2]; with a three-entry table, rows four and five end up
            // blank with hidden logos.
            if(items.get(position).entries != null && items.get(position).entries.length > 2 && items.get(position).entries[2] != null && items.get(position).entries[2].team != null && items.get(position).entries[2].team.externalTeam != null && items.get(position).entries[2].team.externalTeam.externalId != null) {
                ImageLoader.loadTeamLogo(this.context, String.valueOf(items.get(position).entries[2].team.externalTeam.externalId), R.drawable.team_logo, holder.logoThree);
                holder.logoThree.setVisibility(View.VISIBLE);
                holder.starThree.setVisibility(View.VISIBLE);
                holder.rankThree.setVisibility(View.VISIBLE);
            } else {
                holder.logoThree.setVisibility(View.INVISIBLE);
                holder.starThree.setVisibility(View.INVISIBLE);
                holder.rankThree.setVisibility(View.INVISIBLE);
            }

            holder.rankThree.setText("3");
            holder.rankThree.setTextColor(Color.parseColor(this.colors.accentColor));

            // Name and points for the third entry, blanked when the table has two entries or
            // fewer.
            if(items.get(position).entries != null && items.get(position).entries.length > 2) {

                holder.nameThree.setText(items.get(position).entries[2].teamName);
                holder.pointsThree.setText(String.valueOf(items.get(position).entries[2].points));

                if(items.get(position).entries[2].favourite != 0) {

                    favoriteIds.add(items.get(position).entries[2].team.externalTeam.externalId);
                }
            } else {
                holder.nameThree.setText("");
                holder.pointsThree.setText("");
            }

            holder.nameThree.setTextColor(Color.parseColor(this.colors.textColor));
            holder.pointsThree.setTextColor(Color.parseColor(this.colors.textColor));

            if(items.get(position).entries != null && items.get(position).entries.length > 2 && items.get(position).entries[2].status.equals("up")) {
                holder.arrowThree.setImageDrawable(this.context.getResources().getDrawable(R.drawable.arrow_up_green));
                holder.arrowThree.setVisibility(View.VISIBLE);
            } else if(items.get(position).entries != null && items.get(position).entries.length > 2 && items.get(position).entries[2].status.equals("down")){
                holder.arrowThree.setImageDrawable(this.context.getResources().getDrawable(R.drawable.arrow_down_red));
                holder.arrowThree.setVisibility(View.VISIBLE);
            } else {
                holder.arrowThree.setVisibility(View.INVISIBLE);
            }

            // Row four's rule for entries[3].
            if(items.get(position).entries != null && items.get(position).entries.length > 3 && items.get(position).entries[3] != null && items.get(position).entries[3].team != null && items.get(position).entries[3].team.externalTeam != null && items.get(position).entries[3].team.externalTeam.externalId != null) {
                ImageLoader.loadTeamLogo(this.context, String.valueOf(items.get(position).entries[3].team.externalTeam.externalId), R.drawable.team_logo, holder.logoFour);
                holder.logoFour.setVisibility(View.VISIBLE);
                holder.starFour.setVisibility(View.VISIBLE);
                holder.rankFour.setVisibility(View.VISIBLE);
            } else {
                holder.logoFour.setVisibility(View.INVISIBLE);
                holder.starFour.setVisibility(View.INVISIBLE);
                holder.rankFour.setVisibility(View.INVISIBLE);
            }

            holder.rankFour.setText("4");
            holder.rankFour.setTextColor(Color.parseColor(this.colors.accentColor));

            // Name and points for the fourth entry, blanked when the table has three entries or
            // fewer.
            if(items.get(position).entries != null && items.get(position).entries.length > 3) {

                holder.nameFour.setText(items.get(position).entries[3].teamName);
                holder.pointsFour.setText(String.valueOf(items.get(position).entries[3].points));

                if(items.get(position).entries[3].favourite != 0) {

                    favoriteIds.add(items.get(position).entries[3].team.externalTeam.externalId);
                }
            } else {
                holder.nameFour.setText("");
                holder.pointsFour.setText("");
            }

            holder.nameFour.setTextColor(Color.parseColor(this.colors.textColor));
            holder.pointsFour.setTextColor(Color.parseColor(this.colors.textColor));

            if(items.get(position).entries != null && items.get(position).entries.length > 3 && items.get(position).entries[3].status.equals("up")) {
                holder.arrowFour.setImageDrawable(this.context.getResources().getDrawable(R.drawable.arrow_up_green));
                holder.arrowFour.setVisibility(View.VISIBLE);
            } else if(items.get(position).entries != null && items.get(position).entries.length > 3 && items.get(position).entries[3].status.equals("down")){
                holder.arrowFour.setImageDrawable(this.context.getResources().getDrawable(R.drawable.arrow_down_red));
                holder.arrowFour.setVisibility(View.VISIBLE);
            } else {
                holder.arrowFour.setVisibility(View.INVISIBLE);
            }

            // Row five's rule for entries[4], the last entry the card shows; entries past index 4
            // are never displayed on the card.
            if(items.get(position).entries != null && items.get(position).entries.length > 4 && items.get(position).entries[4] != null && items.get(position).entries[4].team != null && items.get(position).entries[4].team.externalTeam != null && items.get(position).entries[4].team.externalTeam.externalId != null) {
                ImageLoader.loadTeamLogo(this.context, String.valueOf(items.get(position).entries[4].team.externalTeam.externalId), R.drawable.team_logo, holder.logoFive);
                holder.logoFive.setVisibility(View.VISIBLE);
                holder.starFive.setVisibility(View.VISIBLE);
                holder.rankFive.setVisibility(View.VISIBLE);
            } else {
                holder.logoFive.setVisibility(View.INVISIBLE);
                holder.starFive.setVisibility(View.INVISIBLE);
                holder.rankFive.setVisibility(View.INVISIBLE);
            }

            holder.rankFive.setText("5");
            holder.rankFive.setTextColor(Color.parseColor(this.colors.accentColor));

            // Name and points for the fifth entry, blanked when the table has four entries or
            // fewer.
            if(items.get(position).entries != null && items.get(position).entries.length > 4) {

                holder.nameFive.setText(items.get(position).entries[4].teamName);
                holder.pointsFive.setText(String.valueOf(items.get(position).entries[4].points));

                if(items.get(position).entries[4].favourite != 0) {

                    favoriteIds.add(items.get(position).entries[4].team.externalTeam.externalId);
                }
            } else {
                holder.nameFive.setText("");
                holder.pointsFive.setText("");
            }

            holder.nameFive.setTextColor(Color.parseColor(this.colors.textColor));
            holder.pointsFive.setTextColor(Color.parseColor(this.colors.textColor));

            if(items.get(position).entries != null && items.get(position).entries.length > 4 && items.get(position).entries[4].status.equals("up")) {
                holder.arrowFive.setImageDrawable(this.context.getResources().getDrawable(R.drawable.arrow_up_green));
                holder.arrowFive.setVisibility(View.VISIBLE);
            } else if(items.get(position).entries != null && items.get(position).entries.length > 4 && items.get(position).entries[4].status.equals("down")){
                holder.arrowFive.setImageDrawable(this.context.getResources().getDrawable(R.drawable.arrow_down_red));
                holder.arrowFive.setVisibility(View.VISIBLE);
            } else {
                holder.arrowFive.setVisibility(View.INVISIBLE);
            }
        }

        // Marks a row's star full when any held id equals that row's team id. Example: favoriteIds
        // ["12", "40"] with rows whose ids are "40", "7" and "12" fills stars one and three. Ids
        // added by other cards stay in the list too, so a team starred on one card also shows full
        // here if it appears in this card's first five rows.
        for(int i = 0; i < favoriteIds.size(); i++) {
            if(items.get(position).entries != null && items.get(position).entries.length > 0 && favoriteIds.get(i).equals(items.get(position).entries[0].team.externalTeam.externalId)) {
                holder.starOne.setImageDrawable(this.context.getResources().getDrawable(R.drawable.star_full));
            }

            if(items.get(position).entries != null && items.get(position).entries.length > 1 && favoriteIds.get(i).equals(items.get(position).entries[1].team.externalTeam.externalId)) {
                holder.starTwo.setImageDrawable(this.context.getResources().getDrawable(R.drawable.star_full));
            }

            if(items.get(position).entries != null && items.get(position).entries.length > 2 && favoriteIds.get(i).equals(items.get(position).entries[2].team.externalTeam.externalId)) {
                holder.starThree.setImageDrawable(this.context.getResources().getDrawable(R.drawable.star_full));
            }

            if(items.get(position).entries != null && items.get(position).entries.length > 3 && favoriteIds.get(i).equals(items.get(position).entries[3].team.externalTeam.externalId)) {
                holder.starFour.setImageDrawable(this.context.getResources().getDrawable(R.drawable.star_full));
            }

            if(items.get(position).entries != null && items.get(position).entries.length > 4 && favoriteIds.get(i).equals(items.get(position).entries[4].team.externalTeam.externalId)) {
                holder.starFive.setImageDrawable(this.context.getResources().getDrawable(R.drawable.star_full));
            }
        }

        // Teams without their own country code take the one of the standings
        if(items.get(position).entries != null && items.get(position).entries.length > 0 && items.get(position).entries[0].team.externalTeam.country == null) {
            // This writes into the shared model objects, so the filled country travels with the
            // entry later passed to onTeamClicked. The five checks are separate if statements, so
            // every row with a null country gets filled, not just the first; entries past index 4
            // are left as they are.
            items.get(position).entries[0].team.externalTeam.country = items.get(position).externalCompetition.country;
        } if(items.get(position).entries != null && items.get(position).entries.length > 1 && items.get(position).entries[1].team.externalTeam.country == null) {
            items.get(position).entries[1].team.externalTeam.country = items.get(position).externalCompetition.country;
        } if(items.get(position).entries != null && items.get(position).entries.length > 2 && items.get(position).entries[2].team.externalTeam.country == null) {
            items.get(position).entries[2].team.externalTeam.country = items.get(position).externalCompetition.country;
        } if(items.get(position).entries != null && items.get(position).entries.length > 3 && items.get(position).entries[3].team.externalTeam.country == null) {
            items.get(position).entries[3].team.externalTeam.country = items.get(position).externalCompetition.country;
        } if(items.get(position).entries != null && items.get(position).entries.length > 4 && items.get(position).entries[4].team.externalTeam.country == null) {
            items.get(position).entries[4].team.externalTeam.country = items.get(position).externalCompetition.country;
        }

        // The link and the title further down both call onTableClicked with this card's standings.
        holder.seeFullTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTableClicked(items.get(position));
            }
        });

        // Each row container reports its entry only when the array holds that index, so taps on
        // blank rows do nothing.
        holder.teamOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).entries != null && items.get(position).entries.length > 0) {
                    listener.onTeamClicked(items.get(position).entries[0]);
                }
            }
        });

        holder.teamTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).entries != null && items.get(position).entries.length > 1) {
                    listener.onTeamClicked(items.get(position).entries[1]);
                }
            }
        });

        holder.teamThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).entries != null && items.get(position).entries.length > 2) {
                    listener.onTeamClicked(items.get(position).entries[2]);
                }
            }
        });

        holder.teamFourLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).entries != null && items.get(position).entries.length > 3) {
                    listener.onTeamClicked(items.get(position).entries[3]);
                }
            }
        });

        holder.teamFiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).entries != null && items.get(position).entries.length > 4) {
                    listener.onTeamClicked(items.get(position).entries[4]);
                }
            }
        });

        // Toggles row one's favorite. If the team's id is held, onFavoriteRemoved fires, the star
        // empties, every copy of the id is removed and the entry's favourite flag is set to 0, so
        // the next bind does not add the id back. Otherwise onFavoriteAdded fires, the star fills
        // and the id is added once; in that case the entry's favourite flag is left unchanged.
        holder.starOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(favoriteIds != null && favoriteIds.size() > 0) {
                    Boolean isAlreadyInArray = false;

                    // Example: favoriteIds ["7", "3", "7"] and row id "7". At i = 0 the ids match
                    // and removeAll leaves ["3"]. The loop then stops at i = 1 because the size is
                    // now 1, so onFavoriteRemoved fires only once per tap.
                    for(int i = 0; i < favoriteIds.size(); i++) {
                        if (items.get(position).entries != null && items.get(position).entries.length > 0 && favoriteIds.get(i).equals(items.get(position).entries[0].team.externalTeam.externalId)) {
                            listener.onFavoriteRemoved(items.get(position).entries[0]);
                            holder.starOne.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
                            favoriteIds.removeAll(Collections.singleton(items.get(position).entries[0].team.externalTeam.externalId));
                            items.get(position).entries[0].favourite = 0;
                            isAlreadyInArray = true;
                        }
                    }

                    // Reached when no held id equals this row's id. If the row lies beyond the
                    // array, the length check below skips the whole add.
                    if(isAlreadyInArray == false) {
                        if (items.get(position).entries != null && items.get(position).entries.length > 0) {
                            listener.onFavoriteAdded(items.get(position).entries[0]);
                            holder.starOne.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                            favoriteIds.add(items.get(position).entries[0].team.externalTeam.externalId);
                        }
                    }
                } else {
                    // With an empty list there is nothing to remove, so a tap always adds.
                    if(items.get(position).entries != null && items.get(position).entries.length > 0) {
                        listener.onFavoriteAdded(items.get(position).entries[0]);
                        holder.starOne.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                        favoriteIds.add(items.get(position).entries[0].team.externalTeam.externalId);
                    }
                }
            }
        });

        // Same toggle as row one, for entries[1]. Because favoriteIds is shared by every card,
        // another visible card that lists the same team keeps its old star image until it is
        // rebound.
        holder.starTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(favoriteIds != null && favoriteIds.size() > 0) {
                    Boolean isAlreadyInArray = false;

                    for(int i = 0; i < favoriteIds.size(); i++) {
                        if (items.get(position).entries != null && items.get(position).entries.length > 1 && favoriteIds.get(i).equals(items.get(position).entries[1].team.externalTeam.externalId)) {
                            listener.onFavoriteRemoved(items.get(position).entries[1]);
                            holder.starTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
                            favoriteIds.removeAll(Collections.singleton(items.get(position).entries[1].team.externalTeam.externalId));
                            items.get(position).entries[1].favourite = 0;
                            isAlreadyInArray = true;
                        }
                    }

                    if(isAlreadyInArray == false) {
                        if (items.get(position).entries != null && items.get(position).entries.length > 1) {
                            listener.onFavoriteAdded(items.get(position).entries[1]);
                            holder.starTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                            favoriteIds.add(items.get(position).entries[1].team.externalTeam.externalId);
                        }
                    }
                } else {
                    if(items.get(position).entries != null && items.get(position).entries.length > 1) {
                        listener.onFavoriteAdded(items.get(position).entries[1]);
                        holder.starTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                        favoriteIds.add(items.get(position).entries[1].team.externalTeam.externalId);
                    }
                }
            }
        });

        // Same toggle as row one, for entries[2].
        holder.starThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(favoriteIds != null && favoriteIds.size() > 0) {
                    Boolean isAlreadyInArray = false;

                    for(int i = 0; i < favoriteIds.size(); i++) {
                        if (items.get(position).entries != null && items.get(position).entries.length > 2 && favoriteIds.get(i).equals(items.get(position).entries[2].team.externalTeam.externalId)) {
                            listener.onFavoriteRemoved(items.get(position).entries[2]);
                            holder.starThree.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
                            favoriteIds.removeAll(Collections.singleton(items.get(position).entries[2].team.externalTeam.externalId));
                            items.get(position).entries[2].favourite = 0;
                            isAlreadyInArray = true;
                        }
                    }

                    if(isAlreadyInArray == false) {
                        if (items.get(position).entries != null && items.get(position).entries.length > 2) {
                            listener.onFavoriteAdded(items.get(position).entries[2]);
                            holder.starThree.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                            favoriteIds.add(items.get(position).entries[2].team.externalTeam.externalId);
                        }
                    }
                } else {
                    if(items.get(position).entries != null && items.get(position).entries.length > 2) {
                        listener.onFavoriteAdded(items.get(position).entries[2]);
                        holder.starThree.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                        favoriteIds.add(items.get(position).entries[2].team.externalTeam.externalId);
                    }
                }
            }
        });

        // Same toggle as row one, for entries[3].
        holder.starFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(favoriteIds != null && favoriteIds.size() > 0) {
                    Boolean isAlreadyInArray = false;

                    for(int i = 0; i < favoriteIds.size(); i++) {
                        if (items.get(position).entries != null && items.get(position).entries.length > 3 && favoriteIds.get(i).equals(items.get(position).entries[3].team.externalTeam.externalId)) {
                            listener.onFavoriteRemoved(items.get(position).entries[3]);
                            holder.starFour.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
                            favoriteIds.removeAll(Collections.singleton(items.get(position).entries[3].team.externalTeam.externalId));
                            items.get(position).entries[3].favourite = 0;
                            isAlreadyInArray = true;
                        }
                    }

                    if(isAlreadyInArray == false) {
                        if (items.get(position).entries != null && items.get(position).entries.length > 3) {
                            listener.onFavoriteAdded(items.get(position).entries[3]);
                            holder.starFour.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                            favoriteIds.add(items.get(position).entries[3].team.externalTeam.externalId);
                        }
                    }
                } else {
                    if(items.get(position).entries != null && items.get(position).entries.length > 3) {
                        listener.onFavoriteAdded(items.get(position).entries[3]);
                        holder.starFour.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                        favoriteIds.add(items.get(position).entries[3].team.externalTeam.externalId);
                    }
                }
            }
        });

        // Same toggle as row one, for entries[4], the last row the card shows.
        holder.starFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(favoriteIds != null && favoriteIds.size() > 0) {
                    Boolean isAlreadyInArray = false;

                    for(int i = 0; i < favoriteIds.size(); i++) {
                        if (items.get(position).entries != null && items.get(position).entries.length > 4 && favoriteIds.get(i).equals(items.get(position).entries[4].team.externalTeam.externalId)) {
                            listener.onFavoriteRemoved(items.get(position).entries[4]);
                            holder.starFive.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
                            favoriteIds.removeAll(Collections.singleton(items.get(position).entries[4].team.externalTeam.externalId));
                            items.get(position).entries[4].favourite = 0;
                            isAlreadyInArray = true;
                        }
                    }

                    if(isAlreadyInArray == false) {
                        if (items.get(position).entries != null && items.get(position).entries.length > 4) {
                            listener.onFavoriteAdded(items.get(position).entries[4]);
                            holder.starFive.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                            favoriteIds.add(items.get(position).entries[4].team.externalTeam.externalId);
                        }
                    }
                } else {
                    if(items.get(position).entries != null && items.get(position).entries.length > 4) {
                        listener.onFavoriteAdded(items.get(position).entries[4]);
                        holder.starFive.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                        favoriteIds.add(items.get(position).entries[4].team.externalTeam.externalId);
                    }
                }
            }
        });

        // Builds a ShareBuilder from the context and this card's standings, with null as its third
        // argument, and hands both to the listener, which decides what to do with them.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareBuilder shareBuilder = new ShareBuilder(context, items.get(position), null);
                listener.onShareRequested(items.get(position), shareBuilder);
            }
        });

        // Tapping the title does the same as the see-full-table link.
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTableClicked(items.get(position));
            }
        });
    }

    /**
     * Stops further onLoadMore calls from onBindViewHolder. Nothing here sets allLoaded back to
     * false, so call this once the source has no more pages.
     */
    public void markAllLoaded() {
        allLoaded = true;
    }

    /**
     * Appends the new standings after the current ones, in array order. The array must not be
     * null; an empty array adds nothing but still triggers a full rebind. Because items is the
     * caller's list, the caller sees the additions as well, and the load-more midpoint moves with
     * the new size.
     */
    public void addItems(Standings [] newItems) {
        for(int i = 0; i < newItems.length; i++) {
            items.add(newItems[i]);
        }

        // Rebinds every visible card, and each rebind of a card with favourite entries adds those
        // ids to favoriteIds again.
        notifyDataSetChanged();
    }

    /**
     * One card per Standings, so an empty list shows no cards, and then binding never calls
     * onLoadMore.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
