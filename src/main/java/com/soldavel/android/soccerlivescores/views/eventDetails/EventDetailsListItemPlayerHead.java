/*
 * Stacks a 40 dp player picture and a 16 dp badge in the bottom end corner of a frame. setPlayer
 * loads the picture, then picks the badge's text, colour and shape from the action key. The key
 * tests are the same substring tests the timeline uses for its text colours, and any key they
 * don't recognise hides the badge.
 */
package com.soldavel.android.soccerlivescores.views.eventDetails;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.views.PlayerPictureLoader;

import java.util.Locale;

/**
 * The round picture of the player of a timeline action, with a small badge in the corner for the
 * kind of action: "G" on green for goals, a yellow or red card, "S" for substitutions.
 */
public class EventDetailsListItemPlayerHead extends FrameLayout {

    private ImageView pictureView;
    private TextView badgeView;

    public EventDetailsListItemPlayerHead(Context context) {
        super(context);
        init(context);
    }

    public EventDetailsListItemPlayerHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        pictureView = new ImageView(context);
        pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = Math.round(40 * density);
        // A fixed 40 dp square centred in the frame, which CENTER_CROP fills completely.
        addView(pictureView, new LayoutParams(size, size, Gravity.CENTER));

        badgeView = new TextView(context);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badgeView.setTypeface(Typeface.DEFAULT_BOLD);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setGravity(Gravity.CENTER);
        int badge = Math.round(16 * density);
        // Added after the picture, so the badge draws over it.
        addView(badgeView, new LayoutParams(badge, badge, Gravity.BOTTOM | Gravity.END));
        badgeView.setVisibility(GONE);
    }

    /** Loads the player's picture and marks it with the action, e.g. "goal" or "yellowCard". */
    public void setPlayer(String playerId, String actionType) {
        // Without an id, the generic photo is set directly and no load is started.
        if (playerId == null || playerId.isEmpty()) {
            pictureView.setImageResource(R.drawable.photo_generic);
        } else {
            // Otherwise the loader receives the generic photo resource along with the id and the
            // target view.
            PlayerPictureLoader.loadPlayerPicture(getContext(), playerId, R.drawable.photo_generic, pictureView);
        }

        String key = actionType == null ? "" : actionType.toLowerCase(Locale.US);
        // A new drawable on every call, so a repeated setPlayer never changes a background that an
        // earlier call set.
        GradientDrawable background = new GradientDrawable();
        float density = getResources().getDisplayMetrics().density;
        String text;
        int color;
        // Removing "scored" first keeps its "red" letters from matching, so "penaltyScored" gets
        // the goal badge; red is tested before yellow, so a key containing both gets the red card.
        if (key.replace("scored", "").contains("red")) {
            // Cards show no letter, only a small rectangle with 2 dp corners in the card's colour.
            text = "";
            color = Color.rgb(0xe5, 0x39, 0x35);
            background.setCornerRadius(2 * density);
        } else if (key.contains("yellow")) {
            text = "";
            color = Color.rgb(0xf9, 0xa8, 0x25);
            background.setCornerRadius(2 * density);
        } else if (key.contains("goal") || key.contains("scored")) {
            text = "G";
            color = Color.rgb(0x4c, 0xaf, 0x50);
            background.setShape(GradientDrawable.OVAL);
        } else if (key.contains("sub")) {
            text = "S";
            color = Color.rgb(0x21, 0x96, 0xf3);
            background.setShape(GradientDrawable.OVAL);
        } else {
            // An unknown key only hides the badge; its previous background and text stay in place
            // until the next recognised key.
            badgeView.setVisibility(GONE);
            return;
        }
        background.setColor(color);
        badgeView.setBackground(background);
        badgeView.setText(text);
        badgeView.setVisibility(VISIBLE);
    }
}
