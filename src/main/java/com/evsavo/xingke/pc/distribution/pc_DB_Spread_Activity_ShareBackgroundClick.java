/*
 * Click on the share dialog's backdrop view: closes the dialog without sharing, with the same
 * effect as the cancel button.
 */
package com.evsavo.xingke.pc.distribution;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_DB_Spread_Activity_ShareBackgroundClick implements View.OnClickListener
{
	final pc_DB_Spread_Activity this$0;
	final FullScreenDialog val$dialog;
	
	static {fixHelper.fixfunc(new int[]{1759,1});}
	
	pc_DB_Spread_Activity_ShareBackgroundClick(pc_DB_Spread_Activity this$0, FullScreenDialog dialog)
	{
		this.this$0 = this$0;
		val$dialog = dialog;
	}
	
	public void onClick(View v) {
		val$dialog.dismiss();
	}
}
