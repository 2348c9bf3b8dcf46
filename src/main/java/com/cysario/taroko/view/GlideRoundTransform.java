/*
 * Glide bitmap transformation that rounds the corners of a loaded image. The radius is fixed in
 * pixels at construction, transform hands each source to roundCrop, and roundCrop paints the
 * source through a shader into a rounded rectangle.
 */
package com.cysario.taroko.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    private float radius = 0f;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    /**
     * Converts dp to pixels with the system display density, not the passed context; e.g. 4 dp at
     * density 3.0 gives 12 px.
     */
    public GlideRoundTransform(Context context, int dp) {
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int radiusPx = (int)radius;
        // Allocates radiusPx extra height, e.g. 200x112 for a 200x100 source at 12 px, then crops
        // back to 200x100, so the output keeps the source size and ignores outWidth and outHeight.
        Bitmap result = pool.get(source.getWidth(), source.getHeight() + radiusPx, Bitmap.Config.ARGB_4444);
        if(result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight() + radiusPx, Bitmap.Config.ARGB_4444);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return Bitmap.createBitmap(result, 0, 0, source.getWidth(), source.getHeight());
    }

    public String getId() {
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
