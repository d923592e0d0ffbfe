/*
 * Starts Picasso fetching the address into its cache, with no target view. It returns at once, and
 * nothing reports when the fetch completes.
 */
package com.soldavel.android.soccerlivescores.profile.photo;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Fetches the user's photo into the image cache, so the drawer and profile show it at once.
 */
public class PhotoLoader {

    public static void load(Context context, String url) {
        Picasso.get().load(url).fetch();
    }
}
