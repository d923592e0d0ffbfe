/*
 * Draws one player on the pitch view: the head image, the name with the shirt number, and three
 * badge slots for cards, goals and substitution. Construction inflates the layout and caches the
 * views. bindPlayer hides all badges first, then fills them from the player's stats, and moves the
 * substitution arrow to the top slot when a goal badge takes the bottom one. A tap reports the
 * bound player's image URL and name to the listener.
 */
package com.soldavel.android.soccerlivescores.views.visuallineup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.sports.live.scores.core.model.LineupPlayer;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.listeners.PlayerClickListener;
import com.soldavel.android.soccerlivescores.views.ImageLoadHelper;

public class VisualLineUpPlayer extends LinearLayout {

    private Context context;

    private LineupPlayer player;
    private PlayerClickListener listener;
    private ImageView headImageView;
    private ImageView bottomStartImageView;
    private ImageView bottomEndImageView;
    private ImageView topEndImageView;
    private TextView nameTextView;

    public VisualLineUpPlayer(Context context) {
        super(context);
        initView(context);
    }


    public VisualLineUpPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void bindPlayer(LineupPlayer player, boolean isLeftSide, PlayerClickListener listener) {
        this.player = player;
        this.listener = listener;

        ImageLoadHelper.loadImage(context, player.imageUrl, R.drawable.head_player_small, headImageView);
        // A non-empty number is appended, so a name with number "9" gets " #9" added. A null or
        // empty number leaves the name alone.
        if (player.number != null && !player.number.equals(""))
            nameTextView.setText(player.name + " #" + player.number);
        else
            nameTextView.setText(player.name);

        // Every badge starts hidden so nothing from an earlier binding of a reused view remains.
        bottomStartImageView.setVisibility(GONE);
        bottomEndImageView.setVisibility(GONE);
        topEndImageView.setVisibility(GONE);

        // Card and goal counts are strings in which "" and "0" mean none, and they must be
        // non-null because equals is called on them. A red card takes priority over a yellow one,
        // so at most one card icon shows.
        if (!player.redCards.equals("") && !player.redCards.equals("0")) {
            bottomStartImageView.setImageResource(R.drawable.icon_red);
            bottomStartImageView.setVisibility(VISIBLE);
        }
        else if (!player.yellowCards.equals("") && !player.yellowCards.equals("0")) {
            bottomStartImageView.setImageResource(R.drawable.icon_yellow);
            bottomStartImageView.setVisibility(VISIBLE);
        }

        boolean hasGoal = !player.goals.equals("") && !player.goals.equals("0");
        if (hasGoal) {
            bottomEndImageView.setImageResource(R.drawable.icon_goal);
            bottomEndImageView.setVisibility(VISIBLE);
        }

        // Stays 0 for a player not substituted off, and resource 0 leaves the slot with no image.
        int subictionResourceId = 0;
        if (player.substituted) {
            subictionResourceId = isLeftSide ? R.drawable.icon_arrow_out_left : R.drawable.icon_arrow_out_right;
        }

        // A goal occupies the bottom-end slot, so the arrow moves to the top end. Without a goal
        // it uses the bottom-end slot. The chosen slot is made visible in either case.
        if (hasGoal) {
            topEndImageView.setImageResource(subictionResourceId);
            topEndImageView.setVisibility(VISIBLE);
        }
        else {
            bottomEndImageView.setImageResource(subictionResourceId);
            bottomEndImageView.setVisibility(VISIBLE);
        }
    }

    private void initView(Context context) {
        this.context = context;

        inflate(context, R.layout.fragment_event_detail_lineups_visual_lineup_player, this);

        headImageView = findViewById(R.id.visualLineupsPlayerHeadImage);
        bottomStartImageView = findViewById(R.id.visualLineupsPlayerBottomStartImage);
        bottomEndImageView = findViewById(R.id.visualLineupsPlayerBottomEndImage);
        topEndImageView = findViewById(R.id.visualLineupsPlayerTopEndImage);
        nameTextView = findViewById(R.id.visualLineupsPlayerNameTextView);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the player from the latest bindPlayer call.
                if (listener != null) {
                    listener.onPlayerClick(player.imageUrl, player.name);
                }
            }
        });
    }

}
