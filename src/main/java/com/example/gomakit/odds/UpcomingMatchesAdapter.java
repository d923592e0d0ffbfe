/*
 * Shows a scrolling list of upcoming matches. Each row has team names and logos, the first
 * market's three outcome prices with a provider logo, and three vote buttons keyed "1", "X" and
 * "2". Every bind puts fresh rounded drawables on the row's views and recolours them from
 * ThemeColors. It then fills in match data and attaches tap handlers that report to a
 * MatchActionListener. A logged-in vote redraws the chosen button and records the choice in four
 * places: votedKeys, session.votedIds, and the match's subtitle and highlighted fields. It may
 * also post the vote through VoteRequestTask. Later binds read these records back to redraw the
 * choice.
 */
package com.example.gomakit.odds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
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
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.MatchSummary;
import com.example.gomakit.tasks.VoteRequestTask;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * RecyclerView adapter that binds MatchSummary rows to the upcoming_matches layout. The caller
 * supplies the list and a listener, and can add rows later with addMatches. Position-based
 * callbacks fire from onBindViewHolder, so they depend on which rows RecyclerView binds and when.
 */
public class UpcomingMatchesAdapter extends RecyclerView.Adapter<UpcomingMatchesAdapter.MatchViewHolder> implements Serializable  {

    /**
     * Holds the list passed to the constructor, not a copy, so addMatches changes the caller's
     * list too. Every position handed to onBindViewHolder and to the tap handlers indexes into it.
     */
    private ArrayList<MatchSummary> matches;
    private Context context;
    /**
     * Receives every outward event: row and link taps, scroll progress, vote choices and login
     * prompts. It is called without null checks, so it must not be null.
     */
    private MatchActionListener listener;
    /**
     * Theme values read on every bind. Any colour string that is non-empty but that
     * Color.parseColor cannot read makes that bind throw IllegalArgumentException, because the
     * checks only test for null and empty.
     */
    private ThemeColors themeConfig;
    /**
     * Supplies the login state, the image base URL for team logos and the votedIds collection that
     * votes are added to.
     */
    private AppConfig session;
    /**
     * Once true, binding the middle row no longer calls onHalfway. Only setMidpointSent sets it,
     * and nothing clears it.
     */
    private Boolean midpointSent = false;
    /**
     * One entry per vote made through this adapter: the match's matchProviderId followed by the
     * button key. For example, provider id 57 with "X" gives "57X". Every key is an id plus one
     * character, so no key can belong to two matches. The list starts empty with each adapter, so
     * it holds only votes made here.
     */
    private ArrayList<String> votedKeys;




    /**
     * Stores the list and listener as given and takes the theme and session from their getInstance
     * accessors, so both must be ready before the first bind.
     */
    public UpcomingMatchesAdapter(Context context, ArrayList<MatchSummary> matches, MatchActionListener listener) {
        this.context = context;
        this.matches = matches;
        this.themeConfig = ThemeColors.getInstance();
        this.listener = listener;
        session = AppConfig.getInstance();
        votedKeys = new ArrayList<>();
    }

    @NonNull
    @Override
    public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself; the
        // parent is passed only so the row's layout params resolve.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.upcoming_matches, parent, false);

        return new MatchViewHolder(view);
    }


    // Adds a scheme to protocol-relative URLs and collapses doubled slashes in the path
    private static String fixUrl(String url) {
        if (url.startsWith("//")) {
            url = "https:" + url;
        }

        if (url.contains("://")) {
            String[] parts = url.split("://");
            if (parts.length == 2 && parts[1].contains("//")) {
                url = parts[0] + "://" + parts[1].replace("//", "/");
            }
        }

        // A double quote directly before a slash is removed together with nothing else, so "h\"/9"
        // becomes "h/9".
        if (url.contains("\"/")) {
            url = url.replace("\"/", "/");
        }

        return url;
    }


    @Override
    public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {

        // The middle row is size/2 with integer division. With 10 matches that is position 5, and
        // with 7 it is position 3. Binding it calls onHalfway each time until setMidpointSent is
        // called. After addMatches the size grows, so the middle moves as well, for example from 5
        // to 10 when the list goes from 10 to 20.
        if (position == matches.size()/2 && !midpointSent) {
            listener.onHalfway();
        }
        // Fires on every bind of the final row, with no flag. With a single match, position 0 is
        // both the middle and the last row, so one bind fires onHalfway and onLastItem together.
        if (position == matches.size() - 1) {
            listener.onLastItem();
        }

        // The separator between the team names takes the title colour; when titleColor is unset it
        // keeps the colour from the layout.
        if (themeConfig != null) {
            if (themeConfig.titleColor != null && !themeConfig.titleColor.equals("") && themeConfig.titleColor.length() > 0) {
                holder.separatorText.setTextColor(Color.parseColor(themeConfig.titleColor));
            }
        }


        // card Layout config
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            // Builds a new left-to-right gradient from the theme's start and end colours on every
            // bind, so a recycled card never shows another row's background.
            GradientDrawable shape =  new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
                    Color.parseColor(themeConfig.getGradientStartColor()),
                    Color.parseColor(themeConfig.getGradientEndColor())});
            // Corner radius and stroke widths in this method are raw pixels, so their look changes
            // with screen density.
            shape.setCornerRadius(20);
            holder.cardLayout.setBackgroundDrawable(shape);
        }

        if (themeConfig != null) {
            if (themeConfig.backgroundColor != null && !themeConfig.backgroundColor.equals("") && themeConfig.backgroundColor.length() > 0) {
                if (themeConfig.borderColor != null && !themeConfig.borderColor.equals("") && themeConfig.borderColor.length() > 0) {

                }
            }
        }
        if (themeConfig != null) {
            if (themeConfig.textColor != null && !themeConfig.textColor.equals("") && themeConfig.textColor.length() > 0) {
                holder.homeTeamName.setTextColor(Color.parseColor(themeConfig.textColor));
                holder.awayTeamName.setTextColor(Color.parseColor(themeConfig.textColor));
            }
        }




        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            // Each bind replaces the vote button's background with a new drawable from
            // roundend_corners before recolouring it. That is what clears a selected look left by
            // a row this holder showed earlier. The cast below requires the resource to inflate to
            // a GradientDrawable; otherwise it throws ClassCastException.
            holder.firstOddText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
        }
        if (themeConfig != null) {
            if (themeConfig.backgroundColor != null && !themeConfig.backgroundColor.equals("") && themeConfig.backgroundColor.length() > 0) {
                if (themeConfig.accentColor != null && !themeConfig.accentColor.equals("") && themeConfig.accentColor.length() > 0) {
                    // mutate() gives this drawable its own state, so setColor and setStroke do not
                    // spread to other drawables loaded from the same resource.
                    GradientDrawable shape =  (GradientDrawable) holder.firstOddText.getBackground();
                    shape.mutate();
                    shape.setColor(Color.parseColor(themeConfig.backgroundColor));
                    // Unselected look: background fill with a 5 px accent outline. The selected
                    // look used further down fills with the accent colour instead.
                    shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                    shape.setCornerRadius(20);

                }
            }
        }

        // The "X" button gets the same unselected styling as button "1" and also needs both
        // background and accent colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            holder.crossOddText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
        }
        if (themeConfig != null) {
            if (themeConfig.backgroundColor != null && !themeConfig.backgroundColor.equals("") && themeConfig.backgroundColor.length() > 0) {
                if (themeConfig.accentColor != null && !themeConfig.accentColor.equals("") && themeConfig.accentColor.length() > 0) {
                    GradientDrawable shape =  (GradientDrawable) holder.crossOddText.getBackground();
                    shape.mutate();
                    shape.setColor(Color.parseColor(themeConfig.backgroundColor));
                    shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                    shape.setCornerRadius(20);

                }
            }
        }

        // The "2" button is styled like the other two but is gated on backgroundColor alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            holder.secondOddText.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
        }
        if (themeConfig != null) {
            if (themeConfig.backgroundColor != null && !themeConfig.backgroundColor.equals("") && themeConfig.backgroundColor.length() > 0) {
                GradientDrawable shape =  (GradientDrawable) holder.secondOddText.getBackground();
                shape.mutate();
                shape.setColor(Color.parseColor(themeConfig.backgroundColor));
                shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                shape.setCornerRadius(20);

            }
        }

        // This call runs for every row and is skipped when no background colour is configured.
        if (themeConfig.backgroundColor != null && !themeConfig.backgroundColor.equals("") && themeConfig.backgroundColor.length() > 0) {
            holder.providerImage.setBackgroundColor(Color.parseColor(themeConfig.backgroundColor));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            // Outcome container; both its fill and its 1 px stroke use borderColor, so it shows as
            // a solid block. It is shown only when the match has markets.
            holder.oddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
        }
        if (themeConfig != null) {
            if (themeConfig.borderColor != null && !themeConfig.borderColor.equals("") && themeConfig.borderColor.length() > 0) {
                GradientDrawable shape =  (GradientDrawable) holder.oddLayout.getBackground();
                shape.mutate();
                // Fill and stroke share one colour, so the stroke adds no visible edge, only 1 px
                // of size.
                shape.setColor(Color.parseColor(themeConfig.borderColor));
                shape.setStroke(1, Color.parseColor(themeConfig.borderColor));
                shape.setCornerRadius(20);

            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            // Price block for outcome "1". No corner radius is set here, so the radius is whatever
            // the resource defines.
            holder.oneOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
        }
        if (themeConfig != null) {
            if (themeConfig.highlightColor != null && !themeConfig.highlightColor.equals("") && themeConfig.highlightColor.length() > 0) {

                GradientDrawable shape =  (GradientDrawable) holder.oneOddLayout.getBackground();
                shape.mutate();
                shape.setColor(Color.parseColor(themeConfig.highlightColor));
                shape.setStroke(1, Color.parseColor(themeConfig.highlightColor));

            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            holder.oneOddNumber.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
        }
        if (themeConfig != null) {
            if (themeConfig.titleColor != null && !themeConfig.titleColor.equals("") && themeConfig.titleColor.length() > 0) {
                // The outcome label badge inverts the theme: the fill is titleColor and the text
                // (next block) is backgroundColor.
                GradientDrawable shape =  (GradientDrawable) holder.oneOddNumber.getBackground();
                shape.mutate();
                shape.setColor(Color.parseColor(themeConfig.titleColor));
                shape.setStroke(1, Color.parseColor(themeConfig.titleColor));
            }
        }
        if (themeConfig != null) {
            if (themeConfig.backgroundColor != null && !themeConfig.backgroundColor.equals("") && themeConfig.backgroundColor.length() > 0) {
                holder.oneOddNumber.setTextColor(Color.parseColor(themeConfig.backgroundColor));
            }
        }
        // Padding is set on every bind, 15 px on each side regardless of the theme.
        holder.oneOddNumber.setPadding(15, 15, 15, 15);
        if (themeConfig != null) {
            if (themeConfig.accentColor != null && !themeConfig.accentColor.equals("") && themeConfig.accentColor.length() > 0) {
                // Price text for outcome "1" uses the accent colour.
                holder.oneOddValue.setTextColor(Color.parseColor(themeConfig.accentColor));
            }
        }


        // Outcome "X" block and badge are styled like outcome "1", each colour checked on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            holder.crossOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
        }
        if (themeConfig != null) {
            if (themeConfig.highlightColor != null && !themeConfig.highlightColor.equals("") && themeConfig.highlightColor.length() > 0) {

                GradientDrawable shape =  (GradientDrawable) holder.crossOddLayout.getBackground();
                shape.mutate();
                shape.setColor(Color.parseColor(themeConfig.highlightColor));
                shape.setStroke(1, Color.parseColor(themeConfig.highlightColor));

            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            holder.crossOddNumber.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
        }
        if (themeConfig != null) {
            if (themeConfig.titleColor != null && !themeConfig.titleColor.equals("") && themeConfig.titleColor.length() > 0) {
                GradientDrawable shape =  (GradientDrawable) holder.crossOddNumber.getBackground();
                shape.mutate();
                shape.setColor(Color.parseColor(themeConfig.titleColor));
                shape.setStroke(1, Color.parseColor(themeConfig.titleColor));
            }
        }
        if (themeConfig != null) {
            if (themeConfig.backgroundColor != null && !themeConfig.backgroundColor.equals("") && themeConfig.backgroundColor.length() > 0) {
                holder.crossOddNumber.setTextColor(Color.parseColor(themeConfig.backgroundColor));
            }
        }
        holder.crossOddNumber.setPadding(15, 15, 15, 15);
        if (themeConfig != null) {
            if (themeConfig.accentColor != null && !themeConfig.accentColor.equals("") && themeConfig.accentColor.length() > 0) {
                holder.crossOddValue.setTextColor(Color.parseColor(themeConfig.accentColor));
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            // Both outcome "2" views get fresh drawables in one block, but they are recoloured
            // under separate conditions below.
            holder.twoOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
            holder.twoOddNumber.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
        }
        if (themeConfig != null) {
            if (themeConfig.highlightColor != null && !themeConfig.highlightColor.equals("") && themeConfig.highlightColor.length() > 0) {
                GradientDrawable shape =  (GradientDrawable) holder.twoOddLayout.getBackground();
                shape.mutate();
                shape.setColor(Color.parseColor(themeConfig.highlightColor));
                shape.setStroke(1, Color.parseColor(themeConfig.highlightColor));
            }
        }

        // Unlike the other two badges, the "2" badge, its text colour, its padding and its price
        // colour all change only when title, background and accent colours are all set. If one is
        // missing, none of them change.
        if (themeConfig != null) {
            if (themeConfig.titleColor != null && !themeConfig.titleColor.equals("") && themeConfig.titleColor.length() > 0) {
                if (themeConfig.backgroundColor != null && !themeConfig.backgroundColor.equals("") && themeConfig.backgroundColor.length() > 0) {
                    if (themeConfig.accentColor != null && !themeConfig.accentColor.equals("") && themeConfig.accentColor.length() > 0) {
                        GradientDrawable shape =  (GradientDrawable) holder.twoOddNumber.getBackground();
                        shape.mutate();
                        shape.setColor(Color.parseColor(themeConfig.titleColor));
                        shape.setStroke(1, Color.parseColor(themeConfig.titleColor));
                        holder.twoOddNumber.setTextColor(Color.parseColor(themeConfig.backgroundColor));
                        holder.twoOddNumber.setPadding(15, 15, 15, 15);
                        holder.twoOddValue.setTextColor(Color.parseColor(themeConfig.accentColor));
                    }
                }
            }
        }



        // Guards the data part of the bind against a null list, a position past the end and a null
        // entry. The styling above and the three match-tap handlers at the end run even when this
        // block is skipped.
        if (matches != null && matches.size() > position && matches.get(position) != null ) {
            // Team names come from the flat homeTeam and awayTeam fields, while the logos below
            // come from the nested teamHome and teamAway objects.
            holder.homeTeamName.setText(matches.get(position).homeTeam);
            holder.awayTeamName.setText(matches.get(position).awayTeam);
            // The logo URL is imageBaseUrl followed directly by externalId with no separator; with
            // base "img/t/" and id 42 the result is "img/t/42". No request is made unless the
            // whole chain down to externalId is non-null.
            if (matches != null && matches.size() > 0 && matches.get(position) != null && matches.get(position).teamHome != null && matches.get(position).teamHome.externalTeam != null && matches.get(position).teamHome.externalTeam.externalId != null) {
                // The logo URL is built from the team's id. fixUrl is applied to it like any
                // other URL, even though this one is already absolute.
                String url = session.imageBaseUrl + matches.get(position).teamHome.externalTeam.externalId;
                url = "" + fixUrl(url);
                // The team_logo drawable shows while Picasso loads the image into the view.
                Picasso.get().load(url).placeholder(context.getResources().getDrawable(R.drawable.team_logo)).into(holder.homeTeamImage);
            }
            // Same steps for the away team, using teamAway.
            if (matches != null && matches.size() > 0 && matches.get(position) != null && matches.get(position).teamAway != null && matches.get(position).teamAway.externalTeam != null && matches.get(position).teamAway.externalTeam.externalId != null) {
                String url = session.imageBaseUrl + matches.get(position).teamAway.externalTeam.externalId;
                url = "" + fixUrl(url);
                Picasso.get().load(url).placeholder(context.getResources().getDrawable(R.drawable.team_logo)).into(holder.awayTeamImage);
            }
            // Only markets[0] is read for prices, provider logo and link; other markets are
            // ignored.
            if (matches.get(position).markets != null && matches.get(position).markets.length > 0) {
                holder.oddLayout.setVisibility(View.VISIBLE);
                // Outcomes are matched by key, not by index, so their order in the array does not
                // matter for display. Vote submission further down matches them by key as well.
                for (int i = 0; matches.get(position).markets[0].odds != null && i < matches.get(position).markets[0].odds.length; i++) {
                    if (matches.get(position).markets[0].odds != null && matches.get(position).markets[0].odds.length > 0) {
                        // Each outcome goes to the view whose key it carries. With odds
                        // [{"%1%","1.80"}, {"%X%","3.40"}, {"%2%","4.10"}], oneOddValue shows
                        // 1.80, crossOddValue 3.40 and twoOddValue 4.10, whatever their order. An
                        // outcome with any other key, or a null one, is skipped.
                        if (matches.get(position).markets[0].odds.length > i && matches.get(position).markets[0].odds[i].option != null && matches.get(position).markets[0].odds[i].option.equals("%2%")) {
                            holder.twoOddValue.setText(matches.get(position).markets[0].odds[i].value);
                        }
                    }
                    if (matches.get(position).markets[0].odds != null && matches.get(position).markets[0].odds.length > 0) {
                        if (matches.get(position).markets[0].odds.length > i && matches.get(position).markets[0].odds[i].option != null && matches.get(position).markets[0].odds[i].option.equals("%X%")) {
                            holder.crossOddValue.setText(matches.get(position).markets[0].odds[i].value);
                        }
                    }
                    if (matches.get(position).markets[0].odds != null && matches.get(position).markets[0].odds.length > 0) {
                        if (matches.get(position).markets[0].odds.length > i && matches.get(position).markets[0].odds[i].option != null && matches.get(position).markets[0].odds[i].option.equals("%1%")) {
                            holder.oneOddValue.setText(matches.get(position).markets[0].odds[i].value);
                        }
                    }

                    // The provider logo URL goes to Picasso as given, without fixUrl and without a
                    // placeholder.
                    if (matches != null && matches.size() > 0 && matches.get(position) != null && matches.get(position).markets != null && matches.get(position).markets.length > 0 && matches.get(position).markets[0].logoUrl != null) {
                        Picasso.get().load(matches.get(position).markets[0].logoUrl).into(holder.providerImage);
                    }
                }

                // The tap handlers read matches.get(position) when tapped, using the position
                // captured at this bind, and each one opens markets[0].providerUrl through
                // openLink, which passes it to onLinkClick.
                holder.providerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (matches != null && matches.get(position) != null && matches.get(position).markets != null && matches.get(position).markets.length > 0) {
                            openLink(matches.get(position).markets[0].providerUrl);
                        }
                    }
                });

                // Tapping the outcome "1" price block opens the same provider link as the logo.
                holder.oneOddLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (matches != null && matches.get(position) != null && matches.get(position).markets != null && matches.get(position).markets.length > 0) {
                            openLink(matches.get(position).markets[0].providerUrl);
                        }
                    }
                });

                // The outcome "2" price block opens the same provider link.
                holder.twoOddLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (matches != null && matches.get(position) != null && matches.get(position).markets != null && matches.get(position).markets.length > 0) {
                            openLink(matches.get(position).markets[0].providerUrl);
                        }
                    }
                });

                // The outcome "X" price block opens the same provider link.
                holder.crossOddLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (matches != null && matches.get(position) != null && matches.get(position).markets != null) {
                            openLink(matches.get(position).markets[0].providerUrl);
                        }
                    }
                });
            }else
            {
                // INVISIBLE rather than GONE keeps the outcome block's space, so rows with and
                // without markets keep the same height.
                holder.oddLayout.setVisibility(View.INVISIBLE);
            }


            // The whole vote section, listeners included, runs only when accentColor is set.
            // Without it the vote buttons get neither handlers nor the selected look in this bind.
            if (themeConfig != null) {
                if (themeConfig.accentColor != null && themeConfig.accentColor.length() > 0) {

                    // Base look for all three vote buttons: accent text with 15 px padding. The
                    // loop below can override it for a chosen button.
                    holder.firstOddText.setTextColor(Color.parseColor(themeConfig.accentColor));
                    holder.firstOddText.setPadding(15, 15, 15, 15);
                    holder.crossOddText.setTextColor(Color.parseColor(themeConfig.accentColor));
                    holder.crossOddText.setPadding(15, 15, 15, 15);
                    holder.secondOddText.setTextColor(Color.parseColor(themeConfig.accentColor));
                    holder.secondOddText.setPadding(15, 15, 15, 15);

                        // Redraws buttons already chosen through this adapter. If votedKeys holds
                        // "57X" and this row's matchProviderId is 57, the "X" button gets
                        // selectedColor() text and an accent fill and stroke. Keys of other
                        // matches never match, because each key is an id plus exactly one
                        // character.
                        if (votedKeys != null && votedKeys.size() > 0) {
                            for (int i = 0; i < votedKeys.size(); i++) {
                                if (votedKeys.get(i).equals("" + matches.get(position).matchProviderId + "1")) {
                                    holder.firstOddText.setTextColor(Color.parseColor(themeConfig.selectedColor()));
                                    GradientDrawable shape =  (GradientDrawable) holder.firstOddText.getBackground();
                                    shape.mutate();
                                    shape.setColor(Color.parseColor(themeConfig.accentColor));
                                    shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                                    shape.setCornerRadius(20);
                                }
                                if (votedKeys.get(i).equals("" + matches.get(position).matchProviderId + "X")) {
                                    holder.crossOddText.setTextColor(Color.parseColor(themeConfig.selectedColor()));
                                    GradientDrawable shape =  (GradientDrawable) holder.crossOddText.getBackground();
                                    shape.mutate();
                                    shape.setColor(Color.parseColor(themeConfig.accentColor));
                                    shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                                    shape.setCornerRadius(20);
                                }
                                if (votedKeys.get(i).equals("" + matches.get(position).matchProviderId + "2")) {
                                    holder.secondOddText.setTextColor(Color.parseColor(themeConfig.selectedColor()));
                                    GradientDrawable shape =  (GradientDrawable) holder.secondOddText.getBackground();
                                    shape.mutate();
                                    shape.setColor(Color.parseColor(themeConfig.accentColor));
                                    shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                                    shape.setCornerRadius(20);
                                }
                            }

                        }

                    // A match that is not highlighted gets vote listeners. A highlighted one skips
                    // them and only redraws the chosen button from subtitle. Because highlighted
                    // is set to true on a vote, later binds of that row take the read-only branch.
                    // A recycled holder can carry listeners from an earlier row, so the
                    // read-only branch clears them.
                    if (!matches.get(position).highlighted) {
                        // Vote handler for button "1". It re-checks votedKeys when tapped, so a
                        // second vote is blocked even before the row is rebound into the read-only
                        // branch.
                        holder.firstOddText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Boolean voted = false;
                                // With keys present, the handler first looks for any key of this
                                // match. If votedKeys holds "57X" and button "1" of match 57 is
                                // tapped, voted becomes true and nothing happens, not even a login
                                // prompt. With no keys at all, nothing can match, so the else
                                // branch skips the scan.
                                if (votedKeys != null && votedKeys.size() > 0)
                                {
                                    for (int i = 0; i < votedKeys.size(); i++) {
                                        if (votedKeys.get(i).equals("" + matches.get(position).matchProviderId + "1")
                                                || votedKeys.get(i).equals("" + matches.get(position).matchProviderId + "X")
                                                || votedKeys.get(i).equals("" + matches.get(position).matchProviderId + "2")) {
                                            voted = true;
                                        }
                                    }
                                    if (!voted) {
                                        // Login is checked only after the duplicate check, so a
                                        // match already voted on never prompts for login.
                                        if (session.isLoggedIn()) {
                                            holder.firstOddText.setTextColor(Color.parseColor(themeConfig.selectedColor()));
                                            GradientDrawable shape =  (GradientDrawable) holder.firstOddText.getBackground();
                                            shape.mutate();
                                            shape.setColor(Color.parseColor(themeConfig.accentColor));
                                            shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                                            shape.setCornerRadius(20);
                                            // The listener receives matchProviderId and the button
                                            // key "1", while submitVote below uses the match's own
                                            // id and the outcome's id. These are different
                                            // identifiers for the same choice.
                                            listener.onVoteSelected(String.valueOf(matches.get(position).matchProviderId), "1");
                                            // The choice is recorded in session.votedIds, on the
                                            // MatchSummary and in votedKeys before submitVote
                                            // runs, so it stays recorded locally even when no
                                            // request is sent.
                                            session.votedIds.add(matches.get(position).id);
                                            matches.get(position).subtitle = "1";
                                            matches.get(position).highlighted = true;

                                            // This key is what the duplicate check and the
                                            // highlight loop look for on later taps and binds.
                                            votedKeys.add("" + matches.get(position).matchProviderId + "1");

                                            Log.e("eee", "enviou 1");

                                            // Submission needs at least three outcomes. With
                                            // fewer outcomes, the vote is recorded locally but
                                            // never sent.
                                            if (matches != null && matches.get(position) != null && matches.get(position).markets != null && matches.get(position).markets.length > 0  &&matches.get(position).markets[0].odds != null && matches.get(position).markets[0].odds.length > 2) {
                                                // Button "1" sends the outcome whose key matched
                                                // "1" above.
                                                submitVote(matches.get(position).id, outcomeIdFor(matches.get(position), "%1%"));
                                            }

                                        }else {
                                            // Logged out: only onLoginRequired is called. The
                                            // button stays unselected and nothing is recorded, so
                                            // the user can tap again after logging in.
                                            listener.onLoginRequired();
                                        }
                                    }
                                } else {
                                    // First vote through this adapter: the same steps as the
                                    // branch above. The accent redraw sits behind its own check,
                                    // and selectedColor() is still parsed before that check.
                                    Log.e("eee", "ef hgf " );
                                    if (session.isLoggedIn()) {
                                        Log.e("eee", "esta logado  " );
                                        holder.firstOddText.setTextColor(Color.parseColor(themeConfig.selectedColor()));
                                        if (themeConfig != null && themeConfig.accentColor != null) {
                                            GradientDrawable shape =  (GradientDrawable) holder.firstOddText.getBackground();
                                            shape.mutate();
                                            shape.setColor(Color.parseColor(themeConfig.accentColor));
                                            shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                                            shape.setCornerRadius(20);
                                        }
                                        listener.onVoteSelected(String.valueOf(matches.get(position).matchProviderId), "1");
                                        session.votedIds.add(matches.get(position).id);
                                        matches.get(position).subtitle = "1";
                                        matches.get(position).highlighted = true;

                                        votedKeys.add("" + matches.get(position).matchProviderId + "1");

                                        if (matches != null && matches.get(position) != null && matches.get(position).markets != null && matches.get(position).markets.length > 0 && matches.get(position).markets[0].odds != null && matches.get(position).markets[0].odds.length > 2) {
                                            submitVote(matches.get(position).id, outcomeIdFor(matches.get(position), "%1%"));
                                        }
                                    }else {
                                        listener.onLoginRequired();
                                    }
                                }
                            }
                        });
                        // Vote handler for button "X". It follows the same steps as button "1",
                        // with key "X" and outcome key "%X%".
                        holder.crossOddText.setOnClickListener( new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Boolean voted = false;
                                if (votedKeys != null && votedKeys.size() > 0)
                                {
                                    for (int i = 0; i < votedKeys.size(); i++) {
                                        if (votedKeys.get(i).equals("" + matches.get(position).matchProviderId + "1")
                                                || votedKeys.get(i).equals("" + matches.get(position).matchProviderId + "X")
                                                || votedKeys.get(i).equals("" + matches.get(position).matchProviderId + "2")) {
                                            voted = true;
                                        }
                                    }
                                    if (!voted) {
                                        if (session.isLoggedIn()) {
                                            holder.crossOddText.setTextColor(Color.parseColor(themeConfig.selectedColor()));
                                            GradientDrawable shape =  (GradientDrawable) holder.crossOddText.getBackground();
                                            shape.mutate();
                                            shape.setColor(Color.parseColor(themeConfig.accentColor));
                                            shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                                            shape.setCornerRadius(20);
                                            listener.onVoteSelected(String.valueOf(matches.get(position).matchProviderId), "X");
                                            session.votedIds.add(matches.get(position).id);
                                            matches.get(position).subtitle = "X";
                                            matches.get(position).highlighted = true;

                                            votedKeys.add("" + matches.get(position).matchProviderId + "X");

                                            if (matches != null && matches.get(position) != null && matches.get(position).markets != null && matches.get(position).markets.length > 0  &&matches.get(position).markets[0].odds != null && matches.get(position).markets[0].odds.length > 2) {
                                                // Button "X" sends the outcome keyed "X".
                                                submitVote(matches.get(position).id, outcomeIdFor(matches.get(position), "%X%"));
                                            }

                                        }else {
                                            listener.onLoginRequired();
                                        }
                                    }
                                } else {
                                    Log.e("eee", "   Clicou no 2" );
                                    if (session.isLoggedIn()) {
                                        holder.crossOddText.setTextColor(Color.parseColor(themeConfig.selectedColor()));
                                        if (themeConfig != null && themeConfig.accentColor != null) {
                                            GradientDrawable shape =  (GradientDrawable) holder.crossOddText.getBackground();
                                            shape.mutate();
                                            shape.setColor(Color.parseColor(themeConfig.accentColor));
                                            shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                                            shape.setCornerRadius(20);
                                        }
                                        listener.onVoteSelected(String.valueOf(matches.get(position).matchProviderId), "X");
                                        session.votedIds.add(matches.get(position).id);
                                        matches.get(position).subtitle = "X";
                                        matches.get(position).highlighted = true;
                                        // In this branch the "X" key is added only when the match
                                        // has markets. Without markets, the match is still flagged
                                        // highlighted with subtitle "X", so later binds still draw
                                        // it selected.
                                        if (matches.get(position) != null && matches.get(position).markets != null && matches.get(position).markets.length > 0)
                                        {
                                            votedKeys.add("" + matches.get(position).matchProviderId + "X");
                                        }
                                        if (matches != null && matches.get(position) != null && matches.get(position).markets != null && matches.get(position).markets.length > 0  &&matches.get(position).markets[0].odds != null && matches.get(position).markets[0].odds.length > 2) {
                                            submitVote(matches.get(position).id, outcomeIdFor(matches.get(position), "%X%"));
                                        }
                                    }else {
                                        listener.onLoginRequired();
                                    }
                                }
                            }
                        });
                        // Vote handler for button "2". It follows the same steps with key "2" and
                        // outcome key "%2%"; here the accent redraw is guarded in both branches.
                        holder.secondOddText.setOnClickListener( new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Boolean voted = false;
                                if (votedKeys != null && votedKeys.size() > 0)
                                {
                                    for (int i = 0; i < votedKeys.size(); i++) {
                                        if (votedKeys.get(i).equals("" + matches.get(position).matchProviderId + "1")
                                                || votedKeys.get(i).equals("" + matches.get(position).matchProviderId + "X")
                                                || votedKeys.get(i).equals("" + matches.get(position).matchProviderId + "2")) {
                                            voted = true;
                                            Log.e("eee", "   Selected no 3" );
                                        }
                                    }
                                    if (!voted) {
                                        if (session.isLoggedIn()) {
                                            holder.secondOddText.setTextColor(Color.parseColor(themeConfig.selectedColor()));
                                            if (themeConfig != null && themeConfig.accentColor != null) {
                                                GradientDrawable shape =  (GradientDrawable) holder.secondOddText.getBackground();
                                                shape.mutate();
                                                shape.setColor(Color.parseColor(themeConfig.accentColor));
                                                shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                                                shape.setCornerRadius(20);
                                            }
                                            listener.onVoteSelected(String.valueOf(matches.get(position).matchProviderId), "2");
                                            session.votedIds.add(matches.get(position).id);
                                            matches.get(position).highlighted = true;
                                            matches.get(position).subtitle = "2";
                                            votedKeys.add("" + matches.get(position).matchProviderId + "2");
                                            if (matches != null && matches.get(position) != null && matches.get(position).markets != null && matches.get(position).markets.length > 0  &&matches.get(position).markets[0].odds != null && matches.get(position).markets[0].odds.length > 2 ) {
                                                // Button "2" sends the outcome keyed "2".
                                                submitVote(matches.get(position).id, outcomeIdFor(matches.get(position), "%2%"));
                                            }

                                        }else {
                                            listener.onLoginRequired();
                                        }
                                    }
                                } else {
                                    Log.e("eee", "   Clicou no 3" );
                                    if (session.isLoggedIn()) {
                                        holder.secondOddText.setTextColor(Color.parseColor(themeConfig.selectedColor()));
                                        if (themeConfig != null && themeConfig.accentColor != null) {
                                            GradientDrawable shape =  (GradientDrawable) holder.secondOddText.getBackground();
                                            shape.mutate();
                                            shape.setColor(Color.parseColor(themeConfig.accentColor));
                                            shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                                            shape.setCornerRadius(20);
                                        }
                                        listener.onVoteSelected(String.valueOf(matches.get(position).matchProviderId), "2");
                                        session.votedIds.add(matches.get(position).id);
                                        matches.get(position).subtitle = "2";
                                        matches.get(position).highlighted = true;
                                        votedKeys.add("" + matches.get(position).matchProviderId + "2");

                                        if (matches != null && matches.get(position) != null && matches.get(position).markets != null && matches.get(position).markets.length > 0  &&matches.get(position).markets[0].odds != null && matches.get(position).markets[0].odds.length > 2) {
                                            submitVote(matches.get(position).id, outcomeIdFor(matches.get(position), "%2%"));
                                        }
                                    }else {
                                            listener.onLoginRequired();
                                    }
                                }
                            }
                        });
                    }else {
                        holder.firstOddText.setOnClickListener(null);
                        holder.crossOddText.setOnClickListener(null);
                        holder.secondOddText.setOnClickListener(null);
                        // subtitle must be non-null for every highlighted match, because equals is
                        // called on it. The handlers above always set it when setting highlighted.
                        // A subtitle other than "1", "X" or "2" leaves all three buttons
                        // unselected.
                        if (matches.get(position).subtitle.equals("1"))
                        {
                            holder.firstOddText.setTextColor(Color.parseColor(themeConfig.selectedColor()));
                            if (themeConfig != null && themeConfig.accentColor != null) {
                                GradientDrawable shape =  (GradientDrawable) holder.firstOddText.getBackground();
                                shape.mutate();
                                shape.setColor(Color.parseColor(themeConfig.accentColor));
                                shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                                shape.setCornerRadius(20);
                            }
                        }
                        if (matches.get(position).subtitle.equals("X"))
                        {
                            if (themeConfig != null && themeConfig.accentColor != null) {
                                holder.crossOddText.setTextColor(Color.parseColor(themeConfig.selectedColor()));
                                GradientDrawable shape =  (GradientDrawable) holder.crossOddText.getBackground();
                                shape.mutate();
                                shape.setColor(Color.parseColor(themeConfig.accentColor));
                                shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                                shape.setCornerRadius(20);
                            }
                        }
                        if (matches.get(position).subtitle.equals("2"))
                        {
                            if (themeConfig != null && themeConfig.accentColor != null) {
                                holder.secondOddText.setTextColor(Color.parseColor(themeConfig.selectedColor()));

                                GradientDrawable shape =  (GradientDrawable) holder.secondOddText.getBackground();
                                shape.mutate();
                                shape.setColor(Color.parseColor(themeConfig.accentColor));
                                shape.setStroke(5, Color.parseColor(themeConfig.accentColor));
                                shape.setCornerRadius(20);
                            }
                        }
                    }
                }
            }
        }

        // The two team areas and the separator all open the match details. They are attached on
        // every bind, outside the data guards above.
        holder.homeTeamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (matches != null && matches.get(position) != null ) {
                    listener.onMatchClick(matches.get(position));
                }
            }
        });

        holder.awayTeamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (matches != null && matches.get(position) != null ) {
                    listener.onMatchClick(matches.get(position));
                }
            }
        });

        // The separator text opens the same match as the team areas.
        holder.separatorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (matches != null && matches.get(position) != null ) {
                    listener.onMatchClick(matches.get(position));
                }
            }
        });
    }



    /**
     * Sends a vote only when AppConfig has an instance and a user token, and outcomeId is
     * non-null. outcomeIdFor returns null when no outcome of markets[0] carries the key, so that
     * vote is dropped without a request. The result goes to requestCallback.
     */
    public void submitVote(int matchId, String outcomeId) {
        AppConfig config = AppConfig.getInstance();
        if (config != null && config.getUserToken() != null && outcomeId != null) {
            // A new task object is created for each vote and started right away.
            new VoteRequestTask(requestCallback, config.getUserToken(), matchId, outcomeId).execute();
        }
    }

    /**
     * Returns the id of the first outcome in markets[0] whose option equals the key, as a string.
     * For odds [{"%1%", id 7}, {"%X%", id 8}, {"%2%", id 9}], the key "%X%" gives "8". The caller
     * must have checked that markets is non-empty and odds is non-null, because neither is checked
     * here.
     */
    private String outcomeIdFor(MatchSummary match, String option) {
        for (int i = 0; i < match.markets[0].odds.length; i++) {
            if (match.markets[0].odds[i].option != null && match.markets[0].odds[i].option.equals(option)) {
                return String.valueOf(match.markets[0].odds[i].id);
            }
        }
        return null;
    }

    /**
     * One-way switch. Call it once onHalfway has been handled to stop later calls from the middle
     * row.
     */
    public void setMidpointSent() {
        midpointSent = true;
    }

    /**
     * Appends in array order to the shared list, then notifyDataSetChanged rebinds every visible
     * row. This moves the midpoint, for example from position 5 to 7 when 10 matches grow to 15.
     */
    public void addMatches(MatchSummary[] ms) {
        for (int i = 0; i < ms.length; i++) {
            matches.add(ms[i]);
        }
        notifyDataSetChanged();
    }

    /**
     * The row count is the list size, so the list passed to the constructor must not be null.
     */
    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Passes the link to onLinkClick unchanged; a null providerUrl arrives as null.
     */
    public void openLink(String link) {
        listener.onLinkClick(link);
    }

    /**
     * Callbacks from the adapter. onMatchClick comes from the team areas and separator.
     * onLinkClick comes from the provider logo and price blocks. onHalfway and onLastItem come
     * from binding. onVoteSelected carries matchProviderId and "1", "X" or "2". onLoginRequired
     * comes from a logged-out vote tap.
     */
    public interface MatchActionListener {
        void onMatchClick(MatchSummary match);
        void onLinkClick(String link);
        void onHalfway();
        void onVoteSelected(String matchId, String outcomeId);
        void onLastItem();
        void onLoginRequired();
    }

    /**
     * Receives the vote request's result. Both methods are empty, so success or failure changes
     * nothing in this adapter.
     */
    private VoteRequestTask.Callback requestCallback = new VoteRequestTask.Callback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(String error) {
        }
    };

    /**
     * Looks up the row's views once per inflated layout and keeps them for every later bind of
     * this holder.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder {

        LinearLayout cardLayout;
        TextView homeTeamName, awayTeamName, separatorText, firstOddText, crossOddText, secondOddText;
        LinearLayout oddLayout;
        ImageView providerImage, homeTeamImage, awayTeamImage;
        LinearLayout oneOddLayout, crossOddLayout, twoOddLayout,votingLayout,teamsLayout;
        TextView oneOddNumber, oneOddValue, crossOddNumber, crossOddValue, twoOddNumber,twoOddValue;
        LinearLayout homeTeamLayout,awayTeamLayout;
    
        /**
         * Each id must exist in upcoming_matches. findViewById returns null for a missing one, and
         * the bind code calls into these views without null checks.
         */
        public MatchViewHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.upcoming_matches_card_linear_layout);
            homeTeamName = itemView.findViewById(R.id.home_team_name_text_view);
            awayTeamName = itemView.findViewById(R.id.away_team_name_text_view);

            separatorText = itemView.findViewById(R.id.separator_teams_information_text_view);
            firstOddText = itemView.findViewById(R.id.first_odd_text_view);
            crossOddText = itemView.findViewById(R.id.cross_odd_text_view);
            secondOddText = itemView.findViewById(R.id.second_odd_text_view);
            oddLayout = itemView.findViewById(R.id.odd_linear_layout);
            providerImage = itemView.findViewById(R.id.provider_image_view);
            homeTeamImage = itemView.findViewById(R.id.home_team_name_image_view);
            awayTeamImage = itemView.findViewById(R.id.away_team_name_image_view);

            oneOddLayout = itemView.findViewById(R.id.one_odd_Linear_layout);
            oneOddNumber = itemView.findViewById(R.id.one_odd_number_text_view);
            oneOddValue = itemView.findViewById(R.id.one_odd_value_text_view);

            crossOddLayout = itemView.findViewById(R.id.cross_odd_Linear_layout);
            crossOddNumber = itemView.findViewById(R.id.cross_odd_number_text_view);
            crossOddValue = itemView.findViewById(R.id.cross_odd_value_text_view);

            twoOddLayout = itemView.findViewById(R.id.two_odd_Linear_layout);
            twoOddNumber = itemView.findViewById(R.id.two_odd_number_text_view);
            twoOddValue = itemView.findViewById(R.id.two_odd_value_text_view);

            votingLayout = itemView.findViewById(R.id.voting_linear_layout);

            teamsLayout = itemView.findViewById(R.id.teams_linear_layout);

            homeTeamLayout = itemView.findViewById(R.id.home_team_linear_layout);

            awayTeamLayout = itemView.findViewById(R.id.away_team_linear_layout);

        }
    }

}
