/*
 * Builds a plain-text ACTION_SEND chooser with the constructor's id as the subject and the setText
 * text as both body and chooser heading.
 */
package com.example.gomakit.helpers;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares one feed item (news, game) as text through the system's share chooser; the item's id
 * goes along as the subject.
 */
public class ShareIntentHelper {

    private final String id;
    private String text = "";

    public ShareIntentHelper(Activity activity, String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Intent build() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The id is sent in the subject field unchanged.
        send.putExtra(Intent.EXTRA_SUBJECT, id);
        send.putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(send, text);
    }
}
