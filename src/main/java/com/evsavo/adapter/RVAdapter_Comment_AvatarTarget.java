/*
 * Glide bitmap target that turns a loaded avatar into a round image. It paints the bitmap through
 * a shader onto a new bitmap of the same size, which keeps only a centered circle. It then sets
 * the result on the avatar view of the holder, and that holder must be an
 * RVAdapter_Comment.DefaultViewHolder.
 */
package com.evsavo.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

class RVAdapter_Comment_AvatarTarget extends BitmapImageViewTarget {
    final RVAdapter_Comment adapter;
    final RecyclerView.ViewHolder holder;

    static {
        fixHelper.fixfunc(new int[]{2309, 2310});
    }

    RVAdapter_Comment_AvatarTarget(RVAdapter_Comment adapter, ImageView imageView, RecyclerView.ViewHolder holder) {
        super(imageView);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // ARGB_8888 keeps an alpha channel, so pixels outside the circle stay transparent.
        Bitmap out = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(resource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The circle is centered, with a radius of half the shorter side. A 200×100 bitmap gives
        // center (100, 50) and radius 50, so the circle touches the top and bottom edges.
        new Canvas(out).drawCircle(resource.getWidth() / 2f, resource.getHeight() / 2f, Math.min(resource.getWidth(), resource.getHeight()) / 2f, paint);
        ((RVAdapter_Comment.DefaultViewHolder) holder).hdimg.setImageBitmap(out);
    }
}
