/*
 * Runs one picture download off the main thread and delivers the result on it. doInBackground
 * fetches the bytes and decodes them twice, first for the bounds and then with a sample size. It
 * can then crop the bitmap to a centre square, and it writes it to the cache file before returning
 * it. onPostExecute lets the target view transform the bitmap and hands it to the owner. Both
 * views are held weakly, and every failure ends as a null bitmap passed to the owner.
 */
package com.soldavel.android.soccerlivescores.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one picture for an AsyncImageView, stores it in the view's file cache as
 * filesDir/folder/key and hands the decoded, transformed bitmap back to the owner. The url is the
 * single execute argument.
 */
public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

    private static final int TIMEOUT_MS = 15000;

    /**
     * Weak references keep the task from holding views alive while a download runs.
     */
    private final WeakReference<AsyncImageView> targetRef;
    private final WeakReference<AsyncImageView> ownerRef;
    private final File cacheFile;
    private final int width;
    private final boolean squareCrop;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs in that order; it
     * stays null when no url was given.
     */
    private String url;

    /**
     * @param target     the view whose transform shapes the result
     * @param owner      the view told through onBitmapReady
     * @param folder     cache folder below the files folder
     * @param key        cache file name
     * @param width      wanted width in pixels; the bitmap is decoded no smaller than this
     * @param squareCrop true for round pictures: the picture is cut to its centre square first
     */
    public ImageDownloadTask(AsyncImageView target, AsyncImageView owner, String folder, String key, int width, boolean squareCrop) {
        this.targetRef = new WeakReference<>(target);
        this.ownerRef = new WeakReference<>(owner);
        // The cache path is fixed here from the target's context, so the task needs no context
        // later.
        this.cacheFile = new File(new File(target.getContext().getFilesDir(), folder), key);
        this.width = width;
        this.squareCrop = squareCrop;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        if (params == null || params.length == 0 || params[0] == null || params[0].isEmpty()) {
            return null;
        }
        url = params[0];
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200 ends in null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            byte[] data = readAll(connection.getInputStream());
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only the size is read into bounds and no pixels are
            // allocated.
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The sample size is picked from the source width and the wanted width before the real
            // decode.
            options.inSampleSize = AsyncImageView.sampleSize(bounds.outWidth, width);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (bitmap == null) {
                return null;
            }
            // For example, a 300 x 200 picture gives a side of 200 and a crop starting at x 50, y
            // 0.
            if (squareCrop && bitmap.getWidth() != bitmap.getHeight()) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            }
            // The cache holds the cropped picture, not the transformed one.
            store(bitmap);
            return bitmap;
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            // A picture too large for memory is treated like any other failure.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        AsyncImageView target = targetRef.get();
        AsyncImageView owner = ownerRef.get();
        // With the owner gone nobody can take the result, so it is dropped.
        if (owner == null) {
            return;
        }
        Bitmap shown = bitmap;
        // A null bitmap is passed on unchanged to tell the owner the load failed; if the target is
        // gone, the untransformed bitmap is used.
        if (bitmap != null && target != null) {
            try {
                shown = target.transform(bitmap);
            } catch (RuntimeException e) {
                // A view without fixed layout size cannot shape the picture; it gets it as is.
                shown = bitmap;
            }
        }
        // The task's url goes along with the bitmap.
        owner.onBitmapReady(shown, url);
    }

    private void store(Bitmap bitmap) {
        File dir = cacheFile.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            // If the folder cannot be made, opening the stream below throws and the catch deletes
            // the file.
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(cacheFile);
            // PNG keeps transparent logo and flag edges.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Removes a partly written file so that no broken picture is left behind.
            cacheFile.delete();
        } finally {
            if (out != null) {
                try {
                    // Close errors are ignored, since the bitmap is returned from memory anyway.
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Copies the stream in 8192-byte chunks until read returns -1, and closes the stream even when
     * reading fails.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }
}
