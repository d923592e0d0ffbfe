/*
 * Loads a TV channel logo into an ImageView with the shared Picasso instance, building the URL
 * from the ApiClient base plus "assets/tvchannels/" and the given name; tv_fallback shows while
 * loading and on failure.
 */
package com.soldavel.android.soccerlivescores.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;

public class TvChannelImageLoader extends ImageTransforms {
    @SuppressLint({"NewApi"})
    public static void loadTvChannelLogo(Context context, String str, ImageView imageView) {
        String str2 = ApiClient.getApiKey() + "assets/tvchannels/" + str;
        getPicasso(context).load(str2).placeholder(R.drawable.tv_fallback).error(R.drawable.tv_fallback).into(imageView);
    }
}
