package com.evsavo.xingke.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ali.fixHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * Activity that takes WeChat payment callbacks through IWXAPIEventHandler.
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    static {
        // There are four ids here, one for each native lifecycle or callback method.
        fixHelper.fixfunc(new int[]{5951, 5952, 5953, 5954});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * Overridden so that a payment result sent to an activity that is already open is not lost.
     */
    @Override
    protected native void onNewIntent(Intent intent);

    @Override
    public native void onReq(BaseReq req);

    @Override
    public native void onResp(BaseResp resp);
}
