/*
 * Shows a player's picture cropped to a circle, or only the placeholder when the pictures feature
 * is switched off in settings. Like the odds logo loader, it first asks Picasso for a cache-only
 * load and repeats the same request over the network only when that fails. The placeholder also
 * serves as the error image, so a failed load leaves the placeholder in place.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.widget.ImageView;

import com.soldavel.android.soccerlivescores.config.AppConfig;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class PlayerPictureLoader extends ImageTransforms {
    public static void loadPlayerPicture(Context context, String playerId, int placeholder, ImageView targetImage) {
        // When the feature is off, the placeholder is set right away and Picasso is never called.
        if (!AppConfig.getInstance().getSettings().features.pictures.enabled) {
            targetImage.setImageResource(placeholder); return;
        }
        // The player id is appended to the query string without encoding.
        final String imageUrl = ApiClient.getApiKey() + "soccer/playerpicture/1?id=" + playerId;
        try {
            // Try the offline cache first, then fall back to the network.
            getPicasso(context).load(imageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .priority(Picasso.Priority.NORMAL)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .transform(new CircleTransformation(0))
                    .into(targetImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The first callback exists only to start the network retry, so
                            // success needs no action.
                            return;
                        }

                        @Override
                        public void onError(Exception e) {
                            // The retry repeats the placeholder, error image and
                            // CircleTransformation so both attempts look the same. It has no
                            // callback, so a second failure just leaves the error placeholder
                            // showing.
                            getPicasso(context).load(imageUrl).priority(Picasso.Priority.NORMAL).placeholder(placeholder)
                                    .error(placeholder)
                                    .transform(new CircleTransformation(0))
                                    .into(targetImage);
                        }
                    });
        }
        catch (OutOfMemoryError ex)
        {
            // Only an OutOfMemoryError raised while the first request is set up is caught; the
            // retry starts later from the callback, outside this try.
            ErrorLogger.handleOutOfMemory();
        }
    }
}
