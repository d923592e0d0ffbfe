/*
 * Loads country flag PNGs into an ImageView with Picasso, building each URL from a normalized flag
 * name under the prefix returned by ApiClient.getApiKey(). A view tagged with
 * IntentKeys.backgroundExtra gets a low-priority, cropped, blurred image over a theme-colored
 * placeholder. Any other view gets a high-priority image, with a default flag drawable as
 * placeholder and error image. Every request first asks for a cache-only (OFFLINE) load, and its
 * error callback repeats the request without that policy, so the network is used only on a cache
 * miss.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.util.IntentKeys;
import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class FlagImageLoader extends ImageTransforms {

	public static void loadFlag(final Context context, String flag, final ImageView imageView) {
		String encodedFlag = "";
		try {
			// flag must be non-null, since only the encoding exception is caught. Lower-casing
			// with Locale.US keeps results independent of the device locale, and each '%' becomes
			// '+'; for example "Ivory Coast" becomes "ivory+coast" and "Côte" becomes "c+C3+B4te".
			encodedFlag = URLEncoder.encode(flag.toLowerCase(Locale.US), "UTF-8").replace('%', '+');
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		final String flagUrl = ApiClient.getApiKey() + "assets/flags/128/" + encodedFlag + ".png";

		try {
			// Only a tag equal to IntentKeys.backgroundExtra selects the blurred path; a null tag
			// or any other tag gets the plain flag.
			if(imageView.getTag() != null && imageView.getTag().equals(IntentKeys.backgroundExtra)) {
				getPicasso(context).load(flagUrl).fit().centerCrop().priority(Picasso.Priority.LOW)
				.placeholder(new ColorDrawable((ThemeColors.placeholder))).transform(new BlurTransformation(context, imageView))
				.networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {

					@Override
					public void onSuccess() {
					}
					@Override
					public void onError(Exception e) {
						// The cache-only attempt failed, so the same request is repeated without
						// NetworkPolicy.OFFLINE and Picasso may fetch it; this retry has no
						// callback of its own.
						getPicasso(context).load(flagUrl).fit().centerCrop().priority(Picasso.Priority.LOW)
						.placeholder(new ColorDrawable((ThemeColors.placeholder))).transform(new BlurTransformation(context, imageView)).into(imageView);
					}
				});
			} else {
				getPicasso(context).load(flagUrl).priority(Picasso.Priority.HIGH).placeholder(R.drawable.flag_default)
				.error(R.drawable.flag_default).networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {

					@Override
					public void onSuccess() {
					}
					@Override
					public void onError(Exception e) {
						// The network retry keeps flag_default as its error image, so a second
						// failure still shows the default flag.
						getPicasso(context).load(flagUrl).priority(Picasso.Priority.HIGH).placeholder(R.drawable.flag_default)
						.error(R.drawable.flag_default).into(imageView);
					}
				});
			}
		} catch(OutOfMemoryError e) {
			// Catches only errors raised while building and starting the request; the retries run
			// later in Picasso's callbacks, outside this try.
			ErrorLogger.handleOutOfMemory();
		}
	}

	/**
	 * Same flow as loadFlag, but it requests the round variant, whose file name ends in
	 * "+round.png", and uses flag_round_default as placeholder and error image.
	 */
	public static void loadRoundFlag(final Context context, String flag, final ImageView imageView, Boolean flat) {
		String encodedFlag = "";
		try {
			encodedFlag = URLEncoder.encode(flag.toLowerCase(Locale.US), "UTF-8").replace('%', '+');
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		final String flagUrl = ApiClient.getApiKey() + "assets/flags/128/" + encodedFlag + "+round.png";

		try {
			if(imageView.getTag() != null && imageView.getTag().equals(IntentKeys.backgroundExtra)) {
				getPicasso(context).load(flagUrl).fit().centerCrop().priority(Picasso.Priority.LOW)
				.placeholder(new ColorDrawable((ThemeColors.placeholder))).transform(new BlurTransformation(context, imageView))
				.networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {

					@Override
					public void onSuccess() {
					}
					@Override
					public void onError(Exception e) {
						getPicasso(context).load(flagUrl).fit().centerCrop().priority(Picasso.Priority.LOW)
						.placeholder(new ColorDrawable((ThemeColors.placeholder))).transform(new BlurTransformation(context, imageView)).into(imageView);
					}
				});
			} else {
				getPicasso(context).load(flagUrl).priority(Picasso.Priority.HIGH).placeholder(R.drawable.flag_round_default)
				.error(R.drawable.flag_round_default).networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {

					@Override
					public void onSuccess() {
					}
					@Override
					public void onError(Exception e) {
						getPicasso(context).load(flagUrl).priority(Picasso.Priority.HIGH).placeholder(R.drawable.flag_round_default)
						.error(R.drawable.flag_round_default).into(imageView);
					}
				});
			}
		} catch(OutOfMemoryError e) {
			ErrorLogger.handleOutOfMemory();
		}
	}
}
