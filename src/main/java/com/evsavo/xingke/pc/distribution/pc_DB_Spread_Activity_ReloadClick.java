/*
 * Click on the empty view: shows the spinner and reruns the page-1 refresh, the same steps as a
 * pull-to-refresh.
 */
package com.evsavo.xingke.pc.distribution;

import android.view.View;

import com.ali.fixHelper;

class pc_DB_Spread_Activity_ReloadClick implements View.OnClickListener
{
	final pc_DB_Spread_Activity this$0;
	
	static {fixHelper.fixfunc(new int[]{1787,1});}
	
	pc_DB_Spread_Activity_ReloadClick(pc_DB_Spread_Activity this$0)
	{
		this.this$0 = this$0;
	}
	
	public void onClick(View v) {
		this$0.srl.setRefreshing(true);
		this$0.current_pagenum = 1;
		this$0.new doGetGoods_refresh().execute();
	}
}
