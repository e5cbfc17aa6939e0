/*
 * Pull-to-refresh listener for the income fragment: each swipe runs a new refresh task, which
 * reloads page 1 and stops the spinner when done.
 */
package com.evsavo.xingke.pc.distribution;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class pc_DB_Profit_Fragment_ListRefresh implements SwipeRefreshLayout.OnRefreshListener
{
	final pc_DB_Profit_Fragment this$0;
	
	static {fixHelper.fixfunc(new int[]{7955,1});}
	
	pc_DB_Profit_Fragment_ListRefresh(pc_DB_Profit_Fragment this$0)
	{
		this.this$0 = this$0;
	}
	
    public void onRefresh() {
        this$0.new doGetDB_IC_refresh().execute();
    }
}
