/*
 * A RecyclerView adapter for Course_Lesson rows with two row kinds: a normal lesson row and a
 * footer row, identified by TYPE_DEFAULT and TYPE_FOOTER. Its view-type, create, bind, count,
 * footer and reset methods are native, so only the holders and fields show how rows are built.
 * DefaultViewHolder looks up five TextViews by id, and FooterViewHolder only wraps its view. The
 * constructor stores the context, an int type, a course id and the caller's list.
 */
package com.evsavo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.pojo.Course_Lesson;
import com.evsavo.xingke.R;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter_Lesson extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    int type;
    Context mContext;

    private static final int TYPE_DEFAULT = 0;   // 0 为普通样式布局
    private static final int TYPE_FOOTER = 1;  // 1 为上滑加载布局

    private boolean showFooter = false;

    /**
     * The empty list here is replaced by the constructor's argument. The adapter then holds the
     * caller's list by reference, and a null argument leaves this field null.
     */
    List<Course_Lesson> list = new ArrayList<>();

    String course_id;

    // registers the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{3114, 3115, 3116, 3117, 3118, 3119, 3120});
    }

    public RVAdapter_Lesson(Context mContext,int type,String course_id, List<Course_Lesson> list) {
        this.mContext = mContext;
        this.type = type;
        this.course_id = course_id;
        // Assigns the reference only, so later changes the caller makes to this list are seen by
        // the adapter.
        this.list = list;
    }

    @Override
    public native int getItemViewType(int position);

    @Override
    public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);


    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder holder1, int position);


    @Override
    public native int getItemCount();


    // 显示上拉刷新
    public native void setShowFooter(boolean showFooter);

    // 判断是否显示上拉刷新
    public native boolean isShowFooter();

    // 增加数据刷新
    public native void resetList(List<Course_Lesson> data);

    public class DefaultViewHolder extends RecyclerView.ViewHolder {

        TextView tv1;
        TextView tv_name;
        TextView tv_tname;
        TextView tv_time;
        TextView tv2;

        /**
         * Each TextView is looked up once, when the holder is created, so later binds can reuse
         * the references. findViewById gives null for any id missing from the inflated layout.
         */
        public DefaultViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.item_rv_lesson_tv1);
            tv_name = (TextView) itemView.findViewById(R.id.item_rv_lesson_tv_name);
            tv_tname = (TextView) itemView.findViewById(R.id.item_rv_lesson_tv_tname);
            tv_time = (TextView) itemView.findViewById(R.id.item_rv_lesson_tv_time);
            tv2 = (TextView) itemView.findViewById(R.id.item_rv_lesson_tv2);

        }
    }


    /**
     * Adds no fields; it only wraps the footer row's view.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
