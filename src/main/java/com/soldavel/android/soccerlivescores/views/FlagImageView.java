/*
 * Shows the flag for a code, reading it from the on-disk "flags" cache first and otherwise
 * downloading it with an ImageDownloadTask on the shared thread pool. pendingUrl holds the latest
 * download URL so onBitmapReady shows only the result of the current request and ignores late
 * results for an earlier code. When a Handler is supplied, transform posts each cached bitmap to
 * it as msg.obj.
 */
package com.soldavel.android.soccerlivescores.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import java.net.URLEncoder;
import java.util.Locale;

public class FlagImageView extends AsyncImageView {
    private String flagCode = null;
    private String pendingUrl = null;
    private Handler resultHandler = null;

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadFlag(String newFlagCode, int imageWidth, boolean isSquare) {
        loadFlag(newFlagCode, imageWidth, isSquare, null);
    }

    @SuppressLint("NewApi")
    public void loadFlag(String newFlagCode, int imageWidth, boolean isSquare, Handler rHandler) {
        resultHandler = rHandler;
        // A repeated code does nothing except replace resultHandler. A null code throws inside the
        // try and is swallowed, leaving the image unchanged.
        if (flagCode == null || !flagCode.equals(newFlagCode)) {
            flagCode = newFlagCode;
            try {
                // Lowercased, URL-encoded, then '%' turned into '+', e.g. "É" becomes "é", then
                // "%C3%A9", then "+C3+A9"; the same name is used for the cache file and the URL.
                String url = URLEncoder.encode(flagCode.toLowerCase(Locale.US), "UTF-8").replace('%', '+');

                Bitmap bitmap = readCachedBitmap(context.getFilesDir() + "/flags/" + url, imageWidth);
                if (bitmap == null){
                	pendingUrl = ApiClient.getApiKey() + "assets/flags/128/" + url + ".png";
                    new ImageDownloadTask(this, this, "flags", url, imageWidth, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pendingUrl);
                }else{
                	// Cleared so a still-running download for a previous code no longer matches
                	// and cannot overwrite this cached image.
                	pendingUrl = null;
                	setImageBitmap(transform(bitmap));
                }
            }catch(Exception e){

            }
        }
    }

    public static void initCache(Context context){
        AsyncImageView.prepareCache(context, "flags", 200);
    }

    @Override
    protected Bitmap transform(Bitmap bitmap) {
        if (resultHandler != null) {
            Message msg = new Message();
            msg.obj = bitmap;
            resultHandler.sendMessage(msg);
        }
        return bitmap;
    }

    @Override
    protected void onBitmapReady(Bitmap bitmap, String url) {
        if (bitmap != null) {
			if (url.equals(pendingUrl)){
                setImageBitmap(bitmap);
			}
		}
	}
}
