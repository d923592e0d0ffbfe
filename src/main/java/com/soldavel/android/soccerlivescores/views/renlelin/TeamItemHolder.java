/*
 * Plain field holder for one team tile's logo and name views; it has no behaviour of its own.
 */
package com.soldavel.android.soccerlivescores.views.renlelin;

import android.widget.TextView;

import com.soldavel.android.soccerlivescores.views.TeamLogoImageView;

/**
 * The views of one favourite team tile of the side menu, kept as the tile's tag so it can be
 * rebound.
 */
class TeamItemHolder {
    TeamLogoImageView logoView;
    TextView nameView;
}
