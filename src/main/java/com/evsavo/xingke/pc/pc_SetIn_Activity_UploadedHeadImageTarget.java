/*
 * Glide target that dosetUserHeadImg loads the newly uploaded head image into after a successful
 * reply. setResource places the circle-cropped bitmap directly in the wrapped ImageView, as the
 * onCreate target does.
 */
package com.evsavo.xingke.pc;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

class pc_SetIn_Activity_UploadedHeadImageTarget extends BitmapImageViewTarget {
    final pc_SetIn_Activity.dosetUserHeadImg task;

    static {
        // Binds the setResource body of this target.
        fixHelper.fixfunc(new int[]{6948, 6949});
    }

    pc_SetIn_Activity_UploadedHeadImageTarget(pc_SetIn_Activity.dosetUserHeadImg task, ImageView imageView)
    {
        super(imageView);
        this.task = task;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
