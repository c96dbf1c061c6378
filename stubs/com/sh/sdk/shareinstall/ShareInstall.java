// Stand-in for the ShareInstall SDK (not served; its service is outside): the local part, reading
// the link that woke the app.
package com.sh.sdk.shareinstall;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sh.sdk.shareinstall.listener.AppGetWakeUpListener;

public class ShareInstall {
    private static final ShareInstall INSTANCE = new ShareInstall();

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    // The link's query parameters as JSON, or "" with no link.
    public void getWakeUpParams(Intent intent, AppGetWakeUpListener listener) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            listener.onGetWakeUpFinish("");
            return;
        }
        JSONObject params = new JSONObject();
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            params.put(name, value.startsWith("{") ? JSON.parseObject(value) : value);
        }
        listener.onGetWakeUpFinish(params.toJSONString());
    }
}
