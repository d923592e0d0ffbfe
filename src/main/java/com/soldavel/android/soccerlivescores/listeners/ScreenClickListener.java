package com.soldavel.android.soccerlivescores.listeners;

import android.content.Context;
import android.view.View;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.RateDialog;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;

/**
 * A tap on a video row: reports it (category: the screen, action: the section, label: the
 * video) and opens the video's address, which the row carries in its tag (video_listitem_textview_title).
 */
public class ScreenClickListener implements View.OnClickListener {
    private final Context context;
    private final String screenName;
    private final String section;
    private final String label;

    /** @param label the report's label; null for the video's address */
    public ScreenClickListener(Context context, String screenName, String section, String label) {
        this.context = context;
        this.screenName = screenName;
        this.section = section;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag(R.id.video_listitem_textview_title);
        // A missing tag becomes "". The event is still reported, with an empty label when no label
        // was given, but the scheme check then stops anything from opening.
        String video = tag == null ? "" : tag.toString();
        AnalyticsTracker.trackEventWithLabel(context, screenName, section, label != null ? label : video);
        if (video.startsWith("http://") || video.startsWith("https://")) {
            RateDialog.openUrl(context, video);
        }
    }
}
