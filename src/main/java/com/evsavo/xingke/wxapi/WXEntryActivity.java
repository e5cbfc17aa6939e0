package com.evsavo.xingke.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ali.fixHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * Activity that takes WeChat SDK callbacks through IWXAPIEventHandler.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    Context mContext = this;

    static {
        // There are four ids here, matching onCreate, onNewIntent, onReq and onResp.
        fixHelper.fixfunc(new int[]{5280, 5281, 5282, 5283});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * Also overridden so that callbacks arriving in a new Intent reach this activity.
     */
    @Override
    protected native void onNewIntent(Intent intent);

    @Override
    public native void onReq(BaseReq baseReq);

    @Override
    public native void onResp(BaseResp baseResp);
}
