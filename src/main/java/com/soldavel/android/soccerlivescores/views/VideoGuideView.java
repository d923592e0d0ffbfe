/*
 * Builds a vertical block with a bold "TV" title over a list of channel rows, and starts it
 * hidden. update rebuilds the list from scratch out of the TvInfo channels, skipping null channels
 * and channels without a name. The block is shown only when at least one row was added, and that
 * result is kept for hasContent. Each row has the channel name and, when a logo URL is given, a
 * logo loaded through the Picasso instance from ImageTransforms.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;

import lib.sports.live.scores.core.model.Channel;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.TvInfo;

/**
 * Where to watch the match: the TV channels showing it, each with its logo and name. Hidden when
 * no channel is known; hasContent tells whether it lists any.
 */
public class VideoGuideView extends LinearLayout {

    private LinearLayout channelList;
    /**
     * Records whether the last update added any row. It is false before the first update.
     */
    private boolean hasChannels;

    public VideoGuideView(Context context) {
        super(context);
        init(context);
    }

    public VideoGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("TV");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(title);
        channelList = new LinearLayout(context);
        channelList.setOrientation(VERTICAL);
        addView(channelList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /**
     * The event argument is not read; only tvInfo decides which rows appear.
     */
    public void update(Event event, TvInfo tvInfo) {
        // Old rows are cleared first, so repeated updates never duplicate channels. A null tvInfo
        // or channel list leaves the block empty and hidden.
        channelList.removeAllViews();
        if (tvInfo != null && tvInfo.channels != null) {
            for (Channel channel : tvInfo.channels) {
                if (channel != null && channel.name != null && !channel.name.isEmpty()) {
                    channelList.addView(channelRow(channel));
                }
            }
        }
        // Channels [null, name "", name "Sport 1"] give one row, so the block becomes visible.
        hasChannels = channelList.getChildCount() > 0;
        setVisibility(hasChannels ? VISIBLE : GONE);
    }

    public boolean hasContent() {
        return hasChannels;
    }

    private LinearLayout channelRow(Channel channel) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(4 * density);
        row.setPadding(0, padding, 0, padding);
        // Without a logo URL no image view is added, and the name starts at the left edge of the
        // row.
        if (channel.logo != null && !channel.logo.isEmpty()) {
            ImageView logo = new ImageView(context);
            logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int size = Math.round(24 * density);
            // The logo box is twice as wide as it is tall, 48x24dp, and FIT_CENTER keeps the whole
            // logo inside it.
            LayoutParams logoParams = new LayoutParams(size * 2, size);
            logoParams.setMarginEnd(Math.round(8 * density));
            row.addView(logo, logoParams);
            ImageTransforms.getPicasso(context).load(channel.logo).into(logo);
        }
        TextView name = new TextView(context);
        name.setText(channel.name);
        row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The channel id is kept as the row's tag; it is null when the channel has no id.
        row.setTag(channel.id);
        return row;
    }
}
