/*
 * Builds a plain-text share intent with the app name as its subject, wrapped in a chooser. The
 * text is the one passed in, or the default that prepare fills in.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;
import android.content.Intent;

import com.soldavel.android.soccerlivescores.R;

/** "Tell a friend": a share of the app's name and its store page, through the share chooser. */
public final class ShareBuilder {
    private final Context context;
    private String text;

    /** @param text the message; null for the app's own */
    public ShareBuilder(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    /** Puts together the message when none was given. */
    public void prepare() {
        if (text == null || text.isEmpty()) {
            text = context.getString(R.string.app_name) + "\nmarket://details?id=" + context.getPackageName();
        }
    }

    public Intent build() {
        // build fills in the default itself, so calling prepare first is optional.
        if (text == null) {
            prepare();
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        send.putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(send, context.getString(R.string.string_share));
    }
}
