/*
 * Holds a URL and a context, and on any click hands the URL to RateDialog.openUrl. The clicked
 * view is ignored, so one instance can serve several views.
 */
package com.soldavel.android.soccerlivescores.helpers;

import android.content.Context;
import android.view.View;

import com.soldavel.android.soccerlivescores.network.RateDialog;

/** An odds button: a tap opens the bookmaker's page for that odd. */
public class ActionClickListener implements View.OnClickListener {
    private final String url;
    private final Context context;

    public ActionClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        RateDialog.openUrl(context, url);
    }
}
