/*
 * Loads a bookmaker logo into an ImageView with the Picasso instance that ImageTransforms
 * provides. The URL is built from the configured server base URL and the logo id. Picasso is first
 * asked for cached data only, and a second, network-enabled request with the same URL and priority
 * is made only if that fails. A non-null callback hears exactly one outcome per load: success from
 * whichever attempt worked, or error after both attempts failed.
 */
package com.soldavel.android.soccerlivescores.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.soldavel.android.soccerlivescores.config.AppConfig;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class OddProviderLogoLoader extends ImageTransforms {

    public interface ImageLoadCallback {
        void onSuccess();

        void onError();
    }

    @SuppressLint("NewApi")
    public static void loadOddProviderLogo(final Context context, String logoId, final ImageView image, final OddProviderLogoLoader.ImageLoadCallback callback) {
        // The id is appended to the query string without encoding, so with a base URL ending in
        // "/" and id 42 the request is base + "oddproviders/logo?id=42".
        final String logoUrl = AppConfig.getInstance().getServerConfig().baseUrl + "oddproviders/logo?id=" + logoId;
        try {
            // Try the offline cache first, then fall back to the network.
            getPicasso(context).load(logoUrl).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.OFFLINE).into(image, new Callback() {
                @Override
                public void onSuccess() {
                    // The callback is optional; with null the load still runs but nobody is told
                    // how it ended.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(Exception e) {
                    // The retry omits NetworkPolicy.OFFLINE, which lets Picasso fetch from the
                    // network; it targets the same ImageView, so a late success still fills it.
                    getPicasso(context).load(logoUrl).priority(Picasso.Priority.HIGH).into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (callback != null) {
                                callback.onError();
                            }
                        }
                    });
                }
            });
        }
        catch (OutOfMemoryError ex)
        {
            // Only an OutOfMemoryError thrown while the first request is built and submitted lands
            // here. The callbacks run later, outside this try, and the caller's callback is not
            // invoked on this path.
            ErrorLogger.handleOutOfMemory();
        }
    }
}
