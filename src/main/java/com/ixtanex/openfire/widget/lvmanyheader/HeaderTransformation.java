/*
 * A Glide bitmap transformation that scales the source to cover the requested size, centres it,
 * and paints it through a shader into a rectangle with 4dp rounded corners; getId folds the radius
 * into the cache key.
 */
package com.ixtanex.openfire.widget.lvmanyheader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops a list picture to fill the target size (centred) and rounds its corners.
 */
public class HeaderTransformation extends BitmapTransformation {

    private final float radius;

    public HeaderTransformation(Context context) {
        super(context);
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A pooled bitmap is reused when one is available; null means there is none of that size
        // and config, so a new one is made.
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        // The larger ratio makes the picture cover both sides: 400x300 into 200x200 gives max(0.5,
        // 0.667) = 0.667, a 267x200 image shifted about 33px left so the overflow is cut evenly.
        float scale = Math.max((float) outWidth / toTransform.getWidth(),
                (float) outHeight / toTransform.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((outWidth - toTransform.getWidth() * scale) / 2f,
                (outHeight - toTransform.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, outWidth, outHeight), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius depends on screen density, so devices with different densities get separate
        // cache entries.
        return "com.ixtanex.openfire.widget.lvmanyheader.HeaderTransformation:" + radius;
    }
}
