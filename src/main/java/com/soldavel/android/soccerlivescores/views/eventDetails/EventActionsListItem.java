/*
 * One row of a match's incident list: the minute, the player's name, a head icon on the home or
 * away side, and an optional tag line for score, assist or substitution. bind fills the row from
 * an Incident and makes it clickable when a player id is present. If setSlideDirection was called
 * before the view is attached, attaching plays a horizontal slide-in.
 */
package com.soldavel.android.soccerlivescores.views.eventDetails;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.sports.live.scores.core.model.Incident;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.theme.SpanColors;
import com.soldavel.android.soccerlivescores.listeners.ActionClickListener;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class EventActionsListItem extends LinearLayout {
    private Context context;
    private TextView minuteView;
    private TextView playerView;
    private TextView tagLineView;
    private EventDetailsListItemPlayerHead teamOneHead;
    private EventDetailsListItemPlayerHead teamTwoHead;
    /**
     * False until setSlideDirection is called. Once set, it stays true, so every later attach
     * animates again.
     */
    private boolean animate = false;
    private boolean slideFromRight = true;

    public EventActionsListItem(Context context) {
        super(context);
        init(context);
    }

    public EventActionsListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.event_detail_actions_row, this);

        this.context = context;

        minuteView = (TextView) findViewById(R.id.minuteTextView);
        playerView = (TextView) findViewById(R.id.playerTextView);
        tagLineView = (TextView) findViewById(R.id.tagLineTextView);
        teamOneHead = (EventDetailsListItemPlayerHead) findViewById(R.id.playerHead_teamOne);
        teamTwoHead = (EventDetailsListItemPlayerHead) findViewById(R.id.playerHead_teamTwo);
    }

    /**
     * Offsets are absolute pixels: the row starts 1000px to the right (or left) and slides to its
     * place over 500ms.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (animate) {
                TranslateAnimation translateAnimation;
                if (slideFromRight) {
                    translateAnimation = new TranslateAnimation(1000.0f, 0, 0, 0);
                } else {
                    translateAnimation = new TranslateAnimation(-1000.0f, 0, 0, 0);
                }
                translateAnimation.setDuration(500);
                // fillAfter keeps the view at the animation's end position instead of snapping
                // back.
                translateAnimation.setFillAfter(true);
                startAnimation(translateAnimation);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Only has an effect if called before the view is attached, since the animation starts in
     * onAttachedToWindow.
     */
    public void setSlideDirection(boolean slideFromRight) {
        animate = true;
        this.slideFromRight = slideFromRight;
    }

    public void bind(Incident eventDetails, ActionClickListener actionClickListener) {
        minuteView.setText(eventDetails.time);

        // Home incidents show the team-one head with text aligned to the start; away incidents
        // mirror this with the team-two head and end alignment.
        if (eventDetails.homeTeam) {
            teamOneHead.setVisibility(View.VISIBLE);
            teamTwoHead.setVisibility(View.GONE);
            playerView.setGravity(Gravity.START);
            tagLineView.setGravity(Gravity.START);
            teamOneHead.setPlayer(eventDetails.playerId, eventDetails.action);
        } else {
            teamOneHead.setVisibility(View.GONE);
            teamTwoHead.setVisibility(View.VISIBLE);
            playerView.setGravity(Gravity.END);
            tagLineView.setGravity(Gravity.END);
            teamTwoHead.setPlayer(eventDetails.playerId, eventDetails.action);
        }

        // An empty score leaves the tag line's visibility and text as they were. A null score
        // throws here, as do a null assistName or playerId below.
        if (!eventDetails.score.equals("")) {
            tagLineView.setVisibility(View.VISIBLE);
            if (!eventDetails.assistName.equals("")) {
                String assistString = context.getString(R.string.string_assist) + ": " + eventDetails.assistName;
                SpannableStringBuilder spannableStringBuilder;
                if (eventDetails.homeTeam) {
                    // Score comes first and is highlighted, e.g. score "1-0" gives "1-0  Assist:
                    // Name" with the span covering indices 0 to 3.
                    spannableStringBuilder = new SpannableStringBuilder(eventDetails.score + "  " + assistString);
                    spannableStringBuilder.setSpan(
                            new ForegroundColorSpan(SpanColors.highlightColor), 0, eventDetails.score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Away order is reversed. The span starts at the end of the assist text, so it
                    // also covers the two spaces before the score.
                    spannableStringBuilder = new SpannableStringBuilder(assistString + "  " + eventDetails.score);
                    spannableStringBuilder.setSpan(
                            new ForegroundColorSpan(SpanColors.highlightColor), assistString.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tagLineView.setText(spannableStringBuilder);
            } else {
                // With no assist, the colour applies to the whole view rather than to a span.
                tagLineView.setTextColor(SpanColors.highlightColor);
                tagLineView.setText(eventDetails.score);
            }
        }

        playerView.setText(eventDetails.playerName);

        // Only rows with a player id become clickable. The id and name are stored as tags keyed by
        // resource ids for the click listener to read back.
        if (!eventDetails.playerId.equals("")) {
            setOnClickListener(actionClickListener);

            setTag(R.id.playerProfileContentLayout, eventDetails.playerId);
            setTag(R.id.playerNameTextView, eventDetails.playerName);
        }

        // Runs after the score block, so for substitutions it replaces any score text with "out"
        // plus assistName and makes the tag line visible.
        if (eventDetails.action.equals(Incident.SUBSTITUTION_ACTION)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.string_out) + ": " + eventDetails.assistName);
            // The highlight covers the whole "out" text.
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(SpanColors.highlightColor), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tagLineView.setText(spannableStringBuilder);
            tagLineView.setVisibility(View.VISIBLE);
        }
    }
}
