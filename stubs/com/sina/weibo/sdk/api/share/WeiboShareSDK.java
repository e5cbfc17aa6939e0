// Stand-in for the Weibo SDK's WeiboShareSDK (not served here) and the Weibo app behind it: sendRequest keeps the
// request (a test reads it with getLastRequest()) and, as Weibo would, starts the sending activity again with the
// answer (ERR_OK) in its extras; handleWeiboResponse reads it back and calls onResponse.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareSDK {
    private static final String EXTRA_ERR = "wb_resp_errcode";
    private static final String EXTRA_TRANSACTION = "wb_resp_transaction";

    private static BaseRequest lastRequest;

    /**
     * appKey is ignored here; the SDK registers the app under it.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Api();
    }

    /** The request last sent to Weibo (stand-in only). */
    public static BaseRequest getLastRequest() {
        return lastRequest;
    }

    private static class Api implements IWeiboShareAPI {

        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            lastRequest = request;
            Intent intent = new Intent(activity, activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(EXTRA_ERR, WBConstants.ErrorCode.ERR_OK);
            intent.putExtra(EXTRA_TRANSACTION, request.transaction);
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR)) {
                return false;
            }
            BaseResponse resp = new BaseResponse();
            resp.errCode = intent.getIntExtra(EXTRA_ERR, WBConstants.ErrorCode.ERR_FAIL);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResponse(resp);
            return true;
        }
    }
}
