/*
 * Shows a scrolling list of match cards, each comparing a market percentage with a vote percentage
 * and listing the home/draw/away odds of the first market. Each bind restyles the card from the
 * shared ThemeColors singleton, loads team and provider logos with Picasso and reattaches click
 * handlers, because RecyclerView reuses holders for other matches. Paging depends on the host:
 * binding the middle row calls OddsListener.onLoadMore, the host answers with addVotes, and
 * setEndReached stops further requests. The list given to the constructor is kept by reference and
 * shared with the caller.
 */
package com.example.gomakit.odds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.R;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.model.BettingOdds;
import com.example.gomakit.model.MatchValueOdds;
import com.example.gomakit.model.TeamRef;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings({"SpellCheckingInspection", "deprecation"})
public class OddsAdapter extends RecyclerView.Adapter<OddsAdapter.OddsViewHolder> implements Serializable {
    // Set to the caller's list in the constructor, so items added through addVotes also show up in
    // the caller's list, and the reverse.
    private ArrayList<MatchValueOdds> votes;
    private Context context;
    private OddsListener listener;
    private AppConfig settings;
    // Starts false and only setEndReached changes it, to true. Nothing shown sets it back, so once
    // the host reports the end, no further load-more requests are made.
    private Boolean endReached = false;
    // Fetched once at construction. Its color strings are read again on every bind, so later
    // changes to the singleton affect rows bound afterwards.
    private ThemeColors themeColors;

    // The context is used for inflating, resources and drawables. Both the listener and
    // AppConfig.imageBaseUrl are used on every bind without a null check, so both must be ready
    // before the first row is shown.
    public OddsAdapter(Context applicationContext, ArrayList<MatchValueOdds> matchesObjs, OddsListener listener) {
        this.context = applicationContext;
        themeColors = ThemeColors.getInstance();
        this.listener = listener;
        settings = AppConfig.getInstance();
        votes = new ArrayList<>();
        votes = matchesObjs;
    }

    @Override
    public void onBindViewHolder(OddsAdapter.OddsViewHolder holder, int position) {
        // The trigger is the middle position, using integer division. For example, 21 items give
        // 21 / 2 = 10, so binding row 10 requests more. After addVotes grows the list to 40, the
        // trigger moves to row 20. Scrolling back over row 10 does not call again, because it is
        // no longer the midpoint. Rebinding the current midpoint does call again.
        if (position == votes.size() / 2 && !endReached) {
            listener.onLoadMore();
        }

        //Check if needed values are not null
        if (votes != null && votes.size() > 0 && position >= 0) {
            final MatchValueOdds match = votes.get(position);
            if (match != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    // Every bind first resets these backgrounds to the rounded-corner resource, so
                    // colors and strokes set on a reused holder for an earlier match are replaced
                    // before restyling. The later casts to GradientDrawable depend on that
                    // resource being a shape drawable.
                    holder.cardLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    holder.oneOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    holder.crossOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    holder.twoOddLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    holder.oneOddNumber.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    holder.crossOddNumber.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    holder.twoOddNumber.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    holder.usersLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                    holder.calculateLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                }

                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on any other non-empty string. A malformed theme color
                // therefore fails the bind instead of being skipped.
                if (themeColors != null && themeColors.accentColor != null && !themeColors.accentColor.equals("") && themeColors.accentColor.length() > 0) {
                    holder.voteVsOddsLayout.setBackgroundColor(Color.parseColor(themeColors.accentColor));
                    holder.separator.setBackgroundColor((Color.parseColor(themeColors.accentColor)));
                }
                // The odd boxes and the two percentage panels take backgroundColor as their fill.
                // They are styled only when backgroundColor is also set, and both colors must
                // parse.
                if (themeColors != null && themeColors.accentColor != null && !themeColors.accentColor.equals("")&& themeColors.accentColor.length() > 0) {
                    if (themeColors.backgroundColor != null && !themeColors.backgroundColor.equals("") && themeColors.accentColor != null && !themeColors.accentColor.equals("")&& themeColors.accentColor.length() > 0) {
                        // mutate() gives this view its own copy of the drawable state. Without it,
                        // changing the color would also change every other view loaded from the
                        // same resource.
                        GradientDrawable gradDrawable = (GradientDrawable) holder.oneOddLayout.getBackground();
                        gradDrawable.mutate();
                        gradDrawable.setColor(Color.parseColor(themeColors.backgroundColor));
                        // The stroke width is in pixels. The three odd boxes get a 2px accent
                        // outline around a background fill. The number badges below use a 0 stroke
                        // and are filled with the accent color instead.
                        gradDrawable.setStroke(2, (Color.parseColor(themeColors.accentColor)));
                        gradDrawable.setCornerRadius((float) 10);

                        gradDrawable = (GradientDrawable) holder.oneOddNumber.getBackground();
                        gradDrawable.mutate();
                        gradDrawable.setColor(Color.parseColor(themeColors.accentColor));
                        gradDrawable.setStroke(0, (Color.parseColor(themeColors.accentColor)));
                        gradDrawable.setCornerRadius((float) 10);

                        gradDrawable = (GradientDrawable) holder.crossOddLayout.getBackground();
                        gradDrawable.mutate();
                        gradDrawable.setColor(Color.parseColor(themeColors.backgroundColor));
                        gradDrawable.setStroke(2, (Color.parseColor(themeColors.accentColor)));
                        gradDrawable.setCornerRadius((float) 10);

                        gradDrawable = (GradientDrawable) holder.crossOddNumber.getBackground();
                        gradDrawable.mutate();
                        gradDrawable.setColor(Color.parseColor(themeColors.accentColor));
                        gradDrawable.setStroke(0, (Color.parseColor(themeColors.accentColor)));
                        gradDrawable.setCornerRadius((float) 10);

                        gradDrawable = (GradientDrawable) holder.twoOddLayout.getBackground();
                        gradDrawable.mutate();
                        gradDrawable.setColor(Color.parseColor(themeColors.backgroundColor));
                        gradDrawable.setStroke(2, (Color.parseColor(themeColors.accentColor)));
                        gradDrawable.setCornerRadius((float) 10);

                        gradDrawable = (GradientDrawable) holder.twoOddNumber.getBackground();
                        gradDrawable.mutate();
                        gradDrawable.setColor(Color.parseColor(themeColors.accentColor));
                        gradDrawable.setStroke(0, (Color.parseColor(themeColors.accentColor)));
                        gradDrawable.setCornerRadius((float) 10);

                        // The two percentage panels use a thicker 5px accent outline than the 2px
                        // on the odd boxes, with the same radius of 10.
                        gradDrawable = (GradientDrawable) holder.usersLayout.getBackground();
                        gradDrawable.mutate();
                        gradDrawable.setColor(Color.parseColor(themeColors.backgroundColor));
                        gradDrawable.setStroke(5, (Color.parseColor(themeColors.accentColor)));
                        gradDrawable.setCornerRadius((float) 10);

                        gradDrawable = (GradientDrawable) holder.calculateLayout.getBackground();
                        gradDrawable.mutate();
                        gradDrawable.setColor(Color.parseColor(themeColors.backgroundColor));
                        gradDrawable.setStroke(5, (Color.parseColor(themeColors.accentColor)));
                        gradDrawable.setCornerRadius((float) 10);
                    }
                }

                // The outer card takes the background color for both fill and a 0-width stroke.
                // Its corner radius of 20 is larger than the 10 used for the inner boxes, so the
                // inner boxes sit inside a rounder frame.
                if (themeColors != null && themeColors.backgroundColor != null && !themeColors.backgroundColor.equals("")&& themeColors.backgroundColor.length() > 0) {
                    GradientDrawable gradDrawable =
                            (GradientDrawable) holder.cardLayout.getBackground();
                    gradDrawable.mutate();
                    gradDrawable.setColor(Color.parseColor(themeColors.backgroundColor));
                    gradDrawable.setStroke(0, (Color.parseColor(themeColors.backgroundColor)));
                    gradDrawable.setCornerRadius((float) 20);
                }

                // One text color covers every label. SRC_IN tints the two panel icons by replacing
                // each icon pixel's color with the text color while keeping its alpha, so the icon
                // shapes stay and take the theme color.
                if (themeColors != null && themeColors.textColor != null && !themeColors.textColor.equals("")&& themeColors.textColor.length() > 0) {
                    holder.homeTeamName.setTextColor(Color.parseColor(themeColors.textColor));
                    holder.awayTeamName.setTextColor(Color.parseColor(themeColors.textColor));
                    holder.oneOddNumber.setTextColor(Color.parseColor(themeColors.textColor));
                    holder.crossOddNumber.setTextColor(Color.parseColor(themeColors.textColor));
                    holder.twoOddNumber.setTextColor(Color.parseColor(themeColors.textColor));
                    holder.oneOddValue.setTextColor(Color.parseColor(themeColors.textColor));
                    holder.crossOddValue.setTextColor(Color.parseColor(themeColors.textColor));
                    holder.twoOddValue.setTextColor(Color.parseColor(themeColors.textColor));
                    holder.usersDescription.setTextColor(Color.parseColor(themeColors.textColor));
                    holder.calculateDescription.setTextColor(Color.parseColor(themeColors.textColor));
                    holder.usersPercentage.setTextColor((Color.parseColor(themeColors.textColor)));
                    holder.calculatePercentage.setTextColor((Color.parseColor(themeColors.textColor)));
                    holder.usersImage.setColorFilter(Color.parseColor(themeColors.textColor), android.graphics.PorterDuff.Mode.SRC_IN);
                    holder.calculateImage.setColorFilter(Color.parseColor(themeColors.textColor), android.graphics.PorterDuff.Mode.SRC_IN);
                }

                // The percentages are shown as-is with a "%" appended by string concatenation. For
                // example, marketPerc 62 becomes "62%". When oddsOfValue is null, these texts and
                // the descriptions below are left unchanged.
                if (match.oddsOfValue != null) {
                    //Update operator and user percentage rates
                    holder.usersPercentage.setText(match.oddsOfValue.marketPerc + "%");
                    holder.calculatePercentage.setText(match.oddsOfValue.votePerc + "%");
                }

                if (match.oddsOfValue != null) {
                    // Each localized template contains the token "%football_team_a%", which is
                    // replaced with the team named by the market or the votes. Templates without
                    // the token are shown unchanged.
                    String operatorPercentDescription = context.getResources().getString(R.string.string_widget_stats_odd_operator_win).replace("%football_team_a%", match.oddsOfValue.marketTeam);
                    holder.usersDescription.setText(operatorPercentDescription);
                    String userPercentDescription = context.getResources().getString(R.string.string_widget_stats_odd_user_win).replace("%football_team_a%", match.oddsOfValue.voteTeam);
                    holder.calculateDescription.setText(userPercentDescription);
                }

                // The logo URL is the base URL with the team's external id appended directly, so
                // imageBaseUrl must already end with any separator the id needs. The team_logo
                // placeholder shows while Picasso loads. Both teams and their externalTeam must be
                // non-null, since they are dereferenced without checks.
                String homeTeamLogoUrl = settings.imageBaseUrl + match.homeTeam.externalTeam.externalId;
                Picasso.get().load(homeTeamLogoUrl).placeholder(R.drawable.team_logo).into(holder.homeTeamImage);
                String awayTeamLogoUrl = settings.imageBaseUrl + match.awayTeam.externalTeam.externalId;
                Picasso.get().load(awayTeamLogoUrl).placeholder(R.drawable.team_logo).into(holder.awayTeamImage);

                holder.awayTeamName.setText(match.awayTeam.name);
                holder.homeTeamName.setText(match.homeTeam.name);

                // The handlers are made again on every bind and capture the final match. This
                // keeps a reused holder reporting the match it currently shows, not the one it was
                // first bound to.
                holder.homeTeamImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTeamClick(match.homeTeam);
                    }
                });

                holder.awayTeamImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTeamClick(match.awayTeam);
                    }
                });

                // The provider logo and all six odd views pass the whole markets array to
                // onOddClick, not the option that was tapped. The host cannot tell which option
                // was chosen from this call.
                holder.providerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onOddClick(match.markets);
                    }
                });

                holder.oneOddLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onOddClick(match.markets);
                    }
                });

                holder.crossOddLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onOddClick(match.markets);
                    }
                });

                holder.twoOddLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onOddClick(match.markets);
                    }
                });

                holder.oneOddNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onOddClick(match.markets);
                    }
                });

                holder.twoOddNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onOddClick(match.markets);
                    }
                });

                holder.crossOddNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onOddClick(match.markets);
                    }
                });


                // Only the first market is displayed, even when several are present. Its logo is
                // loaded only when logoUrl is set. Otherwise the provider image keeps whatever
                // Picasso or an earlier bind put there.
                if (match.markets != null && match.markets.length > 0) {
                    if (match.markets[0].logoUrl != null) {
                        Picasso.get().load(match.markets[0].logoUrl).into(holder.providerImage);
                    }
                    // These labels are fixed and do not depend on the market. They match the
                    // option tokens read in the loop below.
                    holder.oneOddNumber.setText("1");
                    holder.crossOddNumber.setText("X");
                    holder.twoOddNumber.setText("2");

                    if (match.markets[0].odds != null && match.markets[0].odds.length > 0) {
                        // Each option is compared with the exact tokens "%1%", "%X%" and "%2%".
                        // Options that match none of them are ignored. If a token appears twice,
                        // the later entry overwrites the earlier one, because each match sets the
                        // same view's text again. A null option throws, because equals is called
                        // on it.
                        for (int i = 0; i < match.markets[0].odds.length; i++) {
                            if (match.markets[0].odds[i].option.equals("%1%")) {
                                holder.oneOddValue.setText(match.markets[0].odds[i].value);
                            } else if (match.markets[0].odds[i].option.equals("%X%")) {
                                holder.crossOddValue.setText(match.markets[0].odds[i].value);
                            } else if (match.markets[0].odds[i].option.equals("%2%")) {
                                holder.twoOddValue.setText(match.markets[0].odds[i].value);
                            }
                        }
                        // Visibility is set in both directions on every bind. This is needed
                        // because a reused holder may have been hidden for an earlier match that
                        // had no odds.
                        holder.providerImage.setVisibility(View.VISIBLE);
                        holder.oddsLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.providerImage.setVisibility(View.GONE);
                        holder.oddsLayout.setVisibility(View.GONE);
                    }
                }
                else {
                    // With a null or empty markets array, both the provider logo and the odds row
                    // are hidden, and no odd values are written.
                    holder.providerImage.setVisibility(View.GONE);
                    holder.oddsLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public OddsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with the parent so its layout parameters resolve, but with
        // attachToRoot false. RecyclerView adds the view itself and would fail if it were already
        // attached. viewType is ignored, so every row uses the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.vote_odds_widget_layout, parent, false);
        return new OddsViewHolder(view);
    }

    // This change is one-way. After it, the midpoint check in onBindViewHolder never calls
    // onLoadMore again.
    public void setEndReached() {
        this.endReached = true;
    }

    // Looks up every child view once per inflated row, so binds reuse these references instead of
    // searching the view tree each time. An inner (non-static) class, so each holder keeps a
    // reference to its adapter.
    public class OddsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout voteVsOddsLayout;
        ImageView usersImage, calculateImage, homeTeamImage, awayTeamImage, providerImage;
        TextView usersDescription, usersPercentage, calculateDescription, calculatePercentage, homeTeamName, awayTeamName, oneOddNumber, crossOddNumber, twoOddNumber, oneOddValue, crossOddValue, twoOddValue;
        LinearLayout usersLayout, calculateLayout, oddsLayout;
        View separator;
        LinearLayout oneOddLayout, crossOddLayout, twoOddLayout;
        LinearLayout cardLayout;

        public OddsViewHolder(View itemView) {
            super(itemView);
            voteVsOddsLayout = itemView.findViewById(R.id.vote_vs_odds_linear_layout);
            usersImage = itemView.findViewById(R.id.users_image_view);
            usersDescription = itemView.findViewById(R.id.users_description_text_view);
            usersPercentage = itemView.findViewById(R.id.users_percentage_text_view);
            usersLayout = itemView.findViewById(R.id.users_linear_layout);
            calculateImage = itemView.findViewById(R.id.calculate_image_view);
            calculateDescription = itemView.findViewById(R.id.calculate_description_text_view);
            calculatePercentage = itemView.findViewById(R.id.calculate_percentage_text_view);
            calculateLayout = itemView.findViewById(R.id.calculate_linear_layout);
            separator = itemView.findViewById(R.id.informations_separator_view);
            homeTeamName = itemView.findViewById(R.id.home_team_name_text_view);
            homeTeamImage = itemView.findViewById(R.id.home_team_image_view);
            awayTeamImage = itemView.findViewById(R.id.away_team_image_view);
            awayTeamName = itemView.findViewById(R.id.away_team_name_text_view);
            providerImage = itemView.findViewById(R.id.provider_image_view);
            oneOddLayout = itemView.findViewById(R.id.one_odd_Linear_layout);
            oneOddNumber = itemView.findViewById(R.id.one_odd_number_text_view);
            oneOddValue = itemView.findViewById(R.id.one_odd_value_text_view);
            crossOddLayout = itemView.findViewById(R.id.cross_odd_Linear_layout);
            crossOddNumber = itemView.findViewById(R.id.cross_odd_number_text_view);
            crossOddValue = itemView.findViewById(R.id.cross_odd_value_text_view);
            twoOddLayout = itemView.findViewById(R.id.two_odd_Linear_layout);
            twoOddNumber = itemView.findViewById(R.id.two_odd_number_text_view);
            twoOddValue = itemView.findViewById(R.id.two_odd_value_text_view);
            cardLayout = itemView.findViewById(R.id.vote_vs_odds_card__linear_layout);
            oddsLayout = itemView.findViewById(R.id.odds_layout);
        }
    }

    // Callbacks to the host. onLoadMore is called from inside onBindViewHolder, so it runs on the
    // UI thread during layout. The adapter's only ways to react are addVotes and setEndReached.
    public interface OddsListener {
        void onLoadMore();

        void onTeamClick(TeamRef data);

        void onOddClick(BettingOdds[] markets);
    }

    // Reads the shared list directly. Changes made by the caller to that list are counted, but the
    // adapter does not notify the RecyclerView about them; only addVotes does.
    @Override
    public int getItemCount() {
        return votes.size();
    }

    // Appends the new matches in array order after the existing ones. A null array throws
    // NullPointerException, while null elements are added and later skipped by the match check in
    // bind.
    public void addVotes(MatchValueOdds[] baseMatches) {
        for (int i = 0; i < baseMatches.length; i++) {
            votes.add(baseMatches[i]);
        }
        // A full refresh rebinds every visible row. It also moves the paging midpoint to the
        // middle of the larger list.
        notifyDataSetChanged();

    }
}
