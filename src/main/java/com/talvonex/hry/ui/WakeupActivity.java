/*
 * Opens the screen named by ShareInstall wake-up parameters. initView passes the launch intent to
 * the SDK, and onNewIntent passes an intent delivered to a reused instance, both using the same
 * listener. The listener parses the returned text as JSON. When it holds a "data" object,
 * NotificationUtil turns that object's fields into the target intent; in every other case,
 * including a failure while building it, MainActivity opens. Each branch finishes this activity
 * after starting the next one.
 */
package com.talvonex.hry.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvonex.hry.MainActivity;
import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseActivity;
import com.talvonex.hry.utils.NotificationUtil;
import com.orhanobut.logger.Logger;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetWakeUpListener;

public class WakeupActivity extends BaseActivity{

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wakeup);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ShareInstall.getInstance().getWakeUpParams(getIntent(), listener);
    }

    /**
     * Every branch starts exactly one activity and then finishes, so this screen does not stay
     * open after the callback.
     */
    private AppGetWakeUpListener listener = new AppGetWakeUpListener() {
        @Override
        public void onGetWakeUpFinish(String data) {
            //唤醒参数中的"data"决定跳转页面，否则进入主页
            Logger.wtf("数据："+data);
            if (!TextUtils.isEmpty(data)){
                JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject.containsKey("data")){
                    JSONObject object = jsonObject.getJSONObject("data");
                    Intent intent;
                    try {
                        // A "data" key holding null falls back to MainActivity; fields absent from
                        // the object reach notification as null from getString.
                        intent = object != null ? new NotificationUtil().notification(WakeupActivity.this,object.getString("title"),object.getString("url"), object.getString("view_type"),object.getString("name"),object.getString("goodslist_str"),object.getString("goodslist_img"), object.getString("SkipUIIdentifier"),object.getString("show_type_str"),object.getString("type"),object.getString("id"),object.getString("goods_type_name"),object.getString("check_SkipUIIdentifier"),object.getString("show_type_str"),"",null) : new Intent(WakeupActivity.this,MainActivity.class);
                    } catch (Exception e){
                        intent = new Intent(WakeupActivity.this,MainActivity.class);
                    }
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(WakeupActivity.this,MainActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(WakeupActivity.this,MainActivity.class));
                finish();
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to an existing instance does not rerun initView, so its wake-up
        // parameters are read here.
        ShareInstall.getInstance().getWakeUpParams(intent, listener);
    }
}
