/*
 * Receives WeChat payment results and shows whether the order was paid, cancelled or failed, then
 * closes. Intents from launch and from onNewIntent both go to api.handleIntent, which calls
 * onResp.
 */
package com.evsavo.xingke.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ali.fixHelper;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.syroro.utils.Third_WeChat_Pay_Utils;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    static {
        fixHelper.fixfunc(new int[]{5951, 5952, 5953, 5954});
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
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses show a message; other response types close without one.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any code other than OK or user cancel is reported as a failed, unpaid order.
            String msg = "支付失败,订单未支付";
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) msg = "支付成功";
            else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) msg = "支付已取消,订单未支付";
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        // Runs for every response, so the screen closes after each one.
        finish();
    }
}
