/*
 * Lists addresses in a RecyclerView, with an optional footer row after the last address. Each
 * bound row gets three listeners built from the adapter and the row's position. Tapping the edit
 * icon opens the edit screen, tapping the row returns the address to the caller, and a long press
 * starts deletion. Those listeners read mContext and list directly from this adapter.
 * setShowFooter only flips the flag, while resetList swaps the data and notifies the RecyclerView.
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
import com.evsavo.pojo.Adress;
import com.evsavo.xingke.R;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter_Address extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DEFAULT = 0;   //常规
    private static final int TYPE_FOOTER = 1;    //脚部

    /**
     * When true, one footer row is appended at index list.size(); getItemCount and getItemViewType
     * both depend on it.
     */
    private boolean showFooter=false;

    /**
     * Read directly by the listener classes, which index it with the position stored when the row
     * was bound.
     */
    List<Adress> list=new ArrayList<>();
    /**
     * Must be an AddList_Activity for the choose and delete listeners and an Activity for the edit
     * listener, because each of them casts it.
     */
    Context mContext;

    static {
        fixHelper.fixfunc(new int[]{1267, 1268, 1269, 1270, 1271, 1272});
    }

    public RVAdapter_Address(Context mContext,List<Adress> list){
        this.mContext=mContext;
        this.list=list;
    }

    public void setShowFooter(boolean showFooter) {
    this.showFooter = showFooter;}

    @Override
    public int getItemViewType(int position) {
        // With three addresses and the footer on, positions 0–2 are address rows and position 3 is
        // the footer.
        if (showFooter && position == list.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_DEFAULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footet_rv, parent, false);
            return new FooterViewHolder(footerView);
        }
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_address, parent, false);
        return new DefaultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fail this check, so the footer row is never bound and never indexes into
        // list.
        if (holder instanceof DefaultViewHolder) {
            Adress adress = list.get(position);
            ((DefaultViewHolder) holder).tv_name.setText(adress.getName() + " " + adress.getSex());
            ((DefaultViewHolder) holder).tv_pnum.setText(adress.getPhone());
            ((DefaultViewHolder) holder).tv_add.setText(("1".equals(adress.getIs_default()) ? "[默认] " : "") + adress.getArea() + " " + adress.getAddress());
            ((DefaultViewHolder) holder).img_edit.setOnClickListener(new RVAdapter_Address_EditClick(this, position));
            holder.itemView.setOnClickListener(new RVAdapter_Address_ChooseClick(this, position));
            holder.itemView.setOnLongClickListener(new RVAdapter_Address_DeleteListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // Adds one to the count when the footer is on, which matches the position getItemViewType
        // treats as the footer.
        return list.size() + (showFooter ? 1 : 0);
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        ImageView img_edit;
        TextView tv_name;
        TextView tv_pnum;
        TextView tv_add;
        public DefaultViewHolder(View view) {
            super(view);
            img_edit=view.findViewById(R.id.item_img_edit);
            tv_name=view.findViewById(R.id.item_name);
            tv_pnum=view.findViewById(R.id.item_pnum);
            tv_add=view.findViewById(R.id.item_add);
        }
    }
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Assigns the caller's list instance itself, then redraws every row.
     */
    public void resetList(List<Adress> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
