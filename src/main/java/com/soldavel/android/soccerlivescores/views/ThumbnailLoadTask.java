/*
 * Reads one video frame off the main thread and delivers it back on the main thread. target is the
 * view that shows the frame, and owner supplies the placeholder. Both are held through weak
 * references, so a pending task does not keep them alive. videoUrl is written in doInBackground
 * and read in onPostExecute as the cache key.
 */
package com.soldavel.android.soccerlivescores.views;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Grabs one frame of a video as its thumbnail. The frame is taken the given number of seconds into
 * the video; the result goes into VideoThumbnailView's shared cache and is shown, and when no
 * frame can be read the view's placeholder is shown.
 */
public class ThumbnailLoadTask extends AsyncTask<String, Void, Bitmap> {

    private final WeakReference<VideoThumbnailView> targetRef;
    private final WeakReference<VideoThumbnailView> ownerRef;
    private final int secondsIn;
    private String videoUrl;

    public ThumbnailLoadTask(VideoThumbnailView target, VideoThumbnailView owner, int secondsIn) {
        this.targetRef = new WeakReference<>(target);
        this.ownerRef = new WeakReference<>(owner);
        // A negative offset is clamped to 0, the start of the video.
        this.secondsIn = Math.max(0, secondsIn);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        if (params == null || params.length == 0 || params[0] == null) {
            return null;
        }
        videoUrl = params[0];
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            // getFrameAtTime takes microseconds, so 3 seconds become 3,000,000. The long multiply
            // keeps large offsets from overflowing int. OPTION_CLOSEST_SYNC takes the sync frame
            // nearest that time.
            return retriever.getFrameAtTime(secondsIn * 1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // The retriever is released on every path, including after a failed read, and an
                // error from release itself is dropped.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Bitmap bitmap) {
        VideoThumbnailView owner = ownerRef.get();
        VideoThumbnailView target = targetRef.get();
        if (bitmap != null) {
            // The frame is cached even when both views are gone, so a later view for the same URL
            // can reuse it.
            VideoThumbnailView.thumbnailCache.put(videoUrl, bitmap);
        }
        if (target == null || owner == null) {
            return;
        }
        if (bitmap != null) {
            target.setImageBitmap(bitmap);
        } else if (owner.placeholderRes != 0) {
            target.setImageResource(owner.placeholderRes);
        }
    }
}
