/*
 * Scroll listener that starts loading the next income page when the list comes to rest with its
 * last item visible and canLoad is set.
 */
package com.evsavo.xingke.pc.distribution;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;
import android.support.v7.widget.LinearLayoutManager;

class pc_DB_Profit_Fragment_LoadMoreScroll extends RecyclerView.OnScrollListener
{
	final pc_DB_Profit_Fragment this$0;
	
	static {fixHelper.fixfunc(new int[]{7938,1});}
	
	pc_DB_Profit_Fragment_LoadMoreScroll(pc_DB_Profit_Fragment this$0)
	{
		this.this$0 = this$0;
	}
	
	@Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this$0.canLoad
                && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == this$0.adapter.getItemCount() - 1) {
            // canLoad is cleared before the task starts so further idle events at the bottom
            // cannot start a second load; the task's result sets it again.
            this$0.canLoad = false;
            this$0.adapter.setShowFooter(true);
            this$0.adapter.notifyDataSetChanged();
            this$0.new doGetDB_IC_load().execute();
        }
    }
}
