/*
 * Shows a TV channel logo, reading it from the "channels" disk cache or downloading it on the
 * shared thread pool. Channel ids go into the file path and URL as given, without encoding.
 * pendingUrl holds the latest download URL so only that request's result is shown, and transform
 * posts each cached bitmap to the optional handler.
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

public class TvGuideImageView extends AsyncImageView{
    private String channelId = null;
    private Handler resultHandler = null;
    private String pendingUrl = null;

    public TvGuideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void initCache(Context context){
        AsyncImageView.prepareCache(context, "channels", 200);
    }

    public void loadChannel(String newChannelId, int imageWidth) {
        loadChannel(newChannelId, imageWidth, null);
    }

    @SuppressLint("NewApi")
    public void loadChannel(String newChannelId, int imageWidth, Handler rHandler) {
        resultHandler = rHandler;
        // A repeated id does nothing except replace resultHandler.
        if (channelId == null || !channelId.equals(newChannelId)) {
            channelId = newChannelId;
            try {
                Bitmap bitmap = readCachedBitmap(context.getFilesDir() + "/channels/" + channelId, imageWidth);
                if (bitmap == null){
                    pendingUrl = ApiClient.getApiKey() + "assets/tvchannels/" + channelId;
                    new ImageDownloadTask(this, this, "channels", channelId, imageWidth, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pendingUrl);
                }else{
                    // Cleared so a download still running for an earlier channel cannot replace
                    // this cached image.
                    pendingUrl = null;
                    setImageBitmap(transform(bitmap));
                }
            }catch(Exception e){

            }
        }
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
    protected void onBitmapReady(Bitmap bitmap, String imageId) {
        if (bitmap != null) {
			// Compared with the full download URL in pendingUrl, so results for any earlier
			// request are dropped.
			if (imageId.equals(pendingUrl)){
                setImageBitmap(bitmap);
			}
		}
	}
}
