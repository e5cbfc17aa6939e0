/*
 * A Glide bitmap transformation that crops an image to a centred circle. transform cuts the
 * largest centred square from the source, then takes a same-sized ARGB_8888 bitmap from the pool
 * or allocates one. It paints a circle filled by a shader over that square. The pool is either the
 * one passed in or Glide's own pool when built from a Context, and it also backs the returned
 * resource.
 */
package com.syroro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.ali.fixHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class CircleImgTransformation implements Transformation<Bitmap> {
    private BitmapPool mBitmapPool;

    // registers the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{791, 792});
    }

    public CircleImgTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CircleImgTransformation(BitmapPool pool) {
        this.mBitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // For a 200x120 source, size is 120 and the crop starts at x=40, y=0, so the square is
        // centred.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap result = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint();
        // The shader and the target bitmap are the same size, so the square maps onto the target
        // pixel for pixel.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The circle is centred at (r, r) with radius r, so a 120 square gives r=60 and the circle
        // touches all four edges.
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return BitmapResource.obtain(result, mBitmapPool);
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
