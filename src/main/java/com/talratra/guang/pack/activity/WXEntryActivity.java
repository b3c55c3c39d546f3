package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppSdk;
import unnamed.AuthHandler;
import unnamed.ServiceLocator;

/** Where WeChat answers a sign-in or a payment: the answer goes to the WeChat channel, for the login that asked. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** Which login asked (1: the tour-order login). */
    public static int tempFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = AppSdk.getConfig() != null ? AppSdk.getConfig().getWeChatAppId() : null;
        WXAPIFactory.createWXAPI(this, appId, false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        AuthHandler handler = ServiceLocator.get(AuthHandler.class);
        if (handler != null) {
            handler.handleResponse(tempFrom, resp);
        }
        finish();
    }
}
