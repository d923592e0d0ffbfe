/*
 * Loads an image from a URL into an ImageView with the loader from the inherited getPicasso, using
 * the placeholder resource while loading and on error. A null or empty URL shows the placeholder
 * directly, and an OutOfMemoryError is passed to ErrorLogger instead of propagating.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.widget.ImageView;

import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;

public class ImageLoadHelper
        extends ImageTransforms {

    public static void loadImage(Context context, String logoUrl, int placeholderID, ImageView imageView) {
        try {
            if (logoUrl != null && !logoUrl.equals("")) {
                getPicasso(context)
                        .load(logoUrl)
                        .placeholder(placeholderID)
                        .error(placeholderID)
                        .into(imageView);
            } else {
                imageView.setImageResource(placeholderID);
                // Cancels any pending request for this view so that an earlier load for a recycled
                // view cannot later overwrite the placeholder.
                getPicasso(context).cancelRequest(imageView);
            }
        } catch (OutOfMemoryError e) {
            ErrorLogger.handleOutOfMemory();
        }
    }

}
