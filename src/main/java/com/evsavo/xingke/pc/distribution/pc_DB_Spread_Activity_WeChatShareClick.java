/*
 * WeChat button for the chat scene: closes the share dialog and sends the title, description and
 * promotion link as a web page through the WeChat helper.
 */
package com.evsavo.xingke.pc.distribution;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class pc_DB_Spread_Activity_WeChatShareClick implements View.OnClickListener
{
	final pc_DB_Spread_Activity this$0;
	final String val$title;
	final String val$description;
	final String val$url;
	final String val$img_url;
	final FullScreenDialog val$dialog;
	
	static {fixHelper.fixfunc(new int[]{234,1});}
	
	pc_DB_Spread_Activity_WeChatShareClick(pc_DB_Spread_Activity this$0, String title, String description, String url,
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
		// WXSceneSession sends to a chat the user picks in WeChat; the timeline share button
		// differs from this one only in the scene constant.
		this$0.thirdWeChatUtils.shareWeb(SendMessageToWX.Req.WXSceneSession, val$title, val$description, val$url);
	}
}
