/*
 * Starts loading the next promotion page when the list stops scrolling with its last item visible
 * and canLoad is true.
 */
package com.evsavo.xingke.pc.distribution;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

class pc_DB_Spread_Activity_LoadMoreScroll extends RecyclerView.OnScrollListener
{
	final pc_DB_Spread_Activity this$0;
	
	static {fixHelper.fixfunc(new int[]{226,1});}
	
	pc_DB_Spread_Activity_LoadMoreScroll(pc_DB_Spread_Activity this$0)
	{
		this.this$0 = this$0;
	}
	
	public void onScrollStateChanged(RecyclerView recyclerView,
											int newState) {
		LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
		if (newState == RecyclerView.SCROLL_STATE_IDLE && this$0.canLoad
				&& lm.findLastVisibleItemPosition() == this$0.adapter.getItemCount() - 1) {
			this$0.canLoad = false;
			// canLoad was just cleared so no second load starts before this one ends; pagenum is
			// copied into current_pagenum because the load task sends that field.
			this$0.current_pagenum = this$0.pagenum;
			this$0.new doGetGoods_load().execute();
		}
	}
}
