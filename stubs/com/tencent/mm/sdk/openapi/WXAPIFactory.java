// Stand-in for the WeChat SDK's WXAPIFactory (not served here) and the WeChat app behind it. sendReq keeps the request
// (a test reads it with getLastReq()) and, as WeChat would, starts <package>.wxapi.WXEntryActivity (a share, answered
// ERR_OK) or <package>.wxapi.WXPayEntryActivity (a pay, answered ERR_USER_CANCEL: not paid) with the answer in its
// extras; handleIntent reads it back and calls onResp. Only a test's own setPayAnswer(ERR_OK) makes the next pay paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String EXTRA_TYPE = "wx_resp_type";
    private static final String EXTRA_ERR = "wx_resp_errcode";
    private static final String EXTRA_TRANSACTION = "wx_resp_transaction";
    private static final String EXTRA_PREPAY_ID = "wx_resp_prepayid";
    private static final String EXTRA_EXT_DATA = "wx_resp_extdata";

    private static BaseReq lastReq;
    private static int payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // appId and checkSignature are ignored here; the SDK checks WeChat's signature when
        // checkSignature is true.
        return new Api(context);
    }

    /** The request last sent to WeChat (stand-in only). */
    public static BaseReq getLastReq() {
        return lastReq;
    }

    /** The answer to the next pay only (stand-in only); after it, pays are "not paid" again. */
    public static void setPayAnswer(int errCode) {
        payAnswer = errCode;
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true here; the SDK answers false when WeChat is not installed.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastReq = req;
            boolean pay = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX;
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi." + (pay ? "WXPayEntryActivity" : "WXEntryActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            if (pay) {
                intent.putExtra(EXTRA_ERR, payAnswer);
                intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
                intent.putExtra(EXTRA_EXT_DATA, ((PayReq) req).extData);
                payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
            } else {
                intent.putExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_OK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
            BaseResp resp;
            if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                PayResp payResp = new PayResp();
                payResp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                payResp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
                resp = payResp;
            } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_COMM);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
