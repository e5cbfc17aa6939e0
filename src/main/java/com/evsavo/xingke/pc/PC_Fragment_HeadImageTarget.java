/*
 * Glide target for the profile head image. It sets the bitmap it receives directly; the circular
 * crop was already applied by the request's transform.
 */
package com.evsavo.xingke.pc;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

class PC_Fragment_HeadImageTarget extends BitmapImageViewTarget {
    final PC_Fragment this$0;

    static {
        fixHelper.fixfunc(new int[]{6503, 6504});
    }

    PC_Fragment_HeadImageTarget(PC_Fragment this$0, ImageView view) {
        super(view);
        this.this$0 = this$0;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // view is the ImageView passed to the constructor and held by the superclass.
        view.setImageBitmap(resource);
    }
}
