/*
 * Shows one lineup entry: a head image, the name, a position colour, an injury or unavailability
 * marker, a substitution minute with an arrow, and a position tag line. A concrete subclass
 * supplies the layout and the side of the pitch it sits on. Construction inflates that layout and
 * caches the child views, and bindPlayer fills them. A tap reports the image URL and name of the
 * last non-null player to the listener bound with it.
 */
package com.soldavel.android.soccerlivescores.views.lineups;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.sports.live.scores.core.model.LineupPlayer;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.theme.SpanColors;
import com.soldavel.android.soccerlivescores.network.PositionHelper;
import com.soldavel.android.soccerlivescores.listeners.PlayerClickListener;
import com.soldavel.android.soccerlivescores.views.FifaPositionMarkerView;
import com.soldavel.android.soccerlivescores.views.ImageLoadHelper;

public abstract class LineupsPlayerView extends RelativeLayout {

    /**
     * Kept from construction for image loading, image spans and the position label in bindPlayer.
     */
    private Context context;

    /**
     * Mirrors the substitution label: true puts the arrow at the end of the minute text and picks
     * the arrow drawables for that side.
     */
    public abstract boolean isLeftSide();
    /**
     * Runs from the superclass constructor before any subclass field is assigned, so it should
     * return a fixed layout that contains all six child view ids looked up below.
     */
    public abstract int getLayoutResource();

    private LineupPlayer player;
    private PlayerClickListener listener;
    private ImageView headImageView;
    private ImageView markerImageView;
    private TextView nameTextView;
    private FifaPositionMarkerView positionMarkerView;
    private TextView tagLineTextView;
    private TextView substituteTimeTextView;

    public LineupsPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public LineupsPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LineupsPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, getLayoutResource(), this);

        headImageView = findViewById(R.id.lineupsPlayerHeadImageView);
        markerImageView = findViewById(R.id.lineupsPlayerMarkerImageView);
        nameTextView = findViewById(R.id.lineupsPlayerNameTextView);
        positionMarkerView = findViewById(R.id.lineupsPlayerPositionMarkerView);
        tagLineTextView = findViewById(R.id.lineupsPlayerTagLineTextView);
        substituteTimeTextView = findViewById(R.id.lineupsPlayerSubstituteTimeTextView);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before any non-null player is bound, or with no listener, does nothing.
                if (listener != null && player != null) {
                    listener.onPlayerClick(player.imageUrl, player.name);
                }
            }
        });
    }

    public void bindPlayer(LineupPlayer player, PlayerClickListener listener) {
        // A null player hides the whole view and leaves the previously bound player and listener
        // in place.
        if (player == null) {
            setVisibility(View.GONE);
        }
        else {
            this.player = player;
            this.listener = listener;

            ImageLoadHelper.loadImage(context, player.imageUrl, R.drawable.head_player_small, headImageView);
            nameTextView.setText(player.name);
            positionMarkerView.setColor(PositionHelper.getPositionColor(player.positionType));

            // Switching on a String throws NullPointerException when positionType is null, so
            // bound players need a position type. "I" shows the injured icon and "S" the
            // unavailable icon.
            switch (player.positionType) {
                case "I":
                    markerImageView.setImageResource(R.drawable.icon_injured_squad);
                    break;
                case "S":
                    markerImageView.setImageResource(R.drawable.icon_unavailable);
                    break;
                default:
                    // Resource 0 clears any marker left from an earlier binding of this view.
                    markerImageView.setImageResource(0);
                    break;
            }

            if (player.substituted || (player.substitutedIn)) {
                // The label shows the minute the player went off, or came on, e.g. minute 67
                // gives "  67'  ".
                String timeText = player.substituted ? player.substitutedMinute : String.valueOf(player.minuteIn);
                SpannableStringBuilder ssb = new SpannableStringBuilder("  " + timeText + "'  ");
                ssb.setSpan(new ForegroundColorSpan(SpanColors.substituteTimeColor), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Sub-timer

                // The image span covers one padding space, the last on the left side and the first
                // on the right. For "  67'  " (length 7), the left side covers index 6 to 7 and
                // the right side 0 to 1, so the arrow is drawn in place of that space.
                int setSpanStartIndex = isLeftSide() ? ssb.length() - 1 : 0;
                int setSpanEndIndex = isLeftSide() ? ssb.length() : 1;

                // A player who went off gets an outward arrow and one who came on gets an inward
                // arrow, each pointing the way chosen by side.
                if (player.substituted) {
                    ssb.setSpan(new ImageSpan(context, isLeftSide() ? R.drawable.icon_arrow_out_right : R.drawable.icon_arrow_out_left, DynamicDrawableSpan.ALIGN_BASELINE), setSpanStartIndex, setSpanEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // Arrow
                }
                else {
                    ssb.setSpan(new ImageSpan(context, isLeftSide() ? R.drawable.icon_arrow_in_left : R.drawable.icon_arrow_in_right, DynamicDrawableSpan.ALIGN_BASELINE), setSpanStartIndex, setSpanEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // Arrow
                }

                substituteTimeTextView.setVisibility(View.VISIBLE);
                substituteTimeTextView.setText(ssb, TextView.BufferType.SPANNABLE);
            }
            else {
                // Hidden when the player was neither substituted off nor brought on, which also
                // clears a label from an earlier binding.
                substituteTimeTextView.setVisibility(View.GONE);
            }

            tagLineTextView.setText(PositionHelper.getPositionLabel(context, player.positionType, player.number));

            // Shown again because an earlier null binding may have set the view to GONE.
            this.setVisibility(View.VISIBLE);
        }
    }

}
