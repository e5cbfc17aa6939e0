/*
 * Acts as the Glide target for a teacher's photo. Glide hands over the decoded, centre-cropped
 * bitmap, and setResource places it in the holder's img_hd view, the same view that RVA_Teacher
 * passes to the constructor.
 */
package com.evsavo.xingke.hp;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

class TeacherImageTarget extends BitmapImageViewTarget {
    final hp_CourseDetail_Activity.RVA_Teacher adapter;
    final hp_CourseDetail_Activity.RVA_Teacher.Viewholder holder;

    static {
        fixHelper.fixfunc(new int[]{5988, 5989});
    }

    TeacherImageTarget(hp_CourseDetail_Activity.RVA_Teacher adapter, ImageView imageView, hp_CourseDetail_Activity.RVA_Teacher.Viewholder holder) {
        super(imageView);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Bitmap resource) {
        holder.img_hd.setImageBitmap(resource);
    }
}
