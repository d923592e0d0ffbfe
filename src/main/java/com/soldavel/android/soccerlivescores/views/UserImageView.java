/*
 * Shows a user's picture with rounded corners and, for badge types "1" to "5", a colored border.
 * loadUserImage passes the userId itself as the download URL and derives a cache key from at most
 * its last 64 characters, URL-encoded. Cache hits and the non-"0" placeholder both go through
 * transform, which crops, draws any border and posts the scaled, uncropped bitmap to the handler
 * if given. With badge "0" a missing picture shows the plain placeholder resource.
 */
package com.soldavel.android.soccerlivescores.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.soldavel.android.soccerlivescores.theme.ThemeColors;

import java.net.URLEncoder;

public class UserImageView extends AsyncImageView {

    private Handler resultHandler;

    public UserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	private float cornerRatio = 0;
	private int placeholderRes = 0;
	private String badgeType = "0";

    @SuppressLint("NewApi")
    public void loadUserImage(String userId, String newBadgeType, int width, float ratio, int placeholder, Handler rHandler) {
        cornerRatio = ratio;
        badgeType = newBadgeType;
        placeholderRes = placeholder;
        resultHandler = rHandler;

        // Null or empty ids never touch the cache or network; only the placeholder is shown.
        if (userId != null && !userId.equals("")) {
            setImageResource(placeholder);

            try {
                String key = userId;
                // A 100-character id keeps its last 64 characters before encoding; encoding can
                // make the key longer than 64.
                if (userId.length() >= 64){
                    key = URLEncoder.encode(userId.substring(userId.length() - 64), "UTF-8");
                }else{
                    key = URLEncoder.encode(userId, "UTF-8");
                }

                Bitmap bitmap = readCachedBitmap(context.getFilesDir() + "/userpics/" + key, width);

                if (bitmap == null) {
                    // The whole userId, not the shortened key, is the request target.
                    new ImageDownloadTask(this, this, "userpics", key, width, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, userId);
                }else{
                    setImageBitmap(transform(bitmap));
                }
            }catch(Exception e){
                
            }
        }else{
        	if (!"0".equals(newBadgeType)){
        		// Any badge other than "0" sends the placeholder through transform so it still
        		// gets the crop and border.
        		setImageBitmap(transform(BitmapFactory.decodeResource(context.getResources(), placeholder)));
        	}else{
        		setImageResource(placeholder);
        	}
        }
    }

    @Override
    protected Bitmap transform(Bitmap bitmap) {
		// Needs a fixed positive layout width; negative MATCH_PARENT or WRAP_CONTENT values make
		// bitmap creation throw.
		int size = getLayoutParams().width;
		// For size 80 and ratio 1 the radius is 40, a circle; ratio 0.5 gives 20.
		float roundPx = size*0.5f*cornerRatio;
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		final Rect rect = new Rect(0, 0, size, size);
		
		Canvas canvas = new Canvas(output);

	    final Paint paint = new Paint();
	    paint.setAntiAlias(true);
	    
	    // scale bitmap
		Bitmap finalBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
		
	    // Badge "0": the rounded mask is drawn, then SRC_IN keeps picture pixels only inside it.
	    if ("0".equals(badgeType)){
		    canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		    canvas.drawBitmap(finalBitmap, rect, rect, paint);
	    }else{
	    	if ("1".equals(badgeType)){
	    		// An unknown badge such as "6" keeps the Paint's default black color for the
	    		// border.
	    		paint.setColor(ThemeColors.borderColorLevel1);
	    	}else if ("2".equals(badgeType)){
	    		paint.setColor(ThemeColors.borderColorLevel2);
	    	}else if ("3".equals(badgeType)){
	    		paint.setColor(ThemeColors.borderColorLevel3);
	    	}else if ("4".equals(badgeType)){
	    		paint.setColor(ThemeColors.borderColorLevel4);
	    	}else if ("5".equals(badgeType)){
	    		paint.setColor(ThemeColors.borderColorLevel5);
	    	}
	    	canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
	    	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		    canvas.drawBitmap(finalBitmap, rect, rect, paint);
		    // The stroke is centered on the edge, so with size 80 the 8 px width shows about 4 px
		    // inside; SRC_IN is still set, so the border only paints over pixels already drawn.
		    paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(size * 0.1f);
		    canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
	    }
	    
	    if (resultHandler != null){
	    	Message msg = new Message();
	    	// The handler gets the scaled square without crop or border, while the view gets
	    	// output.
	    	msg.obj = finalBitmap;
	    	resultHandler.sendMessage(msg);
	    }
		
		return output;
    }

    public static void initCache(Context context){
        AsyncImageView.prepareCache(context, "userpics", 100);
    }

    @Override
	protected void onBitmapReady(Bitmap bitmap, String k) {
        try {
            if (bitmap != null) {
                setImageBitmap(bitmap);
            } else {
                // Same fallback rule as loadUserImage: bordered placeholder for non-"0" badges,
                // plain resource otherwise.
                if (!"0".equals(badgeType)){
                    setImageBitmap(transform(BitmapFactory.decodeResource(context.getResources(), placeholderRes)));
                }else{
                    setImageResource(placeholderRes);
                }
            }
        }catch(Exception e){

        }
	}
}
