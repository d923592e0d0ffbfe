/*
 * Shows one player entry of a match event: the player's picture, the name with an optional number,
 * and up to three status icons for injury or red card, yellow card and goal. init inflates the row
 * and installs a click handler once. bind fills the views and stores the item and listener that
 * the handler later passes the player id and name to.
 */
package com.soldavel.android.soccerlivescores.views.images;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.listeners.PlayerClickListener;
import com.soldavel.android.soccerlivescores.views.PlayerPictureLoader;

import lib.sports.live.scores.core.model.Updater;

public class EventRowView extends LinearLayout {
    private Context context;
    private ImageView teamLogo;
    private ImageView primaryIcon;
    private ImageView secondaryIcon;
    private ImageView tertiaryIcon;
    private TextView nameView;
    private Updater item;
    private PlayerClickListener listener;

    public EventRowView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.match_event_prop_row, this);
        teamLogo = findViewById(R.id.event_row_item_image);
        primaryIcon = findViewById(R.id.event_row_item_icon);
        secondaryIcon = findViewById(R.id.event_row_item_icon2);
        tertiaryIcon = findViewById(R.id.event_row_item_icon3);
        nameView = findViewById(R.id.event_row_item_text);

        // The handler reads the fields at click time, so it reports whichever item and listener
        // the latest bind stored.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayerClick(item.playerId, item.name);
                }
            }
        });

    }

    public void bind(Updater item, boolean isHome, final PlayerClickListener listener) {
        this.item = item;
        this.listener = listener;
        PlayerPictureLoader.loadPlayerPicture(context, item.playerId, R.drawable.photo_generic, teamLogo);

        // Without a number only the name is shown; otherwise number 9 gives the name followed by "
        // #9".
        String numberString = item.number;
        if (numberString == null || numberString.equals("")) {
            nameView.setText(item.name);
        } else {
            nameView.setText(item.name + " #" + item.number);
        }

        nameView.setTextColor(context.getResources().getColor(R.color.c_ti));
        // All three icons are hidden first so that a row bound again does not keep icons from its
        // earlier item.
        primaryIcon.setVisibility(GONE);
        secondaryIcon.setVisibility(GONE);
        tertiaryIcon.setVisibility(GONE);

        // Card and injury counts arrive as strings, where empty or "0" means none. An injury takes
        // the first slot ahead of a red card, and the red card is then not shown.
        if (!item.injury.equals("") && !item.injury.equals("0")) {
            primaryIcon.setImageResource(R.drawable.photo_event_injury);
            primaryIcon.setVisibility(VISIBLE);
        } else if (!item.redCards.equals("") && !item.redCards.equals("0")) {
            primaryIcon.setImageResource(R.drawable.photo_event_red_card_bw);
            primaryIcon.setVisibility(VISIBLE);
        }

        boolean hasSecondItem;
        hasSecondItem = !item.yellowCards.equals("") && !item.yellowCards.equals("0");
        if (hasSecondItem) {
            secondaryIcon.setImageResource(R.drawable.photo_event_yellow_card_bw);
            secondaryIcon.setVisibility(VISIBLE);
        }

        // Away players get the flipped goal icon.
        int goalDrawableId = 0;
        if (item.scored && isHome) {
            goalDrawableId = R.drawable.photo_event_goal_icon;
        } else if (item.scored) {
            goalDrawableId = R.drawable.photo_event_goal_icon_flipped;
        }

        // The goal icon takes the next free slot: the third when a yellow card fills the second,
        // otherwise the second.
        if (hasSecondItem) {
            tertiaryIcon.setImageResource(goalDrawableId);
            tertiaryIcon.setVisibility(VISIBLE);
        } else {
            secondaryIcon.setImageResource(goalDrawableId);
            secondaryIcon.setVisibility(VISIBLE);
        }
    }
}
