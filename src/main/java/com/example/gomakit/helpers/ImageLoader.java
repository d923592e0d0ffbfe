/*
 * Static helpers that build an image URL for a team, player or flag and hand it to Picasso.
 * Picasso loads it into the given view with the placeholder resource shown meanwhile and on
 * failure. The team URL comes from AppConfig's stored imageBaseUrl; the others read ApiConfig's
 * base on each call.
 */
package com.example.gomakit.helpers;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads team logos, player pictures and country flags by id into image views, showing the given
 * placeholder until (or unless) the image arrives. The images come from the feed server's media
 * paths, under the same base URL as FeedClient.
 */
public class ImageLoader {

    public static void loadTeamLogo(Context context, String teamId, int placeholder, ImageView view) {
        // imageBaseUrl is fixed when AppConfig is created or reloaded, unlike the other loaders,
        // which read ApiConfig now.
        load(AppConfig.getInstance().imageBaseUrl + teamId, placeholder, view);
    }

    public static void loadPlayerImage(Context context, String playerId, int placeholder, ImageView view) {
        load(ApiConfig.getInstance().getBaseUrl() + "soccer/playerpicture/1?id=" + playerId, placeholder, view);
    }

    /** countryCode is the lower-case code of the flag file, e.g. "pt". */
    public static void loadFlag(Context context, String countryCode, int placeholder, ImageView view) {
        load(ApiConfig.getInstance().getBaseUrl() + "assets/flags/128/" + countryCode + ".png", placeholder, view);
    }

    public static void loadCompetitionFlag(Context context, String countryCode, int placeholder, ImageView view) {
        // Competition flags use the same flag path as countries.
        loadFlag(context, countryCode, placeholder, view);
    }

    private static void load(String url, int placeholder, ImageView view) {
        // The placeholder doubles as the error image, so a failed load leaves the placeholder
        // showing.
        Picasso.get().load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
