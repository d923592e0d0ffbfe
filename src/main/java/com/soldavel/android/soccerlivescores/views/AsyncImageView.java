/*
 * Shared base for image views backed by a file cache in the app's files folder. readCachedBitmap
 * decodes a cached file at a reduced size and marks it as used, and prepareCache trims a cache
 * folder to a file limit by dropping the least recently touched files. Because a hit refreshes the
 * file's modification time, the two together behave as a least-recently-used cache. Subclasses
 * supply transform and onBitmapReady.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * An ImageView that shows a picture kept in a small file cache under the app's files folder.
 * Subclasses decide the download address and how a bitmap is shaped before it is shown; the
 * download itself runs in ImageDownloadTask, which calls back onBitmapReady.
 */
public abstract class AsyncImageView extends ImageView {

    /**
     * The Context given to the constructor, kept for subclasses.
     */
    protected Context context;

    public AsyncImageView(Context context) {
        super(context);
        this.context = context;
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Reads a cached picture, scaled down by a power of two so it is not much wider than
     * requestedWidth. Returns null when the file is missing or cannot be decoded.
     */
    protected Bitmap readCachedBitmap(String path, int requestedWidth) {
        File file = new File(path);
        // A zero-length file is treated like a missing one, so no decode is tried on it.
        if (!file.isFile() || file.length() == 0) {
            return null;
        }
        // The first pass reads only the picture's size into outWidth without loading pixels; its
        // return value is not used.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, requestedWidth);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            // A cache hit counts as a use, so the trimming in prepareCache keeps it longer.
            file.setLastModified(System.currentTimeMillis());
        }
        return bitmap;
    }

    /** The largest power of two that keeps the decoded width at or above requestedWidth. */
    static int sampleSize(int width, int requestedWidth) {
        int sample = 1;
        if (requestedWidth > 0) {
            // Example: width 1000 and requestedWidth 200 give 2 (500 >= 200), then 4 (250 >= 200),
            // then stop because 125 < 200, so the result is 4. A requestedWidth of 0 or less keeps
            // 1.
            while (width / (sample * 2) >= requestedWidth) {
                sample *= 2;
            }
        }
        return sample;
    }

    /**
     * Creates the cache folder filesDir/folder and deletes its least recently used files beyond
     * maxFiles. Called once at start-up by each subclass's initCache.
     */
    public static void prepareCache(Context context, String folder, int maxFiles) {
        File dir = new File(context.getFilesDir(), folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles gives null when the folder cannot be read; at or under maxFiles nothing is
        // deleted.
        if (files == null || files.length <= maxFiles) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Newest first, so the indexes from maxFiles onward hold the oldest files; with
                // maxFiles 50 and 53 files, the last 3 are deleted. A failed delete is ignored.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (int i = maxFiles; i < files.length; i++) {
            files[i].delete();
        }
    }

    /** Shapes a freshly read or downloaded bitmap before it is shown. */
    protected abstract Bitmap transform(Bitmap bitmap);

    /**
     * Called on the main thread when a download ends; bitmap is the transformed picture, or null
     * when the download failed. url is the address the download was started with.
     */
    protected abstract void onBitmapReady(Bitmap bitmap, String url);
}
