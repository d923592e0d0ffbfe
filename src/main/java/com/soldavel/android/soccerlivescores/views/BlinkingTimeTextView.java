/*
 * Draws its own text with a private Paint and, when the text ends with an apostrophe, draws that
 * apostrophe separately with a pulsing alpha. setBlinkingText strips the apostrophe into text and
 * switches an ObjectAnimator that drives setBlinkAlpha by the property name "blinkAlpha"; each
 * step invalidates so onDraw repaints. The animator is cancelled on detach and restarted on attach
 * while blinking stays set.
 */
package com.soldavel.android.soccerlivescores.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import lib.sports.live.scores.core.AppSettings;

public class BlinkingTimeTextView extends TextView{

	private final int minBlinkAlpha = 1;
	/**
	 * onDraw caps alpha at 255, so animator values from 26 up (26 times 10 is 260) all draw fully
	 * opaque.
	 */
	private final int maxBlinkAlpha = 50; // times 10 will be result
	/**
	 * REVERSE repeat mode makes one full fade in and out take 3000 ms.
	 */
	private final int blinkDurationMs = 1500;
	private Paint paint = null;
	private ObjectAnimator blinkAnimator = null;
	private boolean blinking = false;
	private int blinkAlpha = 0;
	private int quoteWidth = 0;
	private String text = "";
	
    public BlinkingTimeTextView(Context context) {
        super(context);
        initPaint();
    }

    public BlinkingTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BlinkingTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint(){
    	paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // Size, flags and typeface are copied once at construction, so later changes to the
        // TextView's own settings do not reach this paint.
        paint.setTextSize(super.getTextSize());
        paint.setFlags(super.getPaintFlags());
        paint.setTypeface(super.getTypeface());
        
        // Converts one dp to whole pixels with rounding, e.g. density 2.0 gives 2.5 truncated to 2
        // px of gap before the apostrophe.
        quoteWidth = (int) (1 * AppSettings.getInstance().density + 0.5f);
    }

    /**
     * Only the private paint changes; since onDraw never calls super, this paint's color is what
     * appears.
     */
    @Override
    public void setTextColor(int color){
    	paint.setColor(color);
    }
    
    /**
     * For "12'" text becomes "12" and blinking starts; for "HT" blinking stops. A null argument
     * throws NullPointerException.
     */
    public void setBlinkingText(String newText){
    	if (newText.endsWith("'")){
    		setBlinking(true);
    		text = newText.substring(0, newText.length() - 1);
    	}else{
    		setBlinking(false);
    		text = newText;
    	}
    	
    	// The full string, apostrophe included, goes to the TextView so its measured width covers
    	// both parts.
    	super.setText(newText);
    	invalidate();
    }
    
    private void setBlinking(boolean value){
    	// Acts only on a change of state; the animator is created lazily once and reused by later
    	// starts.
    	if (blinking && !value){
    		if (blinkAnimator != null){
    			blinkAnimator.end();
    		}
    	}else if (!blinking && value){
    		if (blinkAnimator == null){
    			// The animator finds setBlinkAlpha by reflection from this name, so renaming the
    			// setter stops the blinking.
    			blinkAnimator = ObjectAnimator.ofInt(this, "blinkAlpha", 0, maxBlinkAlpha);
    			blinkAnimator.setDuration(blinkDurationMs);
    			blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
    			blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
    		}
    		blinkAnimator.start();
    	}
    	
    	blinking = value;
    }
    
    public void setBlinkAlpha(int newAlpha) {
    	blinkAlpha = newAlpha;
        invalidate();
    }
    
    @Override
    protected void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	// After a cancel on detach the animator is no longer started, so this resumes it when the
    	// view returns.
    	if (blinking && blinkAnimator != null && !blinkAnimator.isStarted()){
    		blinkAnimator.start();
    	}
    }
    
    @Override
    protected void onDetachedFromWindow() {
    	if (blinkAnimator != null){
    		blinkAnimator.cancel();
    	}
    	super.onDetachedFromWindow();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	// Reset each draw because the blinking branch leaves alpha and fake bold changed.
    	paint.setAlpha(255);
    	paint.setFakeBoldText(false);
    	if (blinking){
        	// Width of the text without the apostrophe, used to place the apostrophe just after
        	// it.
        	float xPos = paint.measureText(text);
        	
            canvas.drawText(text, getPaddingLeft(), getPaddingTop() + paint.getTextSize(), paint);
            int alpha = blinkAlpha * 10;
            paint.setAlpha(alpha <= 255 ? alpha : 255);
            paint.setFakeBoldText(true);
            canvas.drawText("'", getPaddingLeft() + xPos + quoteWidth, getPaddingTop() + paint.getTextSize(), paint);
    	}else{
    		canvas.drawText(text, getPaddingLeft(), getPaddingTop() + paint.getTextSize(), paint);
    	}
    }
}
