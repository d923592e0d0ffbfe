/*
 * Lays out one lineup row from a fixed layout, with a left and a right player view, and binds both
 * in one call that shares a single click listener.
 */
package com.soldavel.android.soccerlivescores.views.lineups;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import lib.sports.live.scores.core.model.LineupPlayer;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.listeners.PlayerClickListener;

public class LineupsPlayersRowView extends RelativeLayout {

    private LineupsPlayerView leftPlayerView;
    private LineupsPlayerView rightPlayerView;

    public LineupsPlayersRowView(Context context) {
        super(context);
        initView(context);
    }

    public LineupsPlayersRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Both ids must resolve to LineupsPlayerView subclasses in the inflated layout, since the
     * results are assigned to that type.
     */
    private void initView(Context context) {
        inflate(context, R.layout.fragment_event_detail_lineup_players_row, this);

        leftPlayerView = findViewById(R.id.leftLineupsPlayerView);
        rightPlayerView = findViewById(R.id.rightLineupsPlayerView);
    }

    /**
     * Either player may be null, which hides only that half of the row.
     */
    public void bindPlayers(LineupPlayer leftPlayer, LineupPlayer rightPlayer, PlayerClickListener listener) {
        leftPlayerView.bindPlayer(leftPlayer, listener);
        rightPlayerView.bindPlayer(rightPlayer, listener);
    }
}
