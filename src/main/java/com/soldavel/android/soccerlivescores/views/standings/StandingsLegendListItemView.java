/*
 * Draws one standings legend row: a coloured swatch next to the description of what that colour
 * marks in the table.
 */
package com.soldavel.android.soccerlivescores.views.standings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;

public class StandingsLegendListItemView extends LinearLayout {

    private TextView positionView;
    private TextView descriptionView;

    public StandingsLegendListItemView(Context context) {
        super(context);
        initView(context);
    }

    public StandingsLegendListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        inflate(context, R.layout.fragment_league_detail_standings_position_row, this);

        positionView = findViewById(R.id.standingsTournamentLegendPosition);
        descriptionView = findViewById(R.id.standingsTournamentLegendDescription);
    }

    /**
     * The colour is set as the swatch's solid background colour, and the description goes into the
     * text view as given.
     */
    public void setLegend(String description, int color) {
        positionView.setBackgroundColor(color);
        descriptionView.setText(description);
    }

}
