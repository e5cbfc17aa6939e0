/*
 * Receives WeChat SDK callbacks for sharing and shows the outcome in a toast before closing. Each
 * intent, whether it starts the activity or arrives later through onNewIntent, goes to
 * api.handleIntent, which calls back onReq or onResp.
 */
package com.evsavo.xingke.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ali.fixHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.syroro.utils.Third_WeChat_Pay_Utils;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    Context mContext = this;

    static {
        fixHelper.fixfunc(new int[]{5280, 5281, 5282, 5283});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Third_WeChat_Pay_Utils.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Starts as the failure message, so any code other than success, cancel or denied reports
        // failure; the screen closes after every response.
        String msg = "分享失败";
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) msg = "分享成功";
        else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) msg = "分享已取消";
        else if (baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) msg = "分享被拒绝";
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        finish();
    }
}
