/*
 * Holds one Picasso instance for the process, built on first request with an in-memory LRU cache
 * and an OkHttp client. That client keeps a disk cache and adds a header from ApiClient to every
 * request. ImageTransforms.getPicasso reaches it through getInstance. clearCache empties only the
 * memory cache and does nothing before the first getPicasso call.
 */
package com.soldavel.android.soccerlivescores.views.images;

import android.content.Context;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PicassoCache {

    private static PicassoCache instance = null;
    private Picasso picasso = null;
    /**
     * Kept as a field so that clearCache can empty the same LRU cache that Picasso uses.
     */
    private LruCache memoryCache = null;

    private PicassoCache() {
    }

    public static PicassoCache getInstance() {
        if (instance == null) {
            instance = new PicassoCache();
        }

        return instance;
    }

    public void clearCache() {
        if (memoryCache == null) {
            return;
        }

        try {
            memoryCache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Picasso getPicasso(Context context) {
        PicassoCache cache = PicassoCache.getInstance();
        // The instance is built only once; later calls return the stored Picasso and ignore their
        // context.
        if (cache.picasso == null) {
            if (memoryCache == null) {
                memoryCache = new LruCache(context);
            }

            File cacheDir = new File(context.getCacheDir(), "media");
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.addInterceptor(new HeaderInterceptor());
            // The disk cache lives in cacheDir/media and is capped at 30 * 1000 * 1000 bytes,
            // shared by all image downloads.
            client.cache(new Cache(cacheDir, 30 * 1000 * 1000));
            OkHttpClient okHttpClient = client.build();

            cache.picasso = new Picasso.Builder(context)
                    .downloader(new OkHttp3Downloader(okHttpClient))
                    .memoryCache(memoryCache)
                    .build();
        }

        return cache.picasso;
    }

    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            // header replaces any existing header of that name; the request is then rebuilt with
            // the original method and body.
            builder.header(ApiClient.getHeaderName(), ApiClient.getVersionString());
            builder.method(originalRequest.method(), originalRequest.body());
            Request newRequest = builder.build();
            return chain.proceed(newRequest);
        }
    }
}
