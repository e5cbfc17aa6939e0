/*
 * Runnable posted from onCreate so that the activity's clearTask runs on a later pass of the main
 * thread's message loop.
 */
package com.evsavo.xingke.pc.distribution;

import com.ali.fixHelper;

class pc_DB_Spread_Activity_ClearTaskRunnable implements Runnable
{
	final pc_DB_Spread_Activity this$0;
	
	static {fixHelper.fixfunc(new int[]{3708,1});}
	
	pc_DB_Spread_Activity_ClearTaskRunnable(pc_DB_Spread_Activity this$0)
	{
		this.this$0 = this$0;
	}
	
	public void run() {
		this$0.clearTask();
	}
}
