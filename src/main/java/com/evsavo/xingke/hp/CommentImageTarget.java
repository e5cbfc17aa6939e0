/*
 * Acts as the Glide target for a comment's avatar. Glide hands over the decoded, centre-cropped
 * bitmap, and setResource places it in the holder's hdimg view, the same view that RVA_Comment
 * passes to the constructor.
 */
package com.evsavo.xingke.hp;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

class CommentImageTarget extends BitmapImageViewTarget {
    final hp_CourseDetail_Activity.RVA_Comment adapter;
    final hp_CourseDetail_Activity.RVA_Comment.Viewholder holder;

    static {
        fixHelper.fixfunc(new int[]{4907, 4908});
    }

    CommentImageTarget(hp_CourseDetail_Activity.RVA_Comment adapter, ImageView view, hp_CourseDetail_Activity.RVA_Comment.Viewholder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Bitmap resource) {
        holder.hdimg.setImageBitmap(resource);
    }
}
