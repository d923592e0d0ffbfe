/*
 * Wires one view to a link that RateDialog.openUrl opens, or disables the view when the link is
 * null or empty.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;
import android.view.View;

/**
 * Binds a bookmaker's button to its link: a tap opens the link; a button without a link is
 * disabled.
 */
public final class ButtonBinder {
    private ButtonBinder() {
    }

    public static void bind(final Context context, View button, final String url) {
        if (url == null || url.isEmpty()) {
            button.setEnabled(false);
            // Clearing the listener means a button that had a link before no longer opens it.
            button.setOnClickListener(null);
            return;
        }
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateDialog.openUrl(context, url);
            }
        });
    }
}
