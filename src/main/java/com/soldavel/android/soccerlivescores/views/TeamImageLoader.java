/*
 * Loads a team image from a remote URL into an ImageView with Picasso, after normalizing the URL.
 * Views tagged with IntentKeys.backgroundExtra get a low-priority, cropped and blurred image over
 * a theme-colored placeholder; other views get a high-priority image fitted inside the view. Each
 * request first tries a cache-only load and, from its error callback, retries without the OFFLINE
 * policy.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.util.IntentKeys;
import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class TeamImageLoader extends ImageTransforms {

	private static String normalizeUrl(String url) {
		if(url.startsWith("//")) {
			url = "https:" + url;
		}
		if(url.contains("://")) {
			String[] segments = url.split("://");
			if(segments.length == 2 && segments[1].contains("//")) {
				url = segments[0] + "://" + segments[1].replace("//", "/");
			}
		}
		return url;
	}

	public static void loadTeamImage(final Context context, String url, final ImageView view) {
		final String finalUrl = normalizeUrl(url);
		try {
			if(view.getTag() != null && view.getTag().equals(IntentKeys.backgroundExtra)) {
				getPicasso(context).load(finalUrl).fit().centerCrop().priority(Picasso.Priority.LOW)
				.placeholder(new ColorDrawable((ThemeColors.placeholder))).transform(new BlurTransformation(context, view))
				.networkPolicy(NetworkPolicy.OFFLINE).into(view, new Callback() {

					@Override
					public void onSuccess() {
					}
					@Override
					public void onError(Exception e) {
						getPicasso(context).load(finalUrl).fit().centerCrop().priority(Picasso.Priority.LOW).placeholder(new ColorDrawable((ThemeColors.placeholder)))
						.transform(new BlurTransformation(context, view)).into(view);
					}
				});
			} else {
				getPicasso(context).load(finalUrl).fit().centerInside().priority(Picasso.Priority.HIGH)
				.networkPolicy(NetworkPolicy.OFFLINE).into(view, new Callback() {

					@Override
					public void onSuccess() {
					}
					@Override
					public void onError(Exception e) {
						// The network retry drops fit() and centerInside(), so a fetched image is
						// not resized to the view the way the cached attempt is.
						getPicasso(context).load(finalUrl).priority(Picasso.Priority.HIGH)
						.into(view);
					}
				});
			}
		} catch(OutOfMemoryError e) {
			// Catches only errors raised while starting the request; the retries run later in
			// Picasso's callbacks, outside this try.
			ErrorLogger.handleOutOfMemory();
		}
	}
}
