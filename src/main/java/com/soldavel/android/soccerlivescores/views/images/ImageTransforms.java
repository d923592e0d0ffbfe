/*
 * Image helpers for Picasso. blurBitmap blurs a bitmap with RenderScript, getPicasso hands out the
 * shared instance from PicassoCache, and two Transformation classes reshape loaded images.
 * CircleTransformation crops to a centered circle with an optional colored ring.
 * BlurTransformation scales the image to a view's size, darkens it with a gradient and passes it
 * through blurBitmap. Both return a new bitmap and recycle the ones they no longer need, including
 * their input.
 */
package com.soldavel.android.soccerlivescores.views.images;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class ImageTransforms {
    /**
     * Returns a new ARGB_8888 bitmap blurred by the RenderScript Gaussian intrinsic at radius 25,
     * the largest value it accepts. The input bitmap is recycled, so callers must not use it
     * afterwards. A RenderScript context is created and destroyed on every call.
     */
    @TargetApi(17)
    private static Bitmap blurBitmap(Bitmap bitmap, Context context) {

        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Instanciate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        // Create the ScriptIntrinsicBlur object, using gaussian blur
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outputBitmap);

        // Set the blur radius
        scriptIntrinsicBlur.setRadius(25f);

        // Perform the Renderscript
        scriptIntrinsicBlur.setInput(allIn);
        scriptIntrinsicBlur.forEach(allOut);

        // Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outputBitmap);

        // Recycle the original bitmap
        bitmap.recycle();

        // After finishing everything, we destroy the Renderscript.
        rs.destroy();

        return outputBitmap;
    }

    /**
     * Every caller shares the single Picasso held by PicassoCache.
     */
    public static Picasso getPicasso(Context context) {
        return PicassoCache.getInstance().getPicasso(context);
    }

    /**
     * The constructor value is zero for no border, or 1 to 5 to pick a theme border color.
     */
    public static class CircleTransformation implements Transformation {
        private int radius = 0;

        public CircleTransformation(int nRadius) {
            this.radius = nRadius;
        }

        @SuppressWarnings({"SuspiciousNameCombination", "SuspiciousNameCombination"})
        @Override
        public Bitmap transform(Bitmap source) {
            // Crops the centered square: a 200x120 source gives size 120, x 40 and y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // Picasso expects the input to be recycled once a different bitmap is returned; when
            // the crop returned the source itself, it is recycled after drawing instead.
            if (squaredBitmap != source) {
                source.recycle();
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            if (bitmap != null) {
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                BitmapShader shader = new BitmapShader(squaredBitmap,
                        BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
                paint.setShader(shader);
                paint.setAntiAlias(true);
                float radius = size / 2f;
                canvas.drawCircle(radius, radius, radius, paint);

                if (this.radius != 0) {
                    Paint paintBorder = new Paint();
                    paintBorder.setAntiAlias(true);
                    // The stroke width is 5% of the size, and the ring is drawn at the radius
                    // minus half that width so it stays inside the bitmap: size 100 gives width 5
                    // at radius 47.5.
                    float w = size * 0.05F;
                    if (1 == this.radius) {
                        paintBorder.setColor(ThemeColors.borderColorLevel1);
                    } else if (2 == this.radius) {
                        paintBorder.setColor(ThemeColors.borderColorLevel2);
                    } else if (3 == this.radius) {
                        paintBorder.setColor(ThemeColors.borderColorLevel3);
                    } else if (4 == this.radius) {
                        paintBorder.setColor(ThemeColors.borderColorLevel4);
                    } else if (5 == this.radius) {
                        paintBorder.setColor(ThemeColors.borderColorLevel5);
                    } else {
                        paintBorder.setAntiAlias(false);
                    }
                    paintBorder.setStyle(Paint.Style.STROKE);
                    paintBorder.setStrokeWidth(w);
                    canvas.drawCircle(radius, radius, radius - w / 2, paintBorder);
                }

                squaredBitmap.recycle();

            }
            return bitmap;
        }

        @Override
        public String key() {
            // The key includes the border value so that Picasso caches each variant separately.
            return "circle" + radius;
        }
    }

    public static class BlurTransformation implements Transformation {
        View target;
        private Context context;

        public BlurTransformation(Context context, View target) {
            this.target = target;
            RenderScript rs = RenderScript.create(context);
            rs.destroy();
            this.context = context;
        }

        @TargetApi(17)
        @Override
        public Bitmap transform(Bitmap source) {

            Bitmap result = null;

            if (source != null) {
                // Scales to the target's current size, so the target must already be laid out with
                // a nonzero width and height.
                result = Bitmap.createScaledBitmap(source, target.getWidth(), target.getHeight(), false);
                // createScaledBitmap returns the source itself when the size already matches. A
                // mutable copy keeps the result separate from the source, which is recycled below.
                if (result == source) result = source.copy(Bitmap.Config.ARGB_8888, true);
                float matrix[] = {
                        1, 0, 0, 0, -20,
                        0, 1, 0, 0, -20,
                        0, 0, 1, 0, -20,
                        0, 0, 0, 1, 0};
                ColorMatrix cm = new ColorMatrix(matrix);

                Paint p = new Paint();
                p.setColorFilter(new ColorMatrixColorFilter(cm));
                Canvas canvas = new Canvas(result);
                // Covers the image from top to bottom with translucent black fading into the theme
                // color c_tf before blurring; blurBitmap then recycles this scaled bitmap.
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xBF000000, 0xBF000000, 0xBF000000, ContextCompat.getColor(context, R.color.c_tf), ContextCompat.getColor(context, R.color.c_tf)});
                gd.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                gd.draw(canvas);
                result = blurBitmap(result, context);
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            return "blur";
        }
    }
}
