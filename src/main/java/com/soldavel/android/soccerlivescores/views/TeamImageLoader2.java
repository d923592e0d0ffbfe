/*
 * Loads team logos and jerseys into ImageViews through the Picasso instance from ImageTransforms,
 * building each URL from ApiClient.getApiKey() plus a path and the team id. A logo is first read
 * only from Picasso's caches (NetworkPolicy.OFFLINE). When that fails, the error callback repeats
 * the request with network access allowed, but only for ids found in the TEAM_LOGO_IDS preference
 * string set. Views tagged as background get a fitted, center-cropped, blurred logo over a colour
 * placeholder, and other views get the plain logo with a placeholder drawable. Logo requests are
 * tagged with the view's identity hash, so a later call with the cancel flag set can drop pending
 * ones for that view.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.theme.PrefKeys;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.config.AppConfig;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.util.IntentKeys;
import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;

public class TeamImageLoader2 extends ImageTransforms {
    /**
     * Builds the logo address by appending the path and the id to the ApiClient base string; for
     * id "42" the result ends in "soccer/teamlogo/2?id=42".
     */
    public static String teamLogoUrl(String str) {
        return ApiClient.getApiKey() + "soccer/teamlogo/2?id=" + str;
    }

    /**
     * Never cancels earlier requests for the view; use loadTeamLogoWithCache with true where the
     * same view is reused for different teams.
     */
    public static void loadTeamLogo(final Context context, final ImageView imageView, final String str) {
        loadTeamLogoWithCache(context, imageView, str, false);
    }

    /**
     * When z is true, requests already queued for this view are cancelled first, so an older,
     * slower request cannot overwrite the logo asked for now. An empty id always takes the plain
     * path, even on a background-tagged view.
     */
    public static void loadTeamLogoWithCache(final Context context, final ImageView imageView, final String str, boolean z) {
        boolean z2;
        try {
            z2 = false;
            // a view tagged as background shows the logo as a cropped backdrop
            if (imageView.getTag() != null && imageView.getTag().equals(IntentKeys.backgroundExtra) && !str.equals("")) {
                z2 = true;
            }
            // With logos switched off in the app config, no request is made: background views get
            // the flat placeholder colour, and other views get the placeholder drawable.
            if (!AppConfig.getInstance().getState().settings.logos.enabled) {
                if (z2) {
                    imageView.setBackgroundColor(ThemeColors.placeholderColor);
                } else {
                    imageView.setImageResource(R.drawable.team_placeholder2);
                }
                return;
            }
            final String teamLogoUrl = teamLogoUrl(str);
            if (z) {
                try {
                    // The int is autoboxed to Integer, which equals the Integer.valueOf tag set on
                    // the logo requests below.
                    getPicasso(context).cancelTag(System.identityHashCode(imageView));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (z2) {
                // The offline policy reads only the memory and disk caches. The blur transform
                // receives the target view, and on a cache miss onError decides whether a network
                // fetch is allowed.
                getPicasso(context).load(teamLogoUrl).fit().centerCrop().priority(Picasso.Priority.LOW).placeholder(new ColorDrawable(ThemeColors.placeholderColor)).transform(new ImageTransforms.BlurTransformation(context, imageView)).tag(Integer.valueOf(System.identityHashCode(imageView))).networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception exc) {
                        // Decoding a large logo in this callback can throw OutOfMemoryError
                        // outside the outer try, so it is caught here as well.
                        try {
                            // not cached: load from the network only for teams listed in the preference set
                            if (new ArrayList(PreferenceManager.getDefaultSharedPreferences(context).getStringSet(PrefKeys.TEAM_LOGO_IDS, new HashSet<>())).contains(str)) {
                                // Same chain without the offline policy, so Picasso may go to the
                                // network; it keeps the same tag, so it can still be cancelled.
                                TeamImageLoader2.getPicasso(context).load(teamLogoUrl).fit().centerCrop().priority(Picasso.Priority.LOW).placeholder(new ColorDrawable(ThemeColors.placeholderColor)).transform(new ImageTransforms.BlurTransformation(context, imageView)).tag(Integer.valueOf(System.identityHashCode(imageView))).into(imageView);
                            }
                        } catch (OutOfMemoryError unused) {
                            ErrorLogger.handleOutOfMemory();
                        }
                    }
                });
                return;
            }
            // Plain path: HIGH priority, with the placeholder drawable also used as the error
            // image, so a cache miss for an unlisted id leaves the placeholder showing.
            getPicasso(context).load(teamLogoUrl).priority(Picasso.Priority.HIGH).placeholder((int) R.drawable.team_placeholder2).error((int) R.drawable.team_placeholder2).networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception exc) {
                    try {
                        // Same gate as the background path: an id missing from the preference set
                        // never triggers a network fetch.
                        if (new ArrayList(PreferenceManager.getDefaultSharedPreferences(context).getStringSet(PrefKeys.TEAM_LOGO_IDS, new HashSet<>())).contains(str)) {
                            TeamImageLoader2.getPicasso(context).load(teamLogoUrl).priority(Picasso.Priority.HIGH).placeholder((int) R.drawable.team_placeholder2).error((int) R.drawable.team_placeholder2).into(imageView);
                        }
                    } catch (OutOfMemoryError unused) {
                        ErrorLogger.handleOutOfMemory();
                    }
                }
            });
        } catch (OutOfMemoryError unused) {
            ErrorLogger.handleOutOfMemory();
        }
    }

    /**
     * Builds the jersey URL from the team id and the type and loads it with network access
     * allowed, using goal_jersey while loading and on failure. When z is true it first cancels
     * requests tagged with this view's identity hash.
     */
    public static void loadTeamJersey(Context context, ImageView imageView, String str, String str2, boolean z) {
        String str3 = ApiClient.getApiKey() + "soccer/teamjersey/2?id=" + str + "&type=" + str2;
        try {
            Picasso picasso = getPicasso(context);
            if (z) {
                try {
                    picasso.cancelTag(System.identityHashCode(imageView));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            picasso.load(str3).priority(Picasso.Priority.HIGH).placeholder((int) R.drawable.goal_jersey).error((int) R.drawable.goal_jersey).into(imageView);
        } catch (OutOfMemoryError unused) {
            ErrorLogger.handleOutOfMemory();
        }
    }
}
