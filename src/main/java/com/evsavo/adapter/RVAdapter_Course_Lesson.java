/*
 * Lists the lessons of one course in a RecyclerView, with an optional footer row after the last
 * lesson. The type and course_id given at construction apply to every row. Type 1 labels each
 * lesson by whether it has started, and any other type labels it for replay. Both values are
 * passed on, together with the lesson's id, when a tap opens pc_CourseShow_Activity through
 * RVAdapter_Course_Lesson_ShowClick.
 */
package com.evsavo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.pojo.Course_Lesson;
import com.evsavo.xingke.R;
import com.syroro.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter_Course_Lesson extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DEFAULT = 0;   //常规
    private static final int TYPE_FOOTER = 1;    //脚部

    private boolean showFooter=false;
    /**
     * 1 means live lessons; any other value is treated as replay.
     */
    int type;
    /**
     * Shared by every row and passed on when a lesson is opened.
     */
    String course_id;
    List<Course_Lesson> list=new ArrayList<>();
    Context mContext;

    static {
        fixHelper.fixfunc(new int[]{562, 563, 564, 565, 566, 567});
    }

    public RVAdapter_Course_Lesson(Context mContext,int type,String course_id,List<Course_Lesson> list){
        this.mContext=mContext;
        this.type=type;
        this.course_id=course_id;
        this.list=list;
    }

    public void setShowFooter(boolean showFooter) {
    this.showFooter = showFooter;}

    @Override
    public int getItemViewType(int position) {
        // Position list.size() is the footer when the footer is on.
        if (isShowFooter() && position == list.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_DEFAULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footet_rv, parent, false));
        }
        return new DefaultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DefaultViewHolder) {
            Course_Lesson lesson = list.get(position);
            DefaultViewHolder h = (DefaultViewHolder) holder;
            // The sort value becomes the lecture number; for example, sort 3 shows 第3讲.
            h.tv1.setText("第" + lesson.getSort() + "讲");
            h.tv_name.setText(lesson.getTitle());
            h.tv_tname.setText(lesson.getTeacher_name());
            // The start is shown with date and time, the end with time only.
            h.tv_time.setText(DateUtils.formatdate_ymdhm(lesson.getStart_time()) + "-" + DateUtils.formatdate_hm(lesson.getEnd_time()));
            // type 1直播:未开始或进入课堂;type 2回放
            if (type == 1) {
                // start_time is parsed as whole seconds and compared with the current time in
                // seconds. A start_time of 1000 against a clock of 900 shows 未开始, and once the
                // clock reaches 1000 the row shows 进入课堂.
                h.tv2.setText(Long.parseLong(lesson.getStart_time()) > System.currentTimeMillis() / 1000 ? "未开始" : "进入课堂");
            } else {
                h.tv2.setText("观看回放");
            }
            h.itemView.setOnClickListener(new RVAdapter_Course_Lesson_ShowClick(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted when the footer is on.
        return list.size() + (showFooter ? 1 : 0);
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv_name;
        TextView tv_tname;
        TextView tv_time;
        TextView tv2;
        public DefaultViewHolder(View view) {
            super(view);
            tv1=view.findViewById(R.id.item_rv_lesson_tv1);
            tv_name=view.findViewById(R.id.item_rv_lesson_tv_name);
            tv_tname=view.findViewById(R.id.item_rv_lesson_tv_tname);
            tv_time=view.findViewById(R.id.item_rv_lesson_tv_time);
            tv2=view.findViewById(R.id.item_rv_lesson_tv2);
        }
    }
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Assigns the caller's list instance and redraws every row.
     */
    public void resetList(List<Course_Lesson> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
