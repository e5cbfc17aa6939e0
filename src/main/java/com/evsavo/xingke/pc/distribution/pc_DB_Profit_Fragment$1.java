package com.evsavo.xingke.pc.distribution;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * Scroll listener bound to one fragment instance. It keeps that fragment reachable for as long as
 * the RecyclerView holds the listener.
 */
class pc_DB_Profit_Fragment$1 extends RecyclerView.OnScrollListener
{
	final pc_DB_Profit_Fragment this$0;
	
	static {fixHelper.fixfunc(new int[]{7938,1});}
	
	pc_DB_Profit_Fragment$1(pc_DB_Profit_Fragment this$0)
	{
		this.this$0 = this$0;
	}
	
	@Override
	public native void onScrollStateChanged(RecyclerView recyclerView,
											int newState);
}
