/*
 * Shows one icon chosen from a channel string and opens a URL in the browser flow of RateDialog
 * when tapped. Each measure pass overwrites its layout params with a fixed width, height and right
 * margin read from dimension resources.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.RateDialog;
import com.soldavel.android.soccerlivescores.theme.SocialLinkType;

public class ChannelImageView extends ImageView {
    /**
     * Used by onMeasure for resource lookups; the click handler instead captures the constructor
     * argument.
     */
    private Context context;

    /**
     * Matches the channel string exactly against each SocialLinkType value; an unknown channel leaves
     * the view without an image, and a null channel throws.
     */
    private void setChannelBackground(String channel) {
        if (channel.equals(SocialLinkType.FACEBOOK.getValue())) {
            setImageResource(R.drawable.facebook_icon);

        } else if (channel.equals(SocialLinkType.INSTAGRAM.getValue())) {
            setImageResource(R.drawable.instagram_icon);
        } else if (channel.equals(SocialLinkType.TWITTER.getValue())) {
            setImageResource(R.drawable.twitter_icon);
        } else if (channel.equals(SocialLinkType.VIBER.getValue())) {
            setImageResource(R.drawable.viber_icon);
        } else if (channel.equals(SocialLinkType.WEB_URL.getValue())) {
            setImageResource(R.drawable.web_icon);
        } else if (channel.equals(SocialLinkType.WIKIPEDIA.getValue())) {
            setImageResource(R.drawable.wikipedia_icon);
        } else if (channel.equals(SocialLinkType.YOUTUBE.getValue())) {
            setImageResource(R.drawable.youtube_icon);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The cast requires the parent to supply LinearLayout.LayoutParams; any other parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        // getDimension returns pixels as a float and the cast truncates, so 40.5px becomes 40.
        params.width = (int) context.getResources().getDimension(R.dimen.channel_image_view_width);
        params.height = (int) context.getResources().getDimension(R.dimen.channel_image_view_height);

        int right_margin = (int) context.getResources().getDimension(R.dimen.channel_image_view_margin_right);

        params.setMargins(0, 0, right_margin, 0);
        // The new size applies on the next layout pass, because this measure already ran with the
        // incoming specs.
        setLayoutParams(params);
    }

    /**
     * The channel picks the icon once. The url is final so the anonymous click listener can
     * capture it.
     */
    public ChannelImageView(Context context, String channel, final String url) {
        super(context);

        this.context = context;

        setChannelBackground(channel);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RateDialog.openUrl(context, url);
            }
        });
    }

    /**
     * No icon and no click listener are set here, so a view built this way stays blank and ignores
     * taps.
     */
    public ChannelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
}
