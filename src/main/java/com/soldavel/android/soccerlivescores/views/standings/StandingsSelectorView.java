/*
 * A three-tab control for choosing all, home or away standings. Each tab click goes through
 * setState, which restyles all three tabs so only the tapped one looks selected and then tells the
 * FilterListener. The all tab is selected during construction, before any listener can be set, so
 * no callback fires then. setTabsVisible hides the tabs for tables the data lacks.
 */
package com.soldavel.android.soccerlivescores.views.standings;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;

public class StandingsSelectorView extends LinearLayout
{
    private TextView allTab, homeTab, awayTab;
    private FilterListener listener = null;

    public interface FilterListener
    {
        void onHomeSelected();
        void onAllSelected();
        void onAwaySelected();
    }

    public StandingsSelectorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context)
    {
        inflate(context, R.layout.standings_selector_view, this);
        allTab = findViewById(R.id.standings_all);
        homeTab = findViewById(R.id.standings_home);
        awayTab = findViewById(R.id.standings_away);
        allTab.setOnClickListener(clickListener);
        homeTab.setOnClickListener(clickListener);
        awayTab.setOnClickListener(clickListener);
        // listener is still null here, so this only styles the tabs.
        setState(allTab.getId());
    }

    /**
     * A selected tab gets the accent background and white text, an unselected one the text-colour
     * background and the theme's text colour.
     */
    private void styleTab(TextView tab, boolean selected)
    {
        if (selected)
        {
            tab.setBackgroundResource(R.drawable.accent_semicircle);
            tab.setTextColor(Color.WHITE);
        }
        else
        {
            tab.setBackgroundResource(R.drawable.textcolor_semicircle);
            tab.setTextColor(ThemeColors.textColor);
        }
    }

    /**
     * Ids other than the three tabs do nothing; a tap on the already selected tab still calls the
     * listener again.
     */
    private void setState(int id)
    {
        if(id == R.id.standings_all)
        {
            styleTab(allTab, true);
            styleTab(homeTab, false);
            styleTab(awayTab, false);
            if (listener != null) listener.onAllSelected();
        }
        else if(id == R.id.standings_home)
        {
            styleTab(allTab, false);
            styleTab(homeTab, true);
            styleTab(awayTab, false);
            if (listener != null) listener.onHomeSelected();
        }
        else if(id == R.id.standings_away)
        {
            styleTab(allTab, false);
            styleTab(homeTab, false);
            styleTab(awayTab, true);
            if (listener != null) listener.onAwaySelected();
        }
    }

    private OnClickListener clickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            setState(v.getId());
        }
    };

    /**
     * The all tab appears only when there is an overall table and at least one split, so (true,
     * false, false) hides all three tabs because a lone overall table needs no choice; visibility
     * does not change which tab is selected.
     */
    public void setTabsVisible(boolean hasAll, boolean hasHome, boolean hasAway)
    {
        allTab.setVisibility(hasAll && (hasHome || hasAway) ? View.VISIBLE : View.GONE);
        homeTab.setVisibility(hasHome ? View.VISIBLE : View.GONE);
        awayTab.setVisibility(hasAway ? View.VISIBLE : View.GONE);
    }

    public void setEventListener(FilterListener listener)
    {
        this.listener = listener;
    }
}
