/*
 * Glide target that paints the loaded bitmap into a circle before setting it on the ImageView.
 */
package com.evsavo.xingke.pc;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

class pc_CommentShow_Activity_HeadImageTarget extends BitmapImageViewTarget {
    final pc_CommentShow_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{2832, 2833});
    }

    pc_CommentShow_Activity_HeadImageTarget(pc_CommentShow_Activity activity, ImageView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // Same size as the source, with an alpha channel, so the area outside the circle stays
        // transparent.
        Bitmap out = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source pixels wherever the circle is drawn; CLAMP only matters
        // outside the bitmap, which the circle never reaches.
        paint.setShader(new BitmapShader(resource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Centered, with a radius of half the shorter side. For example, a 200×100 image gives
        // center (100, 50) and radius 50, so both sides beyond the circle stay transparent.
        new Canvas(out).drawCircle(resource.getWidth() / 2f, resource.getHeight() / 2f, Math.min(resource.getWidth(), resource.getHeight()) / 2f, paint);
        view.setImageBitmap(out);
    }
}
