/*
 * Weibo button of the share dialog: closes the dialog and shares the title, description and
 * promotion link as a web page through the Weibo helper.
 */
package com.evsavo.xingke.pc.distribution;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_DB_Spread_Activity_WeiboShareClick implements View.OnClickListener
{
	final pc_DB_Spread_Activity this$0;
	final String val$title;
	final String val$description;
	final String val$url;
	final String val$img_url;
	final FullScreenDialog val$dialog;
	
	static {fixHelper.fixfunc(new int[]{205,1});}
	
	pc_DB_Spread_Activity_WeiboShareClick(pc_DB_Spread_Activity this$0, String title, String description, String url,
			String imgUrl, FullScreenDialog dialog)
	{
		this.this$0 = this$0;
		val$title = title;
		val$description = description;
		val$url = url;
		val$img_url = imgUrl;
		val$dialog = dialog;
	}
	
	public void onClick(View v) {
		val$dialog.dismiss();
		// The activity is passed along; the reply comes back to it as a new intent, which
		// onNewIntent hands to the helper so that onResponse shows the outcome.
		this$0.thirdWeiBoUtils.shareWeb(this$0, val$title, val$description, val$url);
	}
}
