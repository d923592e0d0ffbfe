/*
 * Builds one horizontal line of player cells from a list of players and binds each cell once, at
 * construction, to its player, side and click listener. setHeight lets the pitch size the line
 * afterwards.
 */
package com.soldavel.android.soccerlivescores.views.images;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldavel.android.soccerlivescores.listeners.PlayerClickListener;

import lib.sports.live.scores.core.model.Updater;

import java.util.ArrayList;

/**
 * One line of players on the line-up pitch (goalkeeper, defence, midfield, attack): the players
 * of the line side by side, each in its own EventRowView. The pitch gives every line the same
 * height through setHeight.
 */
public class LineupRowView extends LinearLayout {

    public LineupRowView(Context context, ArrayList<Updater> players, boolean isHome, PlayerClickListener listener) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        if (players != null) {
            for (Updater player : players) {
                EventRowView cell = new EventRowView(context);
                cell.bind(player, isHome, listener);
                // Zero width with weight 1 splits the line evenly: four players each get a quarter
                // of the width, whatever their names.
                addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
        }
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A line that has not been added to a parent has no layout params yet, so new ones are
        // created. Otherwise the height is only reset when it really changes, which avoids an
        // extra layout request.
        if (params == null) {
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        } else if (params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
        setMinimumHeight(height);
    }
}
