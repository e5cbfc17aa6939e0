/*
 * Binds one order's courses into rows showing a picture, title, intro with period count, price and
 * start date. RVAdapter_Order sets a new instance on each order row's inner list. There is one
 * view type, and the overridden framework methods forward to overloads typed for the concrete
 * Viewholder.
 */
package com.evsavo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.pojo.Course;
import com.evsavo.xingke.R;
import com.evsavo.xingke.pc.pc_Order_Fragment;
import com.squareup.picasso.Picasso;
import com.syroro.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView的简单使用
 *
 */
public class RVAdapter_Order_item extends RecyclerView.Adapter
{

    /**
     * Replaced by the order's course list in the constructor; a null list counts as zero rows.
     */
    List<Course> list = new ArrayList<>();

    Context mContext;
    pc_Order_Fragment fragment;

    // Registers the natively patched methods of this class.
    static {
        fixHelper.fixfunc(new int[]{3149, 3150, 3151, 3152, 3153});
    }

    public RVAdapter_Order_item(Context context, pc_Order_Fragment fragment, List<Course> list)
    {
        this.mContext = context;
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to the typed creator, so every holder this adapter makes is a Viewholder.
        return  onCreateViewHolder_2(parent,viewType);
    }

    public Viewholder onCreateViewHolder_2(ViewGroup parent, int viewType) {
        View  v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_distribution_curriculumorder,parent,false);
        return new Viewholder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder_2, so the cast to Viewholder holds and the
        // typed overload is chosen.
        onBindViewHolder((Viewholder) holder,position);
    }

    public void onBindViewHolder(final Viewholder holder, final int position) {
        final Course course = list.get(position);
        // Only courses whose address contains "http" load a picture; the others clear the one a
        // recycled view showed. A null address throws here.
        if(course.getPicture().contains("http")){
            // The picture is scaled to 100 by 100 pixels and center-cropped before it is shown.
            Picasso.with(mContext).load(course.getPicture()).resize(100,100).centerCrop().into(holder.img);
        }else{
            Picasso.with(mContext).load((String) null).into(holder.img);
        }
        holder.tv_name.setText(course.getTitle());
        // Joins the intro and period with tab-slash-tab; for example, an intro "Basics" and period
        // 12 give "Basics\t/\t12课时".
        holder.tv_time.setText(course.getMb_intro() + "\t/\t" + course.getPeriod() + "课时");
        holder.tv_price.setText(course.getPrice());
        // The course start value goes through DateUtils.formatdate_ymd before it is shown.
        holder.tv_ctime.setText(DateUtils.formatdate_ymd(course.getStart()));
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null course list, with no footer.
        return list == null ? 0 : list.size();
    }


    class Viewholder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView tv_name,tv_time,tv_ctime,tv_price;
        public Viewholder(View view){
            super(view);
            img = view.findViewById(R.id.item_rv_class_order_img);
            tv_name = view.findViewById(R.id.item_rv_class_order_tv_name);
            tv_time = view.findViewById(R.id.item_rv_class_order_tv_time);
            tv_ctime = view.findViewById(R.id.item_rv_class_order_tv_ctime);
            tv_price = view.findViewById(R.id.item_rv_class_order_tv_price);
        }
    }
}
