/*
 * Shows a video thumbnail from a static in-memory map keyed by video URL and shared by every
 * instance, or starts a ThumbnailLoadTask to produce it. The view is blanked while the task runs,
 * and null or empty URLs show the placeholder.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.HashMap;

public class VideoThumbnailView extends ImageView{
	
	private String videoUrl;
	int placeholderRes = 0;
	/**
	 * Entries leave this map only through clearCache.
	 */
	static HashMap thumbnailCache = new HashMap();
	
    public VideoThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
	public void loadThumbnail(String newVideoUrl, int before, float ratio, int placeholder) {
		videoUrl = newVideoUrl;
		placeholderRes = placeholder;

        if (videoUrl != null && !videoUrl.equals("")) {
	        try {
                if (thumbnailCache.containsKey(videoUrl)){
                    setImageBitmap((Bitmap) thumbnailCache.get(videoUrl));
                }else{
                    try {
                        // Blanked first so a reused view does not show the previous video's
                        // thumbnail while loading.
                        setImageBitmap(null);
                        new ThumbnailLoadTask(this, this, before).execute(newVideoUrl);
                    }catch(Exception e){
                        // The placeholder is used only when starting the task throws.
                        setImageResource(placeholder);
                    }
                }
	        }catch(Exception e){
	        	
	        }
        }else{
        	setImageResource(placeholder);
        }
	}

	public static void clearCache() {
		thumbnailCache.clear();
	}
}
