/*
 * Glide target that onCreate loads the stored head image into. setResource puts the bitmap,
 * already cropped to a circle, straight into the wrapped ImageView with no further change.
 */
package com.evsavo.xingke.pc;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

class pc_SetIn_Activity_HeadImageTarget extends BitmapImageViewTarget {
    final pc_SetIn_Activity activity;

    static {
        // Binds the setResource body below.
        fixHelper.fixfunc(new int[]{7070, 7071});
    }

    pc_SetIn_Activity_HeadImageTarget(pc_SetIn_Activity activity, ImageView imageView)
    {
        super(imageView);
        this.activity = activity;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
