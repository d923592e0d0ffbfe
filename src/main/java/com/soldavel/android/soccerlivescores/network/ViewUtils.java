/*
 * Finds the view with the platform id android.R.id.content in the activity and casts it to a
 * ViewGroup.
 */
package com.soldavel.android.soccerlivescores.network;

import android.app.Activity;
import android.view.ViewGroup;

/** Small view helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The activity's content frame, the parent to inflate dialog content against. */
    public static ViewGroup getContentRoot(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }
}
