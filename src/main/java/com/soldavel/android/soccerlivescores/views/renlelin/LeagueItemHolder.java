/*
 * Plain field holder for one league row's root, flag and title views; it has no behaviour of its
 * own.
 */
package com.soldavel.android.soccerlivescores.views.renlelin;

import android.view.View;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.views.FlagImageView;

/**
 * The views of one favourite league row of the side menu, kept so the row can be rebound.
 */
class LeagueItemHolder {
    View rowView;
    FlagImageView flagView;
    TextView titleView;
}
