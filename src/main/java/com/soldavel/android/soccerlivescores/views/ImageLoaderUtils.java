/*
 * Wraps the shared Picasso instance in a few fixed request shapes. The public loaders only choose
 * flags, and load builds the request from them. That request covers cache policy, square resize
 * with centre crop, a circle transform, and a placeholder used both while loading and on error.
 * The default-picture and click-effect helpers work on the ImageView directly.
 */
package com.soldavel.android.soccerlivescores.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.RequestCreator;

/**
 * Picture loading for user pictures, avatars and backgrounds on the shared Picasso instance. A
 * size above 0 resizes the picture to that square size (centre-cropped); 0 keeps it as it is. A
 * placeholder of 0 means none. An empty address shows the placeholder and cancels any load still
 * running for the view.
 */
public class ImageLoaderUtils extends ImageTransforms {

    public static void loadImage(Context context, String url, int size, int placeholder, ImageView imageView) {
        load(context, url, size, placeholder, imageView, false, true);
    }

    /** Loads the picture again from the network, e.g. right after the user changed it. */
    public static void loadImageWithoutCache(Context context, String url, int size, int placeholder, ImageView imageView) {
        // Turning useCache off skips both the memory cache and the HTTP cache, for reading as well
        // as storing.
        load(context, url, size, placeholder, imageView, false, false);
    }

    /** A round picture; when it cannot be loaded the placeholder stays. */
    public static void loadImageWithFallback(Context context, String url, int size, int placeholder, ImageView imageView) {
        load(context, url, size, placeholder, imageView, true, true);
    }

    /**
     * A user's round avatar: the own picture when there is one, otherwise the default picture the
     * server gives the user, otherwise the placeholder.
     */
    public static void loadAvatar(Context context, String photoUrl, String defaultPhotoUrl, int placeholder, ImageView imageView) {
        // An empty own url falls back to the default one; if both are empty, load shows the
        // placeholder.
        String url = photoUrl != null && !photoUrl.isEmpty() ? photoUrl : defaultPhotoUrl;
        // With size 0 the avatar is not resized, only cut round.
        load(context, url, 0, placeholder, imageView, true, true);
    }

    /** The neutral picture of a user without one: a light grey circle. */
    public static void loadDefaultImage(Context context, ImageView imageView) {
        // Cancelling first stops a load still running for this view from replacing the circle
        // later.
        getPicasso(context).cancelRequest(imageView);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.LTGRAY);
        imageView.setImageDrawable(circle);
    }

    /** Dims the picture while it is pressed, so a picture used as a button shows the touch. */
    @SuppressLint("ClickableViewAccessibility")
    public static void addClickEffect(Context context, final ImageView imageView) {
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // A disabled picture is not dimmed, but lifting or cancelling always
                        // clears the filter.
                        if (imageView.isEnabled()) {
                            // Lays black at alpha 0x66, which is 102 of 255, over the picture.
                            imageView.setColorFilter(Color.argb(0x66, 0, 0, 0));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        imageView.clearColorFilter();
                        break;
                    default:
                        break;
                }
                // The click itself is left to the view's click listener.
                return false;
            }
        });
    }

    private static void load(Context context, String url, int size, int placeholder, ImageView imageView, boolean round, boolean useCache) {
        try {
            if (url == null || url.isEmpty()) {
                // Reused views need this cancel, or an older request would still land in this
                // view.
                getPicasso(context).cancelRequest(imageView);
                if (placeholder != 0) {
                    imageView.setImageResource(placeholder);
                } else {
                    // With no placeholder the view is cleared rather than left showing the
                    // previous picture.
                    imageView.setImageDrawable(null);
                }
                return;
            }
            RequestCreator request = getPicasso(context).load(url);
            if (!useCache) {
                request = request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
            }
            if (size > 0) {
                // centerCrop needs a target size, so it is only added together with resize.
                request = request.resize(size, size).centerCrop();
            }
            if (round) {
                request = request.transform(new CircleTransformation(0));
            }
            if (placeholder != 0) {
                // The same placeholder serves as the error picture, so a failed load keeps it.
                request = request.placeholder(placeholder).error(placeholder);
            }
            request.into(imageView);
        } catch (OutOfMemoryError e) {
            // Only errors thrown while building or starting the request end here. Failures of the
            // download itself are handled by Picasso and shown by the error picture when one is
            // set.
            ErrorLogger.handleOutOfMemory();
        }
    }
}
