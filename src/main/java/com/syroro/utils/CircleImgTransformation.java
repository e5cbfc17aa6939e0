package com.syroro.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Glide bitmap transformation. The pool is kept so output bitmaps can come from Glide's reusable
 * pool instead of fresh allocations.
 */
public class CircleImgTransformation implements Transformation<Bitmap> {
    private BitmapPool mBitmapPool;

    // registers the native method bodies of this class
    static {
        // Runs once when the class loads, so the native bodies below are registered before any
        // instance can call transform or getId.
        fixHelper.fixfunc(new int[]{791, 792});
    }

    public CircleImgTransformation(Context context) {
        // Uses the app-wide Glide pool, so every instance built from a Context shares one pool.
        this(Glide.get(context).getBitmapPool());
    }

    public CircleImgTransformation(BitmapPool pool) {
        this.mBitmapPool = pool;
    }

    @Override
    public native Resource<Bitmap> transform(Resource<Bitmap> paramResource, int paramInt1, int paramInt2);

    @Override
    public native String getId();
}
