/*
 * Column header row above the standings list. At construction it picks a text colour, the accent
 * colour when AppPreferences.isNonDefaultTheme is true and the normal text colour otherwise,
 * applies it to each header column and, in landscape, reveals the two overall columns.
 * StandingsPage then drives it: setIsLive swaps the live and scheduled icons, and setType shows
 * the overall record column only for the ALL filter in landscape.
 */
package com.soldavel.android.soccerlivescores.views.standings;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;

public class StandingsTeamListHeaderView extends LinearLayout
{
    private ImageView scheduledIcon, liveIcon;
    private TextView overallColumn;

    /*
     * Runtime state
     */

    private int textColor = ThemeColors.textColor;
    /**
     * Holds the result of AppPreferences.isNonDefaultTheme and decides the header text colour.
     */
    private boolean isTablet = false;
    private boolean landscape = false;

    /*
     * Lifecycle
     */

    public StandingsTeamListHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    /*
     * Private API
     */

    private void init(final Context context)
    {
        // In the layout editor preview the preferences are not read and the value stays false.
        if (!isInEditMode()) isTablet = AppPreferences.isNonDefaultTheme(context);

        inflate(context, R.layout.standings_team_list_header_view, this);

        // Orientation is read once here; setType relies on this stored value.
        landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Must be set before the applyTextColor calls below, which read it.
        textColor = isTablet ? ThemeColors.accentColor : ThemeColors.textColor;

        scheduledIcon = findViewById(R.id.scheduledDotIcon);
        liveIcon = findViewById(R.id.liveImageIcon);

        // Ids missing from the layout give null, which applyTextColor skips.
        applyTextColor(findViewById(R.id.standing_team_rank));
        applyTextColor(findViewById(R.id.standing_team_logo));
        applyTextColor(findViewById(R.id.standing_team_name));
        applyTextColor(findViewById(R.id.standing_team_points));
        applyTextColor(findViewById(R.id.standing_team_goals));
        applyTextColor(findViewById(R.id.standing_team_record));
        applyTextColor(findViewById(R.id.standing_team_overall_points));
        applyTextColor(findViewById(R.id.standing_team_overall_record));

        // Set small column visibility
        TextView overallPointsColumn = findViewById(R.id.standing_team_overall_points);
        overallColumn = findViewById(R.id.standing_team_overall_record);

        // Outside landscape the columns keep whatever visibility the layout gives them.
        if (landscape)
        {
            overallPointsColumn.setVisibility(VISIBLE);
            overallColumn.setVisibility(VISIBLE);
        }
    }

    private void applyTextColor(TextView tv)
    {
        if (null != tv)
        {
            tv.setTextColor(textColor);
        }
    }

    /*
     * Public API
     */

    public void setIsLive(boolean isLive)
    {
        // Exactly one of the two icons is visible at a time.
        liveIcon.setVisibility(isLive ? VISIBLE : GONE);
        scheduledIcon.setVisibility(isLive ? GONE : VISIBLE);
    }

    /**
     * Has no effect outside landscape.
     */
    public void setType(StandingsFilter type)
    {
        if (landscape)
        {
            overallColumn.setVisibility(type == StandingsFilter.ALL ? VISIBLE : GONE);
        }
    }
}
