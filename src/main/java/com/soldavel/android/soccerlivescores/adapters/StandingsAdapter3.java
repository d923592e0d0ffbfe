/*
 * Binds league standings rows to a RecyclerView. setRows stores the team ids to emphasize, the
 * filter and the extra-column flag, then diffs the old rows against the new ones with DiffUtil and
 * dispatches the result, so RecyclerView rebinds only the rows reported as inserted or changed.
 * Each holder finds its landscape-only views when created in landscape and leaves them null
 * otherwise, and onBindViewHolder skips them when null. Row taps go to the listener set through
 * setRowClickListener; taps on the position cell show the row's positionInfo as a toast.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.views.TeamImageLoader2;
import com.soldavel.android.soccerlivescores.views.WinDrawLostRectView;
import com.soldavel.android.soccerlivescores.views.standings.StandingsFilter;
import lib.sports.live.scores.core.model.StandingsRow;

import java.util.ArrayList;
import java.util.List;

public class StandingsAdapter3 extends RecyclerView.Adapter<StandingsAdapter3.StandingsRowHolder> {

    public interface OnRowClickListener {
        void onRowClick(String teamName, String leagueName);
    }

    private OnRowClickListener rowListener = null;
    private Context context;
    /**
     * teamName and teamAlias are compared with each row's teamId in onBindViewHolder; a match is
     * drawn bold in ownTeamColor.
     */
    private String teamName;
    private String teamAlias;
    private int textColor = 0;
    private ArrayList<StandingsRow> rows = new ArrayList<StandingsRow>();
    /**
     * showExtraColumns and displayMode hold the values from the last setRows call, so the next
     * call can tell whether every row needs rebinding.
     */
    private boolean showExtraColumns = false;
    private StandingsFilter displayMode = StandingsFilter.ALL;
    /**
     * Orientation as it was at construction, used by setRows; each holder checks the orientation
     * again when it is created.
     */
    private final boolean isLandscape;
    private final boolean isTablet;

    public StandingsAdapter3(Context context) {
        this.context = context;
        this.isLandscape = this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        this.isTablet = AppPreferences.isTablet(context);

        textColor = isTablet ? ThemeColors.altTextColor : ThemeColors.textColor;
    }

    class StandingsRowHolder extends RecyclerView.ViewHolder {

        View rowView;
        View background;
        LinearLayout rowLayout;
        TextView positionView;
        ImageView logoView;
        TextView nameView;
        ImageView trendView;
        TextView formView;
        TextView matchesView;
        TextView winsView;
        TextView drawsView;
        TextView lossesView;
        TextView goalsView;
        TextView pointsView;
        TextView extraView;
        LinearLayout extraRow;
        WinDrawLostRectView recentResult1;
        WinDrawLostRectView recentResult2;
        WinDrawLostRectView recentResult3;
        WinDrawLostRectView recentResult4;
        WinDrawLostRectView recentResult5;

        StandingsRowHolder(View view) {
            super(view);
            this.rowView = view;

            this.background = this.rowView.findViewById(R.id.standingsBackgroundView);
            this.rowLayout = (LinearLayout) this.rowView.findViewById(R.id.standingsLayout);
            this.positionView = (TextView) this.rowView.findViewById(R.id.standingsPositionView);
            this.logoView = (ImageView) this.rowView.findViewById(R.id.standingsLogoView);
            this.nameView = (TextView) this.rowView.findViewById(R.id.standingsNameView);
            this.trendView = (ImageView) this.rowView.findViewById(R.id.standingsTrendView);
            this.formView = (TextView) this.rowView.findViewById(R.id.standingsFormView);
            this.matchesView = (TextView) this.rowView.findViewById(R.id.standingsMatchesView);
            this.winsView = (TextView) this.rowView.findViewById(R.id.standingsWinsView);
            this.drawsView = (TextView) this.rowView.findViewById(R.id.standingsDrawsView);
            this.lossesView = (TextView) this.rowView.findViewById(R.id.standingsLossesView);
            this.goalsView = (TextView) this.rowView.findViewById(R.id.standingsGoalView);
            this.pointsView = (TextView) this.rowView.findViewById(R.id.standingsPointsView);

            // In portrait these fields stay null. onBindViewHolder null-checks extraView and
            // extraRow, and reaches the five result views only through the extraRow check.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Only used in landscape mode
                this.extraView = (TextView) this.rowView.findViewById(R.id.standingsSeasonView);
                this.extraRow = (LinearLayout) this.rowView.findViewById(R.id.standingsResultsRow);
                this.recentResult1 = (WinDrawLostRectView) this.rowView.findViewById(R.id.winDrawLostView1);
                this.recentResult2 = (WinDrawLostRectView) this.rowView.findViewById(R.id.winDrawLostView2);
                this.recentResult3 = (WinDrawLostRectView) this.rowView.findViewById(R.id.winDrawLostView3);
                this.recentResult4 = (WinDrawLostRectView) this.rowView.findViewById(R.id.winDrawLostView4);
                this.recentResult5 = (WinDrawLostRectView) this.rowView.findViewById(R.id.winDrawLostView5);

                this.extraView.setVisibility(View.VISIBLE);
                this.extraRow.setVisibility(View.VISIBLE);
            }

            // Set once per holder; binding only toggles this view's visibility from the row's
            // highlighted flag.
            if (isTablet) {
                this.background.setBackgroundColor(ThemeColors.altRowBackgroundColor);
            }

            // Reads the row model tagged in onBindViewHolder and passes its teamId and teamName,
            // in that order. Does nothing until a listener is set.
            this.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StandingsRow rowModel = (StandingsRow) view.getTag();
                    if (rowModel != null && rowListener != null) {
                        rowListener.onRowClick(rowModel.teamId, rowModel.teamName);
                    }
                }
            });
            // The position cell is tagged only when positionInfo is non-empty, so taps on other
            // rows show nothing.
            this.positionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StandingsRow rowModel = (StandingsRow) view.getTag();
                    if (rowModel != null) {
                        Toast.makeText(context, rowModel.positionInfo, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    /**
     * Moves the trend icon to child index 2 of rowLayout when extra columns are shown and to index
     * 3 otherwise, touching the layout only when the icon isn't already there. For example, with
     * extra columns on and the icon at 3, it is removed and reinserted at 2, ahead of the view
     * that was there. rowLayout needs at least four children for getChildAt(3).
     */
    private void placeTrendView(StandingsRowHolder holder, boolean isExtraViewShown) {
        if (isExtraViewShown) {
            if (holder.rowLayout.getChildAt(2).getId() != R.id.standingsTrendView) {
                holder.rowLayout.removeView(holder.trendView);
                holder.rowLayout.addView(holder.trendView, 2);
            }
        } else {
            if (holder.rowLayout.getChildAt(3).getId() != R.id.standingsTrendView) {
                holder.rowLayout.removeView(holder.trendView);
                holder.rowLayout.addView(holder.trendView, 3);
            }
        }
    }

    @Override
    public void onBindViewHolder(StandingsRowHolder holder, int position) {
        StandingsRow adapterRow = rows.get(position);
        // This runs on every bind because a recycled holder may have been placed for the other
        // column setting.
        placeTrendView(holder, showExtraColumns);

        holder.background.setVisibility(adapterRow.highlighted ? View.VISIBLE : View.GONE);
        holder.rowView.setTag(adapterRow);

        TeamImageLoader2.loadTeamLogo(context, holder.logoView, adapterRow.teamId);

        holder.positionView.setText(String.valueOf(adapterRow.position));
        holder.positionView.setBackgroundColor(adapterRow.positionColor);

        if (adapterRow.positionInfo.isEmpty()) {
            holder.positionView.setTag(null);
        } else {
            holder.positionView.setTag(adapterRow);
        }

        holder.nameView.setText(adapterRow.teamName);
        // Bold in ownTeamColor only when teamId is non-empty and equals either id given to
        // setRows. Every other row is reset to the default typeface and textColor, which a
        // recycled holder needs.
        if (adapterRow.teamId.isEmpty() || !(adapterRow.teamId.equals(teamName) || adapterRow.teamId.equals(teamAlias))) {
            holder.nameView.setTypeface(Typeface.DEFAULT);
            holder.nameView.setTextColor(textColor);
        } else {
            holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.nameView.setTextColor(ThemeColors.ownTeamColor);
        }

        holder.matchesView.setText(adapterRow.played);
        holder.winsView.setText(adapterRow.won);
        holder.drawsView.setText(adapterRow.drawn);
        holder.lossesView.setText(adapterRow.lost);
        // The plus sign is dropped, so "+5" shows as "5" while "-3" keeps its minus.
        holder.goalsView.setText(adapterRow.goalDifference.replace("+", ""));
        holder.pointsView.setText(adapterRow.points);

        int formDrawableId = 0;
        int formTextColor = 0;
        // formType 1, 2 and 3 pick red, green and gray backgrounds with white text. Any other
        // value shows the form with no background in the notification text color. The cell is
        // hidden when extra columns are off or the form is null or empty.
        if (showExtraColumns && adapterRow.form != null && !adapterRow.form.isEmpty()) {
            switch (adapterRow.formType) {
                case 1:
                    formDrawableId = R.drawable.standings_form_red_flat;
                    formTextColor = Color.WHITE;
                    break;
                case 2:
                    formDrawableId = R.drawable.standings_form_green_flat;
                    formTextColor = Color.WHITE;
                    break;
                case 3:
                    formDrawableId = R.drawable.standings_form_gray_flat;
                    formTextColor = Color.WHITE;
                    break;
                default:
                    formDrawableId = 0;
                    formTextColor = ContextCompat.getColor(context, R.color.instantnews_notificationtext);
                    break;
            }

            holder.formView.setBackgroundResource(formDrawableId);
            holder.formView.setText(adapterRow.form);
            holder.formView.setTextColor(formTextColor);
            holder.formView.setVisibility(View.VISIBLE);
        } else {
            holder.formView.setVisibility(View.GONE);
        }
        
        if (holder.extraView != null) {
            // Shows goals for and against as, for example, "42:17", or blanks the cell when either
            // value is empty.
            if (adapterRow.goalsFor.isEmpty() || adapterRow.goalsAgainst.isEmpty()) {
                holder.extraView.setText("");
            } else {
                String statsLabel = adapterRow.goalsFor + ":" + adapterRow.goalsAgainst;
                holder.extraView.setText(statsLabel);
            }
        }
        
        if (holder.extraRow != null) {
            if (displayMode == StandingsFilter.ALL) {
                // recentResults needs at least five entries. When it is null the five views keep
                // what the holder showed before. The row is visible only under the ALL filter.
                if (adapterRow.recentResults != null) {
                    holder.recentResult1.setResult(adapterRow.recentResults[0]);
                    holder.recentResult2.setResult(adapterRow.recentResults[1]);
                    holder.recentResult3.setResult(adapterRow.recentResults[2]);
                    holder.recentResult4.setResult(adapterRow.recentResults[3]);
                    holder.recentResult5.setResult(adapterRow.recentResults[4]);
                }
                holder.extraRow.setVisibility(View.VISIBLE);
            } else {
                holder.extraRow.setVisibility(View.GONE);
            }
        }
        
        // trend 1 and -1 pick the up and down icons; any other value clears the image with
        // resource id 0.
        if (adapterRow.trend == 1) {
            holder.trendView.setImageResource(R.drawable.standings_trend_up_full);
        } else if (adapterRow.trend == -1) {
            holder.trendView.setImageResource(R.drawable.standings_trend_down_full);
        } else {
            holder.trendView.setImageResource(0);
        }
    }

    @Override
    public StandingsRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.standings_row, parent, false);
        return new StandingsRowHolder(v);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public void setRows(List<StandingsRow> newRows, String teamName,
                        String teamAlias, StandingsFilter mode, boolean showExtraColumns) {
        this.teamName = teamName;
        this.teamAlias = teamAlias;

        // A new extra-column flag, or a new filter while in landscape, changes how every row is
        // drawn even when its data is unchanged. fullRefresh then makes the diff treat all matched
        // rows as changed so they are rebound.
        boolean fullRefresh = this.showExtraColumns != showExtraColumns ||
                (this.isLandscape && this.displayMode != mode);

        this.displayMode = mode;
        this.showExtraColumns = showExtraColumns;

        // The diff must be computed before this.rows is cleared, because the callback holds that
        // same list as its old rows. calculateDiff runs at once, with move detection on.
        DiffUtil.DiffResult diffRes = DiffUtil.calculateDiff(new StandingsDiffCallback(this.rows, newRows, fullRefresh), true);

        this.rows.clear();
        this.rows.addAll(newRows);

        // Dispatching only after the list has been replaced means the rebinds read the new rows.
        diffRes.dispatchUpdatesTo(this);
    }

    /**
     * Rows count as the same item when their teamId matches, so a team changing position is
     * reported as a move. Their contents count as the same only when no full refresh is forced and
     * hasSameContent agrees.
     */
    private class StandingsDiffCallback extends DiffUtil.Callback {

        private List<StandingsRow> oldRows;
        private List<StandingsRow> newRows;
        private boolean contentChanged;

        StandingsDiffCallback(List<StandingsRow> oldRows, List<StandingsRow> newRows, boolean contentChanged) {
            this.oldRows = oldRows;
            this.newRows = newRows;
            this.contentChanged = contentChanged;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            StandingsRow oldRow = this.oldRows.get(oldItemPosition);
            StandingsRow newRow = this.newRows.get(newItemPosition);
            return !this.contentChanged && oldRow.hasSameContent(newRow);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            StandingsRow oldRow = oldRows.get(oldItemPosition);
            StandingsRow newRow = newRows.get(newItemPosition);
            return oldRow.teamId.equals(newRow.teamId);
        }

        @Override
        public int getNewListSize() {
            // A null list counts as empty.
            return newRows == null ? 0 : newRows.size();
        }

        @Override
        public int getOldListSize() {
            return oldRows == null ? 0 : oldRows.size();
        }
    }

    public void setRowClickListener(OnRowClickListener listener) {
        this.rowListener = listener;
    }

}
