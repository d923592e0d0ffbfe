/*
 * Binds each match's odds into a themed card: team names and logos, the first market's 1/X/2
 * prices, and a line chart of how the three outcome odds moved over time. Each bind reads the
 * shared ThemeColors and AppConfig singletons, fills the recycled holder's views, then rebuilds
 * the chart from the match's three history arrays. Team and odds taps go to the host's
 * OddVariationListener. Paging is split between the adapter and the host: binding the middle row
 * asks the host for more, the host appends with addItems, and markLoadFinished stops further
 * requests.
 */
package com.example.gomakit.odds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.R;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.BettingOdds;
import com.example.gomakit.model.MatchOdds;
import com.example.gomakit.model.TeamRef;
import com.jjoe64.graphview.DefaultLabelFormatter;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.PointsGraphSeries;
import com.jjoe64.graphview.series.Series;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * RecyclerView adapter with one view type. Every row inflates the same widget layout and is filled
 * entirely in onBindViewHolder.
 */
public class OddVariationAdapter extends RecyclerView.Adapter<OddVariationAdapter.OddViewHolder> implements Serializable {

    /**
     * Used to inflate rows and to load drawables and strings on every bind.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy. addItems appends to it, so the caller sees the new
     * entries too.
     */
    private ArrayList<MatchOdds> items;
    /**
     * Theme colors as hex strings. Each one is checked before use in most places, and a missing
     * one leaves the layout's own color in place.
     */
    private ThemeColors colors;
    /**
     * Supplies imageBaseUrl, which is combined with each team's external id to build the logo URL.
     */
    private AppConfig config;
    private OddVariationListener listener;
    /**
     * Once markLoadFinished sets this to true, onBindViewHolder no longer calls
     * listener.onLoadMore.
     */
    private Boolean loadFinished = false;

    public OddVariationAdapter(Context context, ArrayList<MatchOdds> items, OddVariationListener listener) {
        this.context = context;
        this.colors = ThemeColors.getInstance();
        this.listener = listener;

        this.config = AppConfig.getInstance();
        this.items = new ArrayList<>();
        // The empty list created on the line above is replaced at once, so the adapter works
        // directly on the list the caller passed in.
        this.items = items;

    }

    @Override
    public OddViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the layout params of the root are resolved.
        itemView = LayoutInflater.from(context).inflate(R.layout.odd_variation_widget_layout, parent, false);

        return new OddViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final OddViewHolder holder, final int position) {
        // Asks for the next page when the row at index size/2 is bound. With 20 items that is row
        // 10. Once the host appends more, the trigger index moves to the new middle.
        if (position == items.size() / 2 && !loadFinished) {
            listener.onLoadMore();
        }

        // Binding only proceeds for a non-empty list and a non-null entry. Otherwise the recycled
        // holder keeps whatever its last binding left.
        if (items != null && items.size() > 0 && position >= 0 && items.get(position) != null) {

            // Fresh rounded-corner drawables are set on each bind, so the GradientDrawable casts
            // below work on this row's own instances. Older API levels skip this and use the
            // layout's backgrounds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.oddVariationsCardLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                holder.oneOddLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                holder.crossOddLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                holder.twoOddLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                holder.oneOddNumberTextView.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                holder.crossOddNumberTextView.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                holder.twoOddNumberTextView.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
                holder.oddsValueTextView.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
            }
            // The page background color is also painted on both separator views, so they blend in
            // rather than showing a contrasting line.
            if (colors != null && colors.backgroundColor != null && !colors.backgroundColor.equals("") && colors.backgroundColor.length() > 0) {
                holder.oddVariationWidgetLayout.setBackgroundColor(Color.parseColor(colors.backgroundColor));
                holder.informationsSeparatorView.setBackgroundColor(Color.parseColor(colors.backgroundColor));
                holder.titleSeparatorView.setBackgroundColor(Color.parseColor(colors.backgroundColor));
            }

            // Styles the "1" box. Its container is filled with the page background and outlined by
            // a 2-pixel stroke in the outcome color, and its number label is filled solid with
            // that color. Both backgroundColor and oneOddColor must be set.
            if (colors != null && colors.backgroundColor != null && !colors.backgroundColor.equals("") && colors.backgroundColor.length() > 0) {
                if (colors.oneOddColor != null && !colors.oneOddColor.equals("") && colors.oneOddColor.length() > 0) {
                    GradientDrawable shape = (GradientDrawable) holder.oneOddLinearLayout.getBackground();
                    // mutate() stops the color changes from spreading to other drawables loaded
                    // from the same resource, which share constant state.
                    shape.mutate();
                    shape.setColor(Color.parseColor(colors.backgroundColor));
                    shape.setStroke(2,Color.parseColor(colors.oneOddColor));
                    shape.setCornerRadius(10);

                    GradientDrawable shape2 = (GradientDrawable) holder.oneOddNumberTextView.getBackground();
                    shape2.mutate();
                    shape2.setColor(Color.parseColor(colors.oneOddColor));
                    shape2.setStroke(0, Color.parseColor(colors.oneOddColor));
                    shape2.setCornerRadius(10);
                }
            }
            // Same styling as the "1" box, using crossOddColor for the X outcome.
            if (colors != null && colors.backgroundColor != null && !colors.backgroundColor.equals("") && colors.backgroundColor.length() > 0) {
                if (colors.crossOddColor != null && !colors.crossOddColor.equals("") && colors.crossOddColor.length() > 0) {
                    GradientDrawable shape = (GradientDrawable) holder.crossOddLinearLayout.getBackground();
                    shape.mutate();
                    shape.setColor(Color.parseColor(colors.backgroundColor));
                    shape.setStroke(2,Color.parseColor(colors.crossOddColor));
                    shape.setCornerRadius(10);
                    GradientDrawable shape2 = (GradientDrawable) holder.crossOddNumberTextView.getBackground();
                    shape2.mutate();
                    shape2.setColor(Color.parseColor(colors.crossOddColor));
                    shape2.setStroke(0, Color.parseColor(colors.crossOddColor));
                    shape2.setCornerRadius(10);
                }
            }
            // Same styling as the "1" box, using twoOddColor for the "2" outcome.
            if (colors != null && colors.backgroundColor != null && !colors.backgroundColor.equals("") && colors.backgroundColor.length() > 0) {
                if (colors.twoOddColor != null && !colors.twoOddColor.equals("") && colors.twoOddColor.length() > 0) {
                    GradientDrawable shape = (GradientDrawable) holder.twoOddLinearLayout.getBackground();
                    shape.mutate();
                    shape.setColor(Color.parseColor(colors.backgroundColor));
                    shape.setStroke(2,Color.parseColor(colors.twoOddColor));
                    shape.setCornerRadius(10);
                    GradientDrawable shape2 = (GradientDrawable) holder.twoOddNumberTextView.getBackground();
                    shape2.mutate();
                    shape2.setColor(Color.parseColor(colors.twoOddColor));
                    shape2.setStroke(0, Color.parseColor(colors.twoOddColor));
                    shape2.setCornerRadius(10);
                }
            }


            // The card is filled with cardColor and given a stroke of width 0 in the same color.
            // Its corner radius of 20 is twice that of the inner boxes.
            if (colors != null && colors.cardColor != null && !colors.cardColor.equals("") && colors.cardColor.length() > 0) {
                GradientDrawable shape = (GradientDrawable) holder.oddVariationsCardLayout.getBackground();
                shape.mutate();
                shape.setColor(Color.parseColor(colors.cardColor));
                shape.setStroke(0,Color.parseColor(colors.cardColor));
                shape.setCornerRadius(20);
            }
            if (colors != null && colors.textColor != null && !colors.textColor.equals("") && colors.textColor.length() > 0) {
                holder.titleTextView.setTextColor(Color.parseColor(colors.textColor));
                holder.dateOfGame.setTextColor(Color.parseColor(colors.textColor));
                holder.homeTeamNameTextView.setTextColor(Color.parseColor(colors.textColor));
                holder.awayTeamNameTextView.setTextColor(Color.parseColor(colors.textColor));
                holder.oneOddNumberTextView.setTextColor(Color.parseColor(colors.textColor));
                holder.crossOddNumberTextView.setTextColor(Color.parseColor(colors.textColor));
                holder.twoOddNumberTextView.setTextColor(Color.parseColor(colors.textColor));
                holder.oneOddValueTextView.setTextColor(Color.parseColor(colors.textColor));
                holder.crossOddValueTextView.setTextColor(Color.parseColor(colors.textColor));
                holder.twoOddValueTextView.setTextColor(Color.parseColor(colors.textColor));

                // SRC_IN keeps the icon's shape from its alpha channel and replaces its color with
                // the text color.
                holder.calendarImageView.setColorFilter(Color.parseColor(colors.textColor), PorterDuff.Mode.SRC_IN);
            }

            // The holder is recycled, and addSeries appends to the graph. Without clearing first,
            // lines from the previous match bound to this view would stay on the chart.
            holder.graph.removeAllSeries();

            holder.titleTextView.setText(context.getResources().getString(R.string.string_widget_stats_odd_chart_subtitle));

            holder.homeTeamNameTextView.setText(items.get(position).homeTeam.name);
            holder.awayTeamNameTextView.setText(items.get(position).awayTeam.name);
            holder.dateOfGame.setText(items.get(position).date);
            // The logo URL is imageBaseUrl with the external id appended as-is. The team_logo
            // placeholder shows until Picasso finishes loading.
            String homeTeamUrl = config.imageBaseUrl + items.get(position).homeTeam.externalTeam.externalId;
            Picasso.get().load(homeTeamUrl)
                    .placeholder(R.drawable.team_logo)
                    .into(holder.homeTeamImageView);

            String awayTeamUrl = config.imageBaseUrl + items.get(position).awayTeam.externalTeam.externalId;
            Picasso.get().load(awayTeamUrl)
                    .placeholder(R.drawable.team_logo)
                    .into(holder.awayTeamImageView);


            // Every click listener captures the position this row was bound at and reads the item
            // from the list at that index when clicked.
            holder.homeTeamImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTeamClicked(items.get(position).homeTeam);
                }
            });
            holder.homeTeamNameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTeamClicked(items.get(position).homeTeam);
                }
            });
            holder.awayTeamImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTeamClicked(items.get(position).awayTeam);
                }
            });
            holder.awayTeamNameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTeamClicked(items.get(position).awayTeam);
                }
            });

            // The provider logo, the three outcome boxes and their number labels all report the
            // match's whole markets array, not a single chosen price.
            holder.providerImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOddClicked(items.get(position).markets);
                }
            });
            holder.oneOddLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOddClicked(items.get(position).markets);
                }
            });
            holder.crossOddLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOddClicked(items.get(position).markets);
                }
            });
            holder.twoOddLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOddClicked(items.get(position).markets);
                }
            });
            holder.oneOddNumberTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOddClicked(items.get(position).markets);
                }
            });
            holder.twoOddNumberTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOddClicked(items.get(position).markets);
                }
            });
            holder.crossOddNumberTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOddClicked(items.get(position).markets);
                }
            });


            // Only the first market is shown, for both its provider logo and its prices. A match
            // with no markets hides the provider logo and the odds row.
            if (items.get(position).markets != null && items.get(position).markets.length > 0) {
                if (items.get(position).markets[0].logoUrl != null) {
                    Picasso.get().load(items.get(position).markets[0].logoUrl)
                            .into(holder.providerImageView);
                }

                // The outcome labels are fixed text. Only the price text next to them comes from
                // the data.
                holder.oneOddNumberTextView.setText("1");
                holder.crossOddNumberTextView.setText("X");
                holder.twoOddNumberTextView.setText("2");

                if (items.get(position).markets[0].odds != null && items.get(position).markets[0].odds.length > 0) {

                    // Each odd is matched by its option token to one of the three price views.
                    // Odds with any other option are ignored, and if a token repeats, the last one
                    // wins.
                    for (int i = 0; i < items.get(position).markets[0].odds.length; i++) {
                        if (items.get(position).markets[0].odds[i].option.equals("%1%")) {
                            holder.oneOddValueTextView.setText(items.get(position).markets[0].odds[i].value);
                        } else if (items.get(position).markets[0].odds[i].option.equals("%X%")) {
                            holder.crossOddValueTextView.setText(items.get(position).markets[0].odds[i].value);
                        } else if (items.get(position).markets[0].odds[i].option.equals("%2%")) {
                            holder.twoOddValueTextView.setText(items.get(position).markets[0].odds[i].value);
                        }
                    }
                    holder.providerImageView.setVisibility(View.VISIBLE);
                    holder.oddsLayout.setVisibility(View.VISIBLE);
                } else {
                    // A first market with no odds hides both the logo and the odds row, as the
                    // no-market case does.
                    holder.providerImageView.setVisibility(View.GONE);
                    holder.oddsLayout.setVisibility(View.GONE);
                }


            } else {
                holder.providerImageView.setVisibility(View.GONE);
                holder.oddsLayout.setVisibility(View.GONE);
            }

            // The labels and grid are set opaque first. When textColor is set, the block below
            // replaces them with a translucent version.
            holder.graph.getGridLabelRenderer().setVerticalLabelsColor(Color.parseColor(colors.textColor));
            holder.graph.getGridLabelRenderer().setHorizontalLabelsColor(Color.parseColor(colors.textColor));
            holder.graph.getGridLabelRenderer().setGridColor(Color.parseColor(colors.textColor));

            holder.graph.getGridLabelRenderer().setTextSize(26);
            holder.graph.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.HORIZONTAL);
            holder.graph.getGridLabelRenderer().setPadding(20);

            // An alpha of 85 out of 255 leaves the axis labels, grid and timeline caption at one
            // third opacity, so they stay fainter than the plotted lines.
            if (colors != null && colors.textColor != null && !colors.textColor.equals("") && colors.textColor.length() > 0) {
                holder.graph.getGridLabelRenderer().setVerticalLabelsColor(ColorUtils.setAlphaComponent(Color.parseColor(colors.textColor),85));
                holder.graph.getGridLabelRenderer().setHorizontalLabelsColor(ColorUtils.setAlphaComponent(Color.parseColor(colors.textColor),85));

                holder.graph.getGridLabelRenderer().setGridColor(ColorUtils.setAlphaComponent(Color.parseColor(colors.textColor),85));

                holder.timeLineTextView.setTextColor(ColorUtils.setAlphaComponent(Color.parseColor(colors.textColor),85));

            }
            holder.timeLineTextView.setText(context.getResources().getString(R.string.string_widget_stats_chart_timeline));


            // Prices and dates from all three histories go into shared lists, so one set of axes
            // covers every line. Duplicates are skipped as they are added.
            ArrayList<Float> xArrayList = new ArrayList<>();
            ArrayList<String> dateList = new ArrayList<>();
            // Each history is optional. A null oddVariation, or a null or empty array, adds
            // nothing to the axes.
            if (items.get(position).oddVariation != null && items.get(position).oddVariation.oneOddHistory != null && items.get(position).oddVariation.oneOddHistory.length > 0) {
                for (int i = 0; i < items.get(position).oddVariation.oneOddHistory.length; i++) {
                    if (!xArrayList.contains(items.get(position).oddVariation.oneOddHistory[i].value)) {
                        xArrayList.add(items.get(position).oddVariation.oneOddHistory[i].value);
                    }
                    if (!dateList.contains(items.get(position).oddVariation.oneOddHistory[i].date)) {
                        dateList.add(items.get(position).oddVariation.oneOddHistory[i].date);
                    }
                }
            }


            if (items.get(position).oddVariation != null && items.get(position).oddVariation.crossOddHistory != null && items.get(position).oddVariation.crossOddHistory.length > 0) {
                for (int i = 0; i < items.get(position).oddVariation.crossOddHistory.length; i++) {
                    if (!xArrayList.contains(items.get(position).oddVariation.crossOddHistory[i].value)) {
                        xArrayList.add(items.get(position).oddVariation.crossOddHistory[i].value);
                    }
                    if (!dateList.contains(items.get(position).oddVariation.crossOddHistory[i].date)) {
                        dateList.add(items.get(position).oddVariation.crossOddHistory[i].date);
                    }
                }
            }


            if (items.get(position).oddVariation != null && items.get(position).oddVariation.twoOddHistory != null && items.get(position).oddVariation.twoOddHistory.length > 0) {
                for (int i = 0; i < items.get(position).oddVariation.twoOddHistory.length; i++) {
                    if (!xArrayList.contains(items.get(position).oddVariation.twoOddHistory[i].value)) {
                        xArrayList.add(items.get(position).oddVariation.twoOddHistory[i].value);
                    }
                    if (!dateList.contains(items.get(position).oddVariation.twoOddHistory[i].date)) {
                        dateList.add(items.get(position).oddVariation.twoOddHistory[i].date);
                    }
                }
            }

            // Adding 0 guarantees the list is never empty, so xLabels always has a last element.
            // With no history at all the list is [0] and the Y maximum comes out as 0.
            xArrayList.add(0f);
            // Sorts ascending and then removes duplicates again. The only value that can repeat
            // here is the 0 just added, when some history price is also 0.
            Collections.sort(xArrayList);
            ArrayList<Float> f = new ArrayList<>();
            for (int i = 0; i < xArrayList.size(); i++) {
                if (!f.contains(xArrayList.get(i))) {
                    f.add(xArrayList.get(i));
                }
            }
            String[] xLabels = new String[f.size()];
            for (int i = 0; i < f.size(); i++) {
                // Each label is the Float's string form. For example, 4.2f becomes "4.2", which is
                // parsed back below to find the top of the Y axis.
                xLabels[i] = String.valueOf(f.get(i));
            }
            // Dates are sorted as strings. This matches time order when every date has the same
            // zero-padded, year-first layout the parser below expects. The loop that follows
            // removes repeats.
            Collections.sort(dateList);
            ArrayList<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dateList.size(); i++) {
                if (!arrayList.contains(dateList.get(i))) {
                    arrayList.add(dateList.get(i));
                }
            }

            String[] dateLabels = new String[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                String inputDate = arrayList.get(i);
                // Turns each stored date into a two-line label with day and short month name, a
                // line break, then hour and minute.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MMM\nHH:mm");

                Date parsedDate = null;
                try {
                    parsedDate = inputFormat.parse(inputDate);
                    dateLabels[i] = outputFormat.format(parsedDate);
                    Log.e("eee", dateLabels[i] + "   formattedDate");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }


            int n = 0;
            if (xLabels.length > 0) {
                // n is the largest price rounded up. For prices 1.85, 3.4 and 4.2 with the 0
                // added, the sorted labels end in "4.2", so n = 5 and the Y axis runs from 1 to 5.
                n = (int) Math.ceil(Float.valueOf(xLabels[xLabels.length - 1]));
            }


            // The X axis runs from 1 to the number of distinct dates, matching the 1-based date
            // positions given to the points below. Manual bounds keep these limits instead of
            // letting GraphView fit the data.
            holder.graph.getViewport().setMinX(1.0d);
            holder.graph.getViewport().setMaxX(arrayList.size());
            holder.graph.getViewport().setMinY(1.0d);
            holder.graph.getViewport().setMaxY(n);

            holder.graph.getViewport().setXAxisBoundsManual(true);
            holder.graph.getViewport().setYAxisBoundsManual(true);

            // One horizontal label per distinct date, capped at 10. For example, 4 dates give 4
            // labels and 25 dates give 10.
            if (arrayList.size() > 10) {
                holder.graph.getGridLabelRenderer().setNumHorizontalLabels(10);
            } else {
                holder.graph.getGridLabelRenderer().setNumHorizontalLabels(arrayList.size());
            }

            // Vertical labels follow n, capped at 10. With n = 5 there are 5 labels, and with n =
            // 14 there are 10.
            if (n > 10) {


                holder.graph.getGridLabelRenderer().setNumVerticalLabels(10);
            } else {
                holder.graph.getGridLabelRenderer().setNumVerticalLabels(n);
            }

            // X labels keep the default format, which shows the date position number. Y labels get
            // ".00" appended to the default text, so a label shown as 3 becomes 3.00.
            holder.graph.getGridLabelRenderer().setLabelFormatter(new DefaultLabelFormatter() {
                @Override
                public String formatLabel(double value, boolean isValueX) {

                    if (isValueX) {
                        return super.formatLabel(value, isValueX);
                    }

                    return super.formatLabel(value, isValueX) + ".00";
                }

            });

            // each point's x is the 1-based position of its date among the sorted distinct dates
            DataPoint[] oneOddList = new DataPoint[items.get(position).oddVariation != null && items.get(position).oddVariation.oneOddHistory != null ? items.get(position).oddVariation.oneOddHistory.length : 0];
            // Example: with three distinct dates sorted A, B, C, a history entry dated B gets x =
            // 2. If a date matched none, x would stay 0, which is left of the axis minimum of 1.
            for (int i = 0; i < oneOddList.length; i++) {
                int xValue = 0;
                for (int j = 0; j < arrayList.size(); j++) {
                    if (items.get(position).oddVariation.oneOddHistory[i].date.equals(arrayList.get(j))) {
                        xValue = j + 1;
                    }
                }
                oneOddList[i] = new DataPoint(xValue, Double.valueOf(items.get(position).oddVariation.oneOddHistory[i].value));
                Log.e("eee", xValue + "   xValue");
                Log.e("eee", Double.valueOf(items.get(position).oddVariation.oneOddHistory[i].value) + "   double");
            }

            // Each history is drawn twice from the same array: a line series for the trend and a
            // 10-size points series for the markers. Only the points series receives taps.
            BaseSeries<DataPoint> oneOddSeries = new LineGraphSeries<>(oneOddList);
            PointsGraphSeries<DataPoint> oneOddPoints = new PointsGraphSeries<>(oneOddList);
            oneOddPoints.setSize(10.0f);
            oneOddPoints.setColor(Color.parseColor(colors.oneOddColor));
            oneOddSeries.setColor(Color.parseColor(colors.oneOddColor));

            // Same x mapping as the "1" history, applied to the X outcome's prices.
            DataPoint[] crossOddList = new DataPoint[items.get(position).oddVariation != null && items.get(position).oddVariation.crossOddHistory != null ? items.get(position).oddVariation.crossOddHistory.length : 0];
            for (int i = 0; i < crossOddList.length; i++) {
                int xValue = 0;
                for (int j = 0; j < arrayList.size(); j++) {
                    if (items.get(position).oddVariation.crossOddHistory[i].date.equals(arrayList.get(j))) {
                        xValue = j + 1;
                    }
                }
                crossOddList[i] = new DataPoint(xValue, Double.valueOf(items.get(position).oddVariation.crossOddHistory[i].value));
                Log.e("eee", xValue + "   xValue");
                Log.e("eee", Double.valueOf(items.get(position).oddVariation.crossOddHistory[i].value) + "   double");
            }


            BaseSeries<DataPoint> cOddSeries = new LineGraphSeries<>(crossOddList);
            PointsGraphSeries<DataPoint> cOddPoints = new PointsGraphSeries<>(crossOddList);

            cOddPoints.setSize(10.0f);
            cOddPoints.setColor(Color.parseColor(colors.crossOddColor));
            cOddSeries.setColor(Color.parseColor(colors.crossOddColor));

            // Same x mapping as the "1" history, applied to the "2" outcome's prices.
            DataPoint[] twoOddList = new DataPoint[items.get(position).oddVariation != null && items.get(position).oddVariation.twoOddHistory != null ? items.get(position).oddVariation.twoOddHistory.length : 0];
            for (int i = 0; i < twoOddList.length; i++) {
                int xValue = 0;
                for (int j = 0; j < arrayList.size(); j++) {
                    if (items.get(position).oddVariation.twoOddHistory[i].date.equals(arrayList.get(j))) {
                        xValue = j + 1;
                    }
                }
                twoOddList[i] = new DataPoint(xValue, Double.valueOf(items.get(position).oddVariation.twoOddHistory[i].value));
                Log.e("eee", xValue + "   xValue");
                Log.e("eee", Double.valueOf(items.get(position).oddVariation.twoOddHistory[i].value) + "   double");
            }

            BaseSeries<DataPoint> twoOddSeries = new LineGraphSeries<>(twoOddList);
            PointsGraphSeries<DataPoint> twoOddPoints = new PointsGraphSeries<>(twoOddList);
            twoOddPoints.setSize(10.0f);
            twoOddPoints.setColor(Color.parseColor(colors.twoOddColor));
            twoOddSeries.setColor(Color.parseColor(colors.twoOddColor));

            // For each outcome the line is added before its points, in the order 1, X, 2.
            holder.graph.addSeries(oneOddSeries);
            holder.graph.addSeries(oneOddPoints);
            holder.graph.addSeries(cOddSeries);
            holder.graph.addSeries(cOddPoints);
            holder.graph.addSeries(twoOddSeries);
            holder.graph.addSeries(twoOddPoints);
            // The value bubble stays hidden on every bind until the user taps a point. This also
            // clears any bubble left over from the previous match shown in this holder.
            holder.oddsValueTextView.setVisibility(View.INVISIBLE);

            // The three tap handlers share one bubble. Each writes the tapped point's Y value,
            // shows the bubble, and fills it with that outcome's color, so the latest tap decides
            // both text and color.
            oneOddPoints.setOnDataPointTapListener(new OnDataPointTapListener() {
                @Override
                public void onTap(Series series, DataPointInterface dataPoint) {

                    holder.oddsValueTextView.setText(" Odd: " + dataPoint.getY() + " ");
                    holder.oddsValueTextView.setTextColor(Color.WHITE);
                    holder.oddsValueTextView.setVisibility(View.VISIBLE);

                    if (colors != null && colors.oneOddColor != null && !colors.oneOddColor.equals("") && colors.oneOddColor.length() > 0) {
                        // The bubble's background is cast to GradientDrawable and mutated on each
                        // tap, so recoloring it leaves the other rounded-corner backgrounds alone.
                        GradientDrawable shape = (GradientDrawable) holder.oddsValueTextView.getBackground();
                        shape.mutate();
                        shape.setColor(Color.parseColor(colors.oneOddColor));
                        shape.setStroke(0, Color.parseColor(colors.oneOddColor));
                        shape.setCornerRadius(10);
                    }

                }
            });
            cOddPoints.setOnDataPointTapListener(new OnDataPointTapListener() {
                @Override
                public void onTap(Series series, DataPointInterface dataPoint) {

                    holder.oddsValueTextView.setText(" Odd: " + dataPoint.getY() + " ");
                    holder.oddsValueTextView.setTextColor(Color.WHITE);
                    holder.oddsValueTextView.setVisibility(View.VISIBLE);

                    if (colors != null && colors.crossOddColor != null && !colors.crossOddColor.equals("") && colors.crossOddColor.length() > 0) {
                        GradientDrawable shape = (GradientDrawable) holder.oddsValueTextView.getBackground();
                        shape.mutate();
                        shape.setColor(Color.parseColor(colors.crossOddColor));
                        shape.setStroke(0, Color.parseColor(colors.crossOddColor));
                        shape.setCornerRadius(10);
                    }

                }
            });
            twoOddPoints.setOnDataPointTapListener(new OnDataPointTapListener() {
                @Override
                public void onTap(Series series, DataPointInterface dataPoint) {

                    holder.oddsValueTextView.setText(" Odd: " + dataPoint.getY() + " ");
                    holder.oddsValueTextView.setTextColor(Color.WHITE);
                    holder.oddsValueTextView.setVisibility(View.VISIBLE);

                    if (colors != null && colors.twoOddColor != null && !colors.twoOddColor.equals("") && colors.twoOddColor.length() > 0) {
                        GradientDrawable shape = (GradientDrawable) holder.oddsValueTextView.getBackground();
                        shape.mutate();
                        shape.setColor(Color.parseColor(colors.twoOddColor));
                        shape.setStroke(0, Color.parseColor(colors.twoOddColor));
                        shape.setCornerRadius(10);
                    }

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Counts every entry, including null ones. onBindViewHolder leaves those rows unbound.
        return items.size();
    }

    /**
     * Looks up every child view once, when the row is inflated, so binds do not repeat the
     * findViewById calls. The casts assume the layout's types match these fields.
     */
    public class OddViewHolder extends RecyclerView.ViewHolder {
        LinearLayout oddVariationsCardLayout;
        GraphView graph;
        LinearLayout oddsLayout;
        ImageView providerImageView;
        TextView oddsValueTextView;
        TextView timeLineTextView;
        LinearLayout oneOddLinearLayout;
        TextView oneOddNumberTextView;
        TextView oneOddValueTextView;
        LinearLayout crossOddLinearLayout;
        TextView crossOddNumberTextView;
        TextView crossOddValueTextView;
        LinearLayout twoOddLinearLayout;
        TextView twoOddNumberTextView;
        TextView twoOddValueTextView;
        TextView homeTeamNameTextView;

        ImageView awayTeamImageView;
        TextView awayTeamNameTextView;
        TextView titleTextView;
        View titleSeparatorView;
        ImageView calendarImageView;
        TextView dateOfGame;
        LinearLayout oddVariationWidgetLayout;
        View informationsSeparatorView;
        ImageView homeTeamImageView;

        public OddViewHolder(View itemView) {
            super(itemView);
            oddVariationWidgetLayout = (LinearLayout) itemView.findViewById(R.id.odd_variation_widget_layout);
            titleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
            titleSeparatorView = (View) itemView.findViewById(R.id.title_separator_view);
            calendarImageView = (ImageView) itemView.findViewById(R.id.calendar_image_view);

            dateOfGame = (TextView) itemView.findViewById(R.id.date_of_game);
            homeTeamNameTextView = (TextView) itemView.findViewById(R.id.home_team_name_text_view);

            homeTeamImageView = (ImageView) itemView.findViewById(R.id.home_team_image_view);
            awayTeamImageView = (ImageView) itemView.findViewById(R.id.away_team_image_view);
            awayTeamNameTextView = (TextView) itemView.findViewById(R.id.away_team_name_text_view);
            informationsSeparatorView = (View) itemView.findViewById(R.id.informations_separator_view);

            providerImageView = (ImageView) itemView.findViewById(R.id.provider_image_view);


            oneOddLinearLayout = (LinearLayout) itemView.findViewById(R.id.one_odd_Linear_layout);
            oneOddNumberTextView = (TextView) itemView.findViewById(R.id.one_odd_number_text_view);
            oneOddValueTextView = (TextView) itemView.findViewById(R.id.one_odd_value_text_view);


            crossOddLinearLayout = (LinearLayout) itemView.findViewById(R.id.cross_odd_Linear_layout);
            crossOddNumberTextView = (TextView) itemView.findViewById(R.id.cross_odd_number_text_view);
            crossOddValueTextView = (TextView) itemView.findViewById(R.id.cross_odd_value_text_view);

            twoOddLinearLayout = (LinearLayout) itemView.findViewById(R.id.two_odd_Linear_layout);
            twoOddNumberTextView = (TextView) itemView.findViewById(R.id.two_odd_number_text_view);
            twoOddValueTextView = (TextView) itemView.findViewById(R.id.two_odd_value_text_view);

            oddVariationsCardLayout = (LinearLayout) itemView.findViewById(R.id.odd_variations_card_layout);


            oddsLayout = (LinearLayout) itemView.findViewById(R.id.odds_layout);


            graph = (GraphView) itemView.findViewById(R.id.graph);

            oddsValueTextView = (TextView) itemView.findViewById(R.id.odds_value_text_view);

            timeLineTextView = (TextView) itemView.findViewById(R.id.time_line_text_view);

        }
    }

    /**
     * Host callbacks. onTeamClicked gets the tapped home or away team. onOddClicked gets the
     * match's full markets array. onLoadMore asks for the next page, which the host delivers
     * through addItems.
     */
    public interface OddVariationListener {
        void onTeamClicked(TeamRef team);

        void onOddClicked(BettingOdds[] odds);

        void onLoadMore();
    }

    /**
     * Called by the host once no more pages exist. There is no reset, so paging stays off for the
     * rest of this adapter's life.
     */
    public void markLoadFinished(){
        loadFinished = true;
    }


    /**
     * Appends in array order to the shared list, then rebinds every visible row. That rebind can
     * reach the new middle row and trigger the next onLoadMore.
     */
    public void addItems(MatchOdds[] newItems) {
        for (int i = 0; i < newItems.length; i++) {
            items.add(newItems[i]);
        }

        notifyDataSetChanged();
    }
}
