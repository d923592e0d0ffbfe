/*
 * Paints a toolbar with the main colour from AppPreferences, behind a white title and subtitle,
 * and paints the window's status bar with the secondary colour. Preferences are read on each call,
 * so calling it again after the user changes colours repaints the screen.
 */
package com.soldavel.android.soccerlivescores.ui.helpers;

import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.soldavel.android.soccerlivescores.network.AppPreferences;

/**
 * Gives a screen's toolbar the app's colours: the chosen main colour behind white titles, and the
 * secondary colour in the status bar above it.
 */
public final class ToolbarStyler {
    private ToolbarStyler() {
    }

    public static void apply(AppCompatActivity activity, Toolbar toolbar) {
        // If either the activity or the toolbar is null, nothing is painted and nothing fails.
        if (activity == null || toolbar == null) {
            return;
        }
        toolbar.setBackgroundColor(AppPreferences.getMainColor(activity));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        activity.getWindow().setStatusBarColor(AppPreferences.getSecondaryColor(activity));
    }
}
