package com.evsavo.xingke.pc;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide target for an ImageView on the comment screen. It keeps the activity reference for
 * setResource.
 */
class pc_CommentShow_Activity$1 extends BitmapImageViewTarget {
    final pc_CommentShow_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{2832, 2833});
    }

    pc_CommentShow_Activity$1(pc_CommentShow_Activity this$0, ImageView view) {
        super(view);
        this.this$0 = this$0;
    }

    @Override
    protected native void setResource(Bitmap resource);
}
