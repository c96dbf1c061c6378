/*
 * Opens only long enough to pass the incoming intent to the WeChat API, which is created with the
 * app ID stored in the "WeChatAppID" preference. onResp then posts the response's errCode as a
 * WXPayEvent and closes the screen.
 */
package com.talvonex.hry.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.talvonex.hry.event.WXPayEvent;
import com.talvonex.hry.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

// WeChat answers a payment here; the result goes on to the page that paid.
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, SPUtils.getPrefString(this, "WeChatAppID", "")).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new WXPayEvent(resp.errCode));
        // finish() ends this screen, so the user returns to the one underneath.
        finish();
    }
}
