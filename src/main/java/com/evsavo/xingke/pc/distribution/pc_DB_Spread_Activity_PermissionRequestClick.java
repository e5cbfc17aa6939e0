/*
 * OK button of the storage-permission prompt: closes the prompt and asks the system for write
 * access to external storage.
 */
package com.evsavo.xingke.pc.distribution;

import android.Manifest;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.ali.fixHelper;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;

class pc_DB_Spread_Activity_PermissionRequestClick implements View.OnClickListener
{
	final pc_DB_Spread_Activity this$0;
	final FullScreenDialog val$dialog;
	
	static {fixHelper.fixfunc(new int[]{1702,1});}
	
	pc_DB_Spread_Activity_PermissionRequestClick(pc_DB_Spread_Activity this$0, FullScreenDialog dialog)
	{
		this.this$0 = this$0;
		val$dialog = dialog;
	}
	
	/**
	 * requestPermissions exists from API 23 on, hence the annotation; the answer reaches
	 * onRequestPermissionsResult under the same request code, where a grant starts the download of
	 * img_url.
	 */
	@RequiresApi(api = Build.VERSION_CODES.M)
	public void onClick(View v) {
		val$dialog.dismiss();
		this$0.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				IntentCode.INTENT_CODE_PERMISSION_REQUEST);
	}
}
