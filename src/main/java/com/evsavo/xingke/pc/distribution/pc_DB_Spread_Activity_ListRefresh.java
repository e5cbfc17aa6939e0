/*
 * Pull-to-refresh listener for the promotion list: resets current_pagenum to 1 and runs the
 * refresh task, which fetches page 1 and stops the spinner.
 */
package com.evsavo.xingke.pc.distribution;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class pc_DB_Spread_Activity_ListRefresh implements SwipeRefreshLayout.OnRefreshListener
{
	final pc_DB_Spread_Activity this$0;
	
	static {fixHelper.fixfunc(new int[]{232,1});}
	
	pc_DB_Spread_Activity_ListRefresh(pc_DB_Spread_Activity this$0)
	{
		this.this$0 = this$0;
	}
	
	public void onRefresh() {
		this$0.current_pagenum = 1;
		this$0.new doGetGoods_refresh().execute();
	}
}
