/*
 * Delayed step that closes the add-card success tip, sets INTENT_CODE_DB_ADDBC_SUC as the result
 * and finishes pc_DB_AddBCIn_Activity; showAddBCSucDialog posts it one empty message.
 */
package com.evsavo.xingke.pc.distribution;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;
import com.syroro.utils.IntentCode;

class pc_DB_AddBCIn_Activity_FinishHandler extends Handler {
    final pc_DB_AddBCIn_Activity this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{3622, 1});
    }

    pc_DB_AddBCIn_Activity_FinishHandler(pc_DB_AddBCIn_Activity this$0, FullScreenDialog dialog) {
        this.this$0 = this$0;
        this.val$dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        val$dialog.dismiss();
        // Set before finish so that pc_DB_AddBC_Activity receives this code in its
        // onActivityResult.
        this$0.setResult(IntentCode.INTENT_CODE_DB_ADDBC_SUC);
        this$0.finish();
    }
}
