/*
 * Binds a RecyclerView list of top-scorer cards, each backed by a TopScorersBlock whose first five
 * Scorer entries fill five fixed rows with rank, photo, name, goal count and a star toggle.
 * onBindViewHolder styles every card from the ThemeColors instance, fills the rows and wires
 * clicks that report back through StandingsListener. It asks the listener for another page when
 * the middle item is bound, until markEndReached is called, and addItems appends that page.
 * Starred players are tracked in one adapter-wide list of external ids. Binding fills that list
 * from each scorer's favourite flag and the star clicks edit it, so a star's look depends on that
 * list rather than on the row alone.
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
import com.example.gomakit.model.Scorer;
import com.example.gomakit.model.TopScorersBlock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Adapter whose holders each render one TopScorersBlock; all callbacks go to the StandingsListener
 * given at construction, which must not be null because binding and clicks call it without a
 * check.
 */
public class StandingsAdapter2 extends RecyclerView.Adapter<StandingsAdapter2.StandingsViewHolder> implements Serializable {

    /**
     * Used for inflating rows, reading string and drawable resources and as the ImageLoader
     * context.
     */
    private Context context;
    /**
     * Kept as the caller's own list without copying, so addItems also grows the caller's list and
     * every position indexes straight into it.
     */
    private ArrayList<TopScorersBlock> items;
    private StandingsListener listener;
    private ThemeColors colors;
    /**
     * Shared by all cards, not kept per card, so a player starred in one card also shows a full
     * star in any other card listing the same external id. Binding appends an id each time a
     * favourite scorer is bound, so an id can appear several times; lookups use equals and removal
     * uses removeAll, so the copies do not change what is shown.
     */
    private ArrayList<String> starredIds;
    /**
     * While false, binding the middle position requests more data; it only ever becomes true,
     * through markEndReached.
     */
    private Boolean endReached = false;

    public StandingsAdapter2(final Context context, final ArrayList<TopScorersBlock> items, final StandingsListener listener) {
        this.context = context;
        // Colour strings are read from this object on every bind, so later changes to its fields
        // show up on the next binding.
        colors = ThemeColors.getInstance();
        this.listener = listener;
        AppConfig.getInstance();
        this.items = items;
        AppInitializer.getInstance();
        // Starts empty and is filled only by binding favourite scorers and by star clicks.
        starredIds = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull final StandingsViewHolder holder, final int position) {

        // Integer division picks the midpoint: with 10 items, 10/2 = 5, so binding position 5
        // calls onLoadMore; with 1 item, 1/2 = 0, so the very first bind does. It fires every time
        // that position is bound, and after addItems the midpoint moves, e.g. to position 10 once
        // there are 20 items.
        if(position == items.size()/2 && endReached == false){
            listener.onLoadMore();
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // theme colour used here must be a valid colour string such as "#RRGGBB".
        holder.standingsLayout.setBackgroundColor(Color.parseColor(colors.backgroundColor));

        if(colors != null){
            // Two-stop gradient running left to right from the start to the end colour;
            // setCornerRadius takes pixels, so the 20 rounds the card by 20 px whatever the screen
            // density.
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[] {Color.parseColor(colors.getGradientStartColor()), Color.parseColor(colors.getGradientEndColor())});
            gd.setCornerRadius(20.0f);
            holder.cardLayout.setBackgroundDrawable(gd);

            holder.titleText.setTextColor(Color.parseColor(colors.textColor));
            holder.titleText.setText(items.get(position).name);
            holder.pointsNameText.setText(context.getResources().getString(R.string.string_goals));
            holder.pointsNameText.setTextColor(Color.parseColor(colors.accentColor));
            holder.seeFullTableText.setTextColor(Color.parseColor(colors.accentColor));
            holder.seeFullTableText.setText(context.getResources().getString(R.string.string_see_full_table));

            // The five separator views under the rows all take the theme's separator colour.
            holder.rowOne.setBackgroundColor(Color.parseColor(colors.separatorColor));
            holder.rowTwo.setBackgroundColor(Color.parseColor(colors.separatorColor));
            holder.rowThree.setBackgroundColor(Color.parseColor(colors.separatorColor));
            holder.rowFour.setBackgroundColor(Color.parseColor(colors.separatorColor));
            holder.rowFive.setBackgroundColor(Color.parseColor(colors.separatorColor));

        }

        // The flag is loaded only when the block has a competition with a country, lowercased
        // first; otherwise teamLogo keeps whatever image a previous binding left in this reused
        // holder.
        if(items != null && items.get(position) != null && items.get(position).externalCompetition != null && items.get(position).externalCompetition.country != null){
            ImageLoader.loadFlag(context, String.valueOf(items.get(position).externalCompetition.country).toLowerCase(), R.drawable.flag_placeholder, holder.teamLogo);
        }

        // Holders are reused across positions, so every star is reset to empty first; without this
        // a full star from a previously bound card would remain until the loop below found a
        // match.
        holder.starOne.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
        holder.starTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
        holder.starThree.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
        holder.starFour.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
        holder.starFive.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));

        // The row filling below runs only when the block has a scorers array; with a null array
        // the rows keep the text and visibility of the previous binding of this holder.
        if(items != null && items.get(position) != null && items.get(position).scorers != null && colors != null){

            //player1
            if(items != null && items.get(position) != null && items.get(position).scorers != null && items.get(position).scorers.length > 0 && items.get(position).scorers[0] != null && items.get(position).scorers[0].player != null && items.get(position).scorers[0].player.externalPlayer != null && items.get(position).scorers[0].player.externalPlayer.externalId != null){
                // Reached only when scorer 0 has a non-null external id, which keys both the photo
                // and the star; otherwise the else branch hides photo, star and rank with
                // INVISIBLE, so the row keeps its space and the columns stay aligned.
                ImageLoader.loadPlayerImage(context, String.valueOf(items.get(position).scorers[0].player.externalPlayer.externalId), R.drawable.head_player_small, holder.logoOne);
                holder.logoOne.setVisibility(View.VISIBLE);
                holder.starOne.setVisibility(View.VISIBLE);
                holder.rankOne.setVisibility(View.VISIBLE);
            } else {
                holder.logoOne.setVisibility(View.INVISIBLE);
                holder.starOne.setVisibility(View.INVISIBLE);
                holder.rankOne.setVisibility(View.INVISIBLE);
            }
            // Rank labels are fixed by row position, not taken from the data, so row one always
            // reads 1.
            holder.rankOne.setText("1");
            holder.rankOne.setTextColor(Color.parseColor(colors.accentColor));

            // Name and goal count depend only on the array length, so they show even when the
            // branch above hid the photo and star because the id was missing.
            if(items.get(position).scorers != null && items.get(position).scorers.length > 0){
                holder.nameOne.setText(items.get(position).scorers[0].playerName);
                holder.pointsOne.setText(String.valueOf(items.get(position).scorers[0].goals));
                // A scorer flagged favourite (any non-zero value) with a usable id is recorded in
                // starredIds so the loop after the rows draws its star full; each rebind appends
                // the id again.
                if(items.get(position).scorers[0].favourite != 0 && scorerId(items.get(position).scorers[0]) != null){
                    starredIds.add(items.get(position).scorers[0].player.externalPlayer.externalId);
                }
            } else {
                holder.nameOne.setText("");
                holder.pointsOne.setText("");
            }
            holder.nameOne.setTextColor(Color.parseColor(colors.textColor));
            holder.pointsOne.setTextColor(Color.parseColor(colors.textColor));

            //player2
            if(items != null && items.get(position) != null && items.get(position).scorers != null && items.get(position).scorers.length > 1 && items.get(position).scorers[1] != null && items.get(position).scorers[1].player != null && items.get(position).scorers[1].player.externalPlayer != null && items.get(position).scorers[1].player.externalPlayer.externalId != null){
                // Rows two to five follow the first row's rules with indices 1 to 4 and length
                // checks of more than 1 to more than 4; a block with 3 scorers, for example, fills
                // rows one to three and leaves rows four and five with blank text and hidden
                // photo, star and rank.
                holder.logoTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadPlayerImage(context, String.valueOf(items.get(position).scorers[1].player.externalPlayer.externalId), R.drawable.head_player_small, holder.logoTwo);
                holder.starTwo.setVisibility(View.VISIBLE);
                holder.rankTwo.setVisibility(View.VISIBLE);
            } else {
                holder.logoTwo.setVisibility(View.INVISIBLE);
                holder.starTwo.setVisibility(View.INVISIBLE);
                holder.rankTwo.setVisibility(View.INVISIBLE);
            }
            holder.rankTwo.setText("2");
            holder.rankTwo.setTextColor(Color.parseColor(colors.accentColor));
            if(items.get(position).scorers != null && items.get(position).scorers.length > 1){
                holder.nameTwo.setText(items.get(position).scorers[1].playerName);
                holder.pointsTwo.setText(String.valueOf(items.get(position).scorers[1].goals));
                if(items.get(position).scorers[1].favourite != 0 && scorerId(items.get(position).scorers[1]) != null){
                    starredIds.add(items.get(position).scorers[1].player.externalPlayer.externalId);
                }
            } else {
                holder.nameTwo.setText("");
                holder.pointsTwo.setText("");
            }
            holder.nameTwo.setTextColor(Color.parseColor(colors.textColor));
            holder.pointsTwo.setTextColor(Color.parseColor(colors.textColor));

            //player3
            if(items != null && items.get(position) != null && items.get(position).scorers != null && items.get(position).scorers.length > 2 && items.get(position).scorers[2] != null && items.get(position).scorers[2].player != null && items.get(position).scorers[2].player.externalPlayer != null && items.get(position).scorers[2].player.externalPlayer.externalId != null){
                ImageLoader.loadPlayerImage(context, String.valueOf(items.get(position).scorers[2].player.externalPlayer.externalId), R.drawable.head_player_small, holder.logoThree);
                holder.logoThree.setVisibility(View.VISIBLE);
                holder.starThree.setVisibility(View.VISIBLE);
                holder.rankThree.setVisibility(View.VISIBLE);
            } else {
                holder.logoThree.setVisibility(View.INVISIBLE);
                holder.starThree.setVisibility(View.INVISIBLE);
                holder.rankThree.setVisibility(View.INVISIBLE);
            }
            holder.rankThree.setText("3");
            holder.rankThree.setTextColor(Color.parseColor(colors.accentColor));
            if(items.get(position).scorers != null && items.get(position).scorers.length > 2 ){
                holder.nameThree.setText(items.get(position).scorers[2].playerName);
                holder.pointsThree.setText(String.valueOf(items.get(position).scorers[2].goals));
                if(items.get(position).scorers[2].favourite != 0 && scorerId(items.get(position).scorers[2]) != null){
                    starredIds.add(items.get(position).scorers[2].player.externalPlayer.externalId);
                }
            } else {
                holder.nameThree.setText("");
                holder.pointsThree.setText("");
            }
            holder.nameThree.setTextColor(Color.parseColor(colors.textColor));
            holder.pointsThree.setTextColor(Color.parseColor(colors.textColor));

            //player4
            if(items != null && items.get(position) != null && items.get(position).scorers != null && items.get(position).scorers.length > 3 && items.get(position).scorers[3] != null && items.get(position).scorers[3].player != null && items.get(position).scorers[3].player.externalPlayer != null && items.get(position).scorers[3].player.externalPlayer.externalId != null){
                ImageLoader.loadPlayerImage(context, String.valueOf(items.get(position).scorers[3].player.externalPlayer.externalId), R.drawable.head_player_small, holder.logoFour);
                holder.logoFour.setVisibility(View.VISIBLE);
                holder.starFour.setVisibility(View.VISIBLE);
                holder.rankFour.setVisibility(View.VISIBLE);
            } else {
                holder.logoFour.setVisibility(View.INVISIBLE);
                holder.starFour.setVisibility(View.INVISIBLE);
                holder.rankFour.setVisibility(View.INVISIBLE);
            }
            holder.rankFour.setText("4");
            holder.rankFour.setTextColor(Color.parseColor(colors.accentColor));
            if(items.get(position).scorers != null && items.get(position).scorers.length > 3 ){
                holder.nameFour.setText(items.get(position).scorers[3].playerName);
                holder.pointsFour.setText(String.valueOf(items.get(position).scorers[3].goals));
                if(items.get(position).scorers[3].favourite != 0 && scorerId(items.get(position).scorers[3]) != null){
                    starredIds.add(items.get(position).scorers[3].player.externalPlayer.externalId);
                }
            } else {
                holder.nameFour.setText("");
                holder.pointsFour.setText("");
            }
            holder.nameFour.setTextColor(Color.parseColor(colors.textColor));
            holder.pointsFour.setTextColor(Color.parseColor(colors.textColor));

            //player5
            if(items != null && items.get(position) != null && items.get(position).scorers != null && items.get(position).scorers.length > 4 && items.get(position).scorers[4] != null && items.get(position).scorers[4].player != null && items.get(position).scorers[4].player.externalPlayer != null && items.get(position).scorers[4].player.externalPlayer.externalId != null){
                holder.logoFive.setVisibility(View.VISIBLE);
                ImageLoader.loadPlayerImage(context, String.valueOf(items.get(position).scorers[4].player.externalPlayer.externalId), R.drawable.head_player_small, holder.logoFive);
                holder.starFive.setVisibility(View.VISIBLE);
                holder.rankFive.setVisibility(View.VISIBLE);
            } else {
                holder.logoFive.setVisibility(View.INVISIBLE);
                holder.starFive.setVisibility(View.INVISIBLE);
                holder.rankFive.setVisibility(View.INVISIBLE);

            }
            holder.rankFive.setText("5");
            holder.rankFive.setTextColor(Color.parseColor(colors.accentColor));
            if(items.get(position).scorers != null && items.get(position).scorers.length > 4 ){
                holder.nameFive.setText(items.get(position).scorers[4].playerName);
                holder.pointsFive.setText(String.valueOf(items.get(position).scorers[4].goals));
                if(items.get(position).scorers[4].favourite != 0 && scorerId(items.get(position).scorers[4]) != null){
                    starredIds.add(items.get(position).scorers[4].player.externalPlayer.externalId);
                }
            } else {
                holder.nameFive.setText("");
                holder.pointsFive.setText("");
            }
            holder.nameFive.setTextColor(Color.parseColor(colors.textColor));
            holder.pointsFive.setTextColor(Color.parseColor(colors.textColor));

        }

        // Compares every stored id with each row's id. scorerId returns null for a scorer without
        // an external player, and equals(null) is false, so such a row keeps its empty star. The
        // work is five comparisons per stored id, and the list grows with repeated binds.
        for(int i=0;i<starredIds.size();i++){
            if(items.get(position).scorers != null && items.get(position).scorers.length > 0 && starredIds.get(i).equals(scorerId(items.get(position).scorers[0]))){
                holder.starOne.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
            }
            if(items.get(position).scorers != null && items.get(position).scorers.length > 1 && starredIds.get(i).equals(scorerId(items.get(position).scorers[1]))){
                holder.starTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
            }
            if(items.get(position).scorers != null && items.get(position).scorers.length > 2 && starredIds.get(i).equals(scorerId(items.get(position).scorers[2]))){
                holder.starThree.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
            }
            if(items.get(position).scorers != null && items.get(position).scorers.length > 3 && starredIds.get(i).equals(scorerId(items.get(position).scorers[3]))){
                holder.starFour.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
            }
            if(items.get(position).scorers != null && items.get(position).scorers.length > 4 && starredIds.get(i).equals(scorerId(items.get(position).scorers[4]))){
                holder.starFive.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));            }
        }

        // Movement arrows are hidden on every bind and are never shown by this adapter.
        holder.arrowOne.setVisibility(View.INVISIBLE);
        holder.arrowFive.setVisibility(View.INVISIBLE);
        holder.arrowFour.setVisibility(View.INVISIBLE);
        holder.arrowThree.setVisibility(View.INVISIBLE);
        holder.arrowTwo.setVisibility(View.INVISIBLE);

        // SRC_IN keeps the icon's shape (its alpha) and replaces its colour with the accent
        // colour.
        holder.shareImage.setColorFilter(Color.parseColor(colors.accentColor), PorterDuff.Mode.SRC_IN);

        // Each handler captures the position given to this bind and looks the block up when
        // clicked, so it acts on whatever block sits at that index at click time.
        holder.seeFullTableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTeamClick(items.get(position));
            }
        });

        // A row click reports its scorer only when the array reaches that row's index; clicks on
        // empty rows do nothing.
        holder.teamOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).scorers != null && items.get(position).scorers.length > 0){
                    listener.onPlayerClick(items.get(position).scorers[0]);
                }
            }
        });

        holder.teamTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).scorers != null && items.get(position).scorers.length > 1){
                    listener.onPlayerClick(items.get(position).scorers[1]);
                }
            }
        });

        holder.teamThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).scorers != null && items.get(position).scorers.length > 2){
                    listener.onPlayerClick(items.get(position).scorers[2]);
                }
            }
        });

        holder.teamFourLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).scorers != null && items.get(position).scorers.length > 3){
                    listener.onPlayerClick(items.get(position).scorers[3]);
                }
            }
        });

        holder.teamFiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).scorers != null && items.get(position).scorers.length > 4){
                    listener.onPlayerClick(items.get(position).scorers[4]);
                }
            }
        });

        // Toggles the first row's star. If the row's id is already in starredIds the star is
        // deselected, otherwise it is selected, and the listener is told which.
        holder.starOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a non-empty list the code must first check whether this scorer is already
                // starred; the empty case below can only select.
                if(starredIds != null && starredIds.size() > 0){
                    Boolean starFound = false;
                    for(int i=0;i<starredIds.size();i++){
                        if(items.get(position).scorers != null && items.get(position).scorers.length > 0 && starredIds.get(i).equals(items.get(position).scorers[0].player.externalPlayer.externalId)){
                            //deselect star
                            listener.onStarDeselected(items.get(position).scorers[0]);
                            holder.starOne.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
                            // removeAll with a singleton drops every copy of the id, which is
                            // needed because binding may have added it several times. Removing
                            // inside the index loop shifts later entries, but none of them can
                            // match again once all copies are gone.
                            starredIds.removeAll(Collections.singleton(items.get(position).scorers[0].player.externalPlayer.externalId));
                            // Clearing favourite stops the next bind from re-adding the id and
                            // turning the star full again.
                            items.get(position).scorers[0].favourite = 0;
                            starFound = true;
                        }
                    }
                    // No stored id matched, so this click stars the scorer.
                    if(starFound != true && items.get(position).scorers != null && items.get(position).scorers.length > 0){
                        //select star
                        listener.onStarSelected(items.get(position).scorers[0]);
                        holder.starOne.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                        // Selecting records only the id; favourite is left unchanged, so on later
                        // binds the star is kept full by starredIds, not by the scorer's flag.
                        starredIds.add(items.get(position).scorers[0].player.externalPlayer.externalId);
                    }
                } else if(items.get(position).scorers != null && items.get(position).scorers.length > 0){
                    //select star
                    listener.onStarSelected(items.get(position).scorers[0]);
                    // Empty list: nothing can be deselected, so the click always selects.
                    holder.starOne.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                    starredIds.add(items.get(position).scorers[0].player.externalPlayer.externalId);

                }
            }
        });

        // Stars two to five repeat the first star's toggle with scorer indices 1 to 4.
        holder.starTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(starredIds != null && starredIds.size() > 0){
                    Boolean starFound = false;
                    for(int i=0;i<starredIds.size();i++){
                        if(items.get(position).scorers != null && items.get(position).scorers.length > 1 && starredIds.get(i).equals(items.get(position).scorers[1].player.externalPlayer.externalId)){
                            //deselect star
                            listener.onStarDeselected(items.get(position).scorers[1]);
                            holder.starTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
                            starredIds.removeAll(Collections.singleton(items.get(position).scorers[1].player.externalPlayer.externalId));
                            items.get(position).scorers[1].favourite = 0;
                            starFound = true;
                        }
                    }
                    if(starFound != true && items.get(position).scorers != null && items.get(position).scorers.length > 1){
                        //select star
                        listener.onStarSelected(items.get(position).scorers[1]);
                        holder.starTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                        starredIds.add(items.get(position).scorers[1].player.externalPlayer.externalId);
                    }
                } else if(items.get(position).scorers != null && items.get(position).scorers.length > 1){
                    //select star
                    listener.onStarSelected(items.get(position).scorers[1]);
                    holder.starTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                    starredIds.add(items.get(position).scorers[1].player.externalPlayer.externalId);
                }
            }
        });

        holder.starThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(starredIds != null && starredIds.size() > 0){
                    Boolean starFound = false;
                    for(int i=0;i<starredIds.size();i++){
                        if(items.get(position).scorers != null && items.get(position).scorers.length > 2 && starredIds.get(i).equals(items.get(position).scorers[2].player.externalPlayer.externalId)){
                            //deselect star
                            listener.onStarDeselected(items.get(position).scorers[2]);
                            holder.starThree.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
                            starredIds.removeAll(Collections.singleton(items.get(position).scorers[2].player.externalPlayer.externalId));
                            items.get(position).scorers[2].favourite = 0;
                            starFound = true;
                        }
                    }
                    if(starFound != true && items.get(position).scorers != null && items.get(position).scorers.length > 2){
                        //select star
                        listener.onStarSelected(items.get(position).scorers[2]);
                        holder.starThree.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                        starredIds.add(items.get(position).scorers[2].player.externalPlayer.externalId);
                    }
                } else if (items.get(position).scorers != null && items.get(position).scorers.length > 2){
                    //select star
                    listener.onStarSelected(items.get(position).scorers[2]);
                    holder.starThree.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                    starredIds.add(items.get(position).scorers[2].player.externalPlayer.externalId);
                }
            }
        });

        holder.starFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(starredIds != null && starredIds.size() > 0){
                    Boolean starFound = false;
                    for(int i=0;i<starredIds.size();i++){
                        if(items.get(position).scorers != null && items.get(position).scorers.length > 3 && starredIds.get(i).equals(items.get(position).scorers[3].player.externalPlayer.externalId)){
                            //deselect star
                            listener.onStarDeselected(items.get(position).scorers[3]);
                            holder.starFour.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
                            starredIds.removeAll(Collections.singleton(items.get(position).scorers[3].player.externalPlayer.externalId));
                            items.get(position).scorers[3].favourite = 0;
                            starFound = true;
                        }
                    }
                    if(starFound != true && items.get(position).scorers != null && items.get(position).scorers.length > 3){
                        //select star
                        listener.onStarSelected(items.get(position).scorers[3]);
                        holder.starFour.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                        starredIds.add(items.get(position).scorers[3].player.externalPlayer.externalId);
                    }
                } else if (items.get(position).scorers != null && items.get(position).scorers.length > 3){
                    //select star
                    listener.onStarSelected(items.get(position).scorers[3]);
                    holder.starFour.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                    starredIds.add(items.get(position).scorers[3].player.externalPlayer.externalId);
                }
            }
        });

        holder.starFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(starredIds != null && starredIds.size() > 0){
                    Boolean starFound = false;
                    for(int i=0;i<starredIds.size();i++){
                        if(items.get(position).scorers != null && items.get(position).scorers.length > 4 && starredIds.get(i).equals(items.get(position).scorers[4].player.externalPlayer.externalId)){
                            //deselect star
                            listener.onStarDeselected(items.get(position).scorers[4]);
                            holder.starFive.setImageDrawable(context.getResources().getDrawable(R.drawable.star_not_full));
                            starredIds.removeAll(Collections.singleton(items.get(position).scorers[4].player.externalPlayer.externalId));
                            items.get(position).scorers[4].favourite = 0;
                            starFound = true;
                        }
                    }
                    if(starFound != true && items.get(position).scorers != null && items.get(position).scorers.length > 4){
                        //select star
                        listener.onStarSelected(items.get(position).scorers[4]);
                        holder.starFive.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                        starredIds.add(items.get(position).scorers[4].player.externalPlayer.externalId);
                    }
                } else if (items.get(position).scorers != null && items.get(position).scorers.length > 4){
                    //select star
                    listener.onStarSelected(items.get(position).scorers[4]);
                    holder.starFive.setImageDrawable(context.getResources().getDrawable(R.drawable.star_full));
                    starredIds.add(items.get(position).scorers[4].player.externalPlayer.externalId);
                }
            }
        });

        holder.shareImage.setColorFilter(Color.parseColor(colors.accentColor), PorterDuff.Mode.SRC_IN);

        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh ShareBuilder is made on each click from the context and the block, with
                // null as its second argument, and handed to the listener together with the block.
                ShareBuilder shareBuilder = new ShareBuilder(context, null, items.get(position) );
                listener.onShareClick(items.get(position), shareBuilder);
            }
        });

        // The title and the see-full-table text both report the whole block through onTeamClick.
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTeamClick(items.get(position));
            }
        });

    }

    @NonNull
    @Override
    public StandingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed so the layout's own layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.top_scores_layout, parent, false);
        return new StandingsViewHolder(view);
    }

    /**
     * Once called, binding no longer triggers onLoadMore; nothing in this adapter sets it back to
     * false.
     */
    public void markEndReached(){
        endReached = true;
    }

    /**
     * Walks the scorer, player, external-player chain and returns null at the first missing link
     * instead of throwing; a present chain may still yield a null id.
     */
    private String scorerId(Scorer scorer){
        if(scorer == null || scorer.player == null || scorer.player.externalPlayer == null){
            return null;
        }
        return scorer.player.externalPlayer.externalId;
    }

    /**
     * Appends the new blocks after the existing ones in array order. A null array throws
     * NullPointerException at the length read; an empty one adds nothing but still refreshes.
     */
    public void addItems(TopScorersBlock[] itemsNew){

        for(int i=0;i<itemsNew.length;i++){
            items.add(itemsNew[i]);
        }

        // notifyDataSetChanged rebinds all visible cards, which appends the ids of favourite
        // scorers to starredIds again and may move the load-more midpoint onto a visible position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds every child view once per inflated row so binding does not repeat the findViewById
     * lookups.
     */
    public class StandingsViewHolder extends RecyclerView.ViewHolder{

        LinearLayout standingsLayout;
        LinearLayout cardLayout;
        LinearLayout sourceLayout;
        TextView titleLabel;
        ImageView teamLogo;
        TextView titleText;
        ImageView shareImage;
        TextView pointsNameText;
        ImageView starOne;
        TextView rankOne;
        ImageView logoOne;
        TextView nameOne;
        ImageView arrowOne;
        TextView pointsOne;
        View rowOne;
        ImageView starTwo;
        TextView rankTwo;
        ImageView logoTwo;
        TextView nameTwo;
        ImageView arrowTwo;
        TextView pointsTwo;
        View rowTwo;
        ImageView starThree;
        TextView rankThree;
        ImageView logoThree;
        TextView nameThree;
        ImageView arrowThree;
        TextView pointsThree;
        View rowThree;
        ImageView starFour;
        TextView rankFour;
        ImageView logoFour;
        TextView nameFour;
        ImageView arrowFour;
        TextView pointsFour;
        View rowFour;
        ImageView starFive;
        TextView rankFive;
        ImageView logoFive;
        TextView nameFive;
        ImageView arrowFive;
        TextView pointsFive;
        View rowFive;
        TextView seeFullTableText;
        LinearLayout teamOneLayout;
        LinearLayout teamTwoLayout;
        LinearLayout teamThreeLayout;
        LinearLayout teamFourLayout;
        LinearLayout teamFiveLayout;

        public StandingsViewHolder(View itemView) {
            super(itemView);

            standingsLayout = itemView.findViewById(R.id.standings_linear_layout);
            cardLayout = itemView.findViewById(R.id.standings_card_linear_layout);
            sourceLayout = itemView.findViewById(R.id.source_linear_layout);
            teamLogo = itemView.findViewById(R.id.team_logo_image_view);
            titleText = itemView.findViewById(R.id.title_text_view);
            // Uses the same id as titleText, so both fields refer to one view.
            titleLabel = itemView.findViewById(R.id.title_text_view);
            shareImage = itemView.findViewById(R.id.share_image_view);
            pointsNameText = itemView.findViewById(R.id.points_name_text_view);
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
            // The third row's name and goals views use the unnumbered ids name_text_view and
            // points_text_view, unlike the other rows.
            nameThree = itemView.findViewById(R.id.name_text_view);
            arrowThree = itemView.findViewById(R.id.arrow_three_image_view);
            pointsThree = itemView.findViewById(R.id.points_text_view);
            rowThree = itemView.findViewById(R.id.three_view);
            starFour = itemView.findViewById(R.id.star_four_image_view);
            rankFour  = itemView.findViewById(R.id.four_text_view);
            logoFour = itemView.findViewById(R.id.logo_four_image_view);
            nameFour = itemView.findViewById(R.id.name_four_text_view);
            arrowFour = itemView.findViewById(R.id.arrow_four_image_view);
            pointsFour  = itemView.findViewById(R.id.points_four_text_view);
            rowFour = itemView.findViewById(R.id.four_view);
            starFive = itemView.findViewById(R.id.star_five_image_view);
            rankFive = itemView.findViewById(R.id.five_text_view);
            logoFive = itemView.findViewById(R.id.logo_five_image_view);
            nameFive = itemView.findViewById(R.id.name_five_text_view);
            arrowFive = itemView.findViewById(R.id.arrow_five_image_view);
            pointsFive = itemView.findViewById(R.id.points_five_text_view);
            rowFive = itemView.findViewById(R.id.five_view);
            seeFullTableText = itemView.findViewById(R.id.see_full_table_text_view);
            teamOneLayout = itemView.findViewById(R.id.team_one_linear_layout);
            teamTwoLayout = itemView.findViewById(R.id.team_two_linear_layout);
            teamThreeLayout = itemView.findViewById(R.id.team_three_linear_layout);
            teamFourLayout = itemView.findViewById(R.id.team_four_linear_layout);
            teamFiveLayout = itemView.findViewById(R.id.team_five_linear_layout);

        }
    }

    /**
     * Callbacks raised by the adapter; binding and clicks call them on the thread that runs the
     * RecyclerView, which is the main thread for Android views.
     */
    public interface StandingsListener {
        /**
         * Called from binding when the middle position is bound, possibly several times, until
         * markEndReached.
         */
        void onLoadMore();
        void onTeamClick(TopScorersBlock entry);
        /**
         * Receives the block together with a ShareBuilder already made for it.
         */
        void onShareClick(TopScorersBlock entry, ShareBuilder shareBuilder);
        /**
         * Called when a star click selects a scorer whose id was not in starredIds.
         */
        void onStarSelected(Scorer entry);
        /**
         * Called once for each stored copy of the id that matches; the first match removes every
         * copy, so in practice once per click.
         */
        void onStarDeselected(Scorer entry);
        void onPlayerClick(Scorer entry);
    }



}
