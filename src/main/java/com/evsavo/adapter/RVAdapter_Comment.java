/*
 * Shows article comments in a RecyclerView, with an optional footer row after the last comment.
 * Binding loads each commenter's avatar through Glide into an RVAdapter_Comment_AvatarTarget,
 * which crops the image to a circle and sets it on that holder's image view. It also fills in the
 * nickname, the content and a relative time from DateUtils.xdayago. resetList replaces the data
 * and redraws, while setShowFooter only flips the flag.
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
import com.bumptech.glide.Glide;
import com.evsavo.pojo.Comment;
import com.evsavo.xingke.R;
import com.syroro.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter_Comment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DEFAULT = 0;   //常规
    private static final int TYPE_FOOTER = 1;    //脚部

    /**
     * When true, getItemCount adds one row and getItemViewType maps position list.size() to the
     * footer.
     */
    private boolean showFooter=false;

    List<Comment> list=new ArrayList<>();
    /**
     * Used both to inflate comment rows and as the Glide request context.
     */
    Context mContext;

    static {
        fixHelper.fixfunc(new int[]{6136, 6137, 6138, 6139, 6140, 6141});
    }

    public RVAdapter_Comment(Context mContext,List<Comment> list){
        this.mContext=mContext;
        this.list=list;
    }

    public void setShowFooter(boolean showFooter) {
    this.showFooter = showFooter;}

    @Override
    public int getItemViewType(int position) {
        // For example, with five comments and the footer on, position 5 is the footer and
        // positions 0–4 are comments.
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
        return new DefaultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_articlecomment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped, so only comment rows index into list.
        if (holder instanceof DefaultViewHolder) {
            Comment comment = list.get(position);
            DefaultViewHolder h = (DefaultViewHolder) holder;
            // The bitmap is center-cropped before the target draws its circle, so the avatar fills
            // the round image evenly.
            Glide.with(mContext).load(comment.getHeadimg()).asBitmap().centerCrop().into(new RVAdapter_Comment_AvatarTarget(this, h.hdimg, holder));
            h.tv_cname.setText(comment.getNickname());
            h.tv_cin.setText(comment.getContent());
            h.tv_ctime.setText(DateUtils.xdayago(comment.getTime()));
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the footer row when it is on.
        return list.size() + (showFooter ? 1 : 0);
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        ImageView hdimg;
        TextView tv_cname;
        TextView tv_cin;
        TextView tv_ctime;
        public DefaultViewHolder(View view) {
            super(view);
            hdimg=view.findViewById(R.id.item_rv_articlecomment_hdimg);
            tv_cname=view.findViewById(R.id.item_rv_articlecomment_tv_cname);
            tv_cin=view.findViewById(R.id.item_rv_articlecomment_tv_cin);
            tv_ctime=view.findViewById(R.id.item_rv_articlecomment_tv_ctime);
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
    public void resetList(List<Comment> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
