/*
 * Passes an odds button and its link straight to ButtonBinder, so an empty link leaves the button
 * disabled.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;
import android.view.View;

/** Binds an odds button of the event's odds to the bookmaker's link (see ButtonBinder). */
public final class OddsLinkHelper {
    private OddsLinkHelper() {
    }

    public static void bind(Context context, View button, String url) {
        ButtonBinder.bind(context, button, url);
    }
}
