/*
 * Shows a player's picture cropped to a circle or rounded square. loadPlayer shows the placeholder
 * at once, then reads the "playerpics" disk cache or starts a download keyed by the player id. Ids
 * whose download returns no bitmap go into a static set shared by every instance, so later loads
 * of that id keep the placeholder without another request while the process lives.
 */
package com.soldavel.android.soccerlivescores.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import java.util.HashSet;

public class PlayerImageView extends AsyncImageView{

	private float radiusRatio = 0;
	private int placeholderRes = 0;
	private String playerId = null;
	private boolean circular = true;
	private static final HashSet failedIds = new HashSet();
	
    public PlayerImageView(Context context) {
        super(context);
    }

    public PlayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @SuppressLint("NewApi")
	public void loadPlayer(String id, int width, float ratio, int placeholder, boolean newCircular) {
        radiusRatio = ratio;
        placeholderRes = placeholder;
        playerId = id;
        circular = newCircular;
		// Set before any lookup so a reused view never keeps the previous player's picture; unlike
		// the flag view, every call reloads even for the same id.
		setImageResource(placeholder);

        // Null, empty and previously failed ids stop here and keep the placeholder.
        if (playerId != null && !playerId.equals("") && failedIds != null && !failedIds.contains(playerId)) {
	        try {
	            Bitmap bitmap = readCachedBitmap(context.getFilesDir() + "/playerpics/" + id, width);
	
		        if (bitmap == null) {
		            new ImageDownloadTask(this, this, "playerpics", id, width, newCircular).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ApiClient.getApiKey() + "soccer/playerpicture/1?id=" + id);
		        }else{
                    setImageBitmap(transform(bitmap));
                }
	        }catch(Exception e){
	        	
	        }
        }
	}

    @Override
    protected Bitmap transform(Bitmap bitmap) {
		// Needs a fixed positive layout width; MATCH_PARENT or WRAP_CONTENT are negative and make
		// createScaledBitmap throw.
		int size = getLayoutParams().width;
		Bitmap finalBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
		
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

	    final Paint paint = new Paint();
	    final Rect rect = new Rect(0, 0, finalBitmap.getWidth(), finalBitmap.getHeight());
	    final RectF rectF = new RectF(rect);
	    float roundPx = 0;
	    
	    if (circular){
	    	// For size 100 and ratio 1 the radius is 50, a full circle; ratio 0.5 gives 25.
	    	roundPx = size * 0.5f * radiusRatio;
	    }else{
	    	// Square pictures get a fixed 3 px times the ratio, whatever the size.
	    	roundPx = 3 * radiusRatio;
	    }
	   
	    paint.setAntiAlias(true);
	    // The rounded shape is drawn first as a mask; SRC_IN then keeps bitmap pixels only where
	    // that mask is opaque.
	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(finalBitmap, rect, rect, paint);

		return output;
    }

    @Override
	protected void onBitmapReady(Bitmap bitmap, String url) {
        try {
            if (bitmap != null) {
                setImageBitmap(bitmap);
            } else {
                if (failedIds != null && url != null && url.contains("?id=")){
                    // Records the id taken from the failed download's url.
                    failedIds.add(url.substring(url.lastIndexOf("?id=") + 4));
                }
                // Restores the placeholder after a failed download.
                setImageResource(placeholderRes);
            }
        }catch(Exception e){

        }
	}

    public static void initCache(Context context){
        AsyncImageView.prepareCache(context, "playerpics", 700);
    }
}
