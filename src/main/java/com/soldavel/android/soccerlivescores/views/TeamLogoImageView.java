/*
 * Shows a team logo, starting with the unknown-logo drawable, and loads a logo by key from the
 * "teamlogo" disk cache or by download. Both public loadLogo overloads set the result handler and
 * then query with key type "id"; lastKey suppresses repeat loads of the same key. transform posts
 * each cached bitmap to the handler, and also the unknown-logo fallback when a download yields
 * nothing.
 */
package com.soldavel.android.soccerlivescores.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.ApiClient;

import java.net.URLEncoder;

public class TeamLogoImageView extends AsyncImageView {

    private Handler resultHandler = null;
    private String lastKey = "";

    public TeamLogoImageView(Context context) {
        super(context);
        setImageResource(R.drawable.team_logo_unknown);
    }

    public TeamLogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.team_logo_unknown);
    }

    public void loadLogo(String key, int imageWidth, Handler rHandler) {
        resultHandler = rHandler;
        loadLogo(key, "id", imageWidth, false);
    }

    public void loadLogo(String key, int imageWidth, Handler rHandler, boolean alternativeLogo) {
        resultHandler = rHandler;
        loadLogo(key, "id", imageWidth, alternativeLogo);
    }

    @SuppressLint("NewApi")
	private void loadLogo(String key, String keyType, int imageWidth, boolean alternativeLogo) {

        // A repeated key returns at once, so the handler just set is not notified again for it.
        if (lastKey == null || !lastKey.equals(key)) {
            lastKey = key;
            try {
                // The encoded key names both the cache file and the query value, e.g. "12 34"
                // becomes "12+34".
                String url = URLEncoder.encode(key, "UTF-8");

                Bitmap bitmap = readCachedBitmap(context.getFilesDir() + "/teamlogo/" + url, imageWidth);
                if (bitmap == null){
                    // The request is ApiClient.getApiKey() plus "soccer/teamlogo/2?id=" and the
                    // encoded key.
                    new ImageDownloadTask(this, this, "teamlogo", url, imageWidth, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ApiClient.getApiKey() + "soccer/teamlogo/2?" +  keyType + "=" + url);
                }else{
                    setImageBitmap(transform(bitmap));
                }
            }catch(Exception e){
            }
        }
    }

    public static void initCache(Context context){
        AsyncImageView.prepareCache(context, "teamlogo", 200);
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
        try {
            if (bitmap != null) {
                setImageBitmap(bitmap);
            } else {
                // The fallback drawable is decoded on each failure and passed through transform so
                // the handler also receives it; any exception leaves the current image.
                setImageBitmap(transform(BitmapFactory.decodeResource(context.getResources(), R.drawable.team_logo_unknown)));
            }
        }catch(Exception e){

        }
    }
}
