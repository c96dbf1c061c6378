/*
 * Hosts a Flutter page and answers its native requests for navigation, settings, the login token
 * and payments, after registering itself with the shared native bridge when it is created. Page
 * requests arrive as maps and are unpacked into screen jumps or activity starts. Alipay runs on a
 * worker thread and posts its result to a main-thread Handler. WeChat Pay sends a request and gets
 * its result back later as an EventBus event. Both payment paths report to the handler kept in one
 * field, so a newer payment call replaces the handler of an earlier one.
 */
package com.talvonex.hry.flutter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.talvonex.hry.UrlConstant;
import com.talvonex.hry.enty.DxConstant;
import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.event.WXPayEvent;
import com.talvonex.hry.ui.blockcoin.v3.BlockBindActivity;
import com.talvonex.hry.ui.connections.SetPayPwdActivity;
import com.talvonex.hry.ui.connections.v2.ConnectionsHomeActivity;
import com.talvonex.hry.ui.setting.BindAlipayActivity;
import com.talvonex.hry.utils.ActivityJump;
import com.talvonex.hry.utils.EmptyUtil;
import com.talvonex.hry.utils.JumpMethod;
import com.talvonex.hry.utils.PayResult;
import com.talvonex.hry.utils.SPUtils;
import com.talvonex.hry.utils.T;
import com.talvonex.hry.utils.Token;
import com.fnuoos.hairuyi_flutter_comm.HairuyiFlutterCommHandler;
import com.fnuoos.hairuyi_flutter_comm.HairuyiFlutterCommNativable;
import com.fnuoos.hairuyi_flutter_comm.HairuyiFlutterCommNative;
import com.fnuoos.hairuyi_flutter_comm.HairuyiFlutterCommNativeResult;
import com.google.gson.Gson;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyBoostFlutterActivity extends BoostFlutterActivity implements HairuyiFlutterCommNativable {

    //打开支付宝绑定
    private static final String OPENSETTINGALIPAY = "openSettingAlipay";

    //支付宝验证
    private static final String OPENVERIFYBYALIPAY = "openVerifyByAlipay";

    //打开通讯录
    private static final String OPENCONTACTS = "openContacts";

    //修改支付密码
    private static final String OPENMODIFYPAYPASSWORD = "openModifyPayPassword";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate so the Flutter side can route its calls to this
        // activity once the container is set up.
        HairuyiFlutterCommNative.getInstance().regist(this);
    }

    /**
     * Binds the intent builder to this subclass, so a fresh engine opens this container with its
     * native handlers rather than the plain base activity.
     */
    public static BoostFlutterActivity.NewEngineIntentBuilder withNewEngine() {
        return new BoostFlutterActivity.NewEngineIntentBuilder(MyBoostFlutterActivity.class);
    }

    //这是初始化初始页面的url
    @Override
    public String getContainerUrl() {
        // Only delegates, so the start URL is whatever the base container resolves from the
        // launching intent.
        return super.getContainerUrl();
    }

    //这是给flutter传递参数
    //跟getContainerUrl中的url实际是对应的
    @Override
    public Map getContainerUrlParams() {
        // Also only delegates, so the parameters are the base container's own.
        return super.getContainerUrlParams();
    }

    @Override
    public String getToken() {
        // Gives Flutter the token held by native login storage, with this activity as context.
        return Token.getToken(MyBoostFlutterActivity.this);
    }

    @Override
    public void openPage(Map arguments) {
        try {
            // optString returns an empty string for an absent key, so every missing field reaches
            // JumpMethod as "" and never as null.
            JSONObject jo = new JSONObject(arguments);
            String viewType = jo.optString("viewType");
            String isNeedLogin = jo.optString("is_need_login");
            String ui = jo.optString("SkipUIIdentifier");
            String url = jo.optString("url");
            String title = jo.optString("name");
            String img = jo.optString("img");
            String goodsType = jo.optString("str");
            String shopType = jo.optString("shopType");
            String fnuoId = jo.optString("fnuoId");
            String startPrice = jo.optString("startPrice");
            String endPrice = jo.optString("endPrice");
            String commission = jo.optString("commission");
            String goodsSales = jo.optString("goodsSales");
            String keyword = jo.optString("keyword");
            String goodsTypeName = jo.optString("goods_type_name");
            String showTypeStr = jo.optString("show_type_str");
            String homeData = jo.optString("homeData");

            HomeData homeDataModel = null;
            // homeData is nested JSON text; it is parsed into a HomeData only when non-empty,
            // otherwise null is passed on.
            if (!TextUtils.isEmpty(homeData)) {
                Gson gson = new Gson();
                homeDataModel = gson.fromJson(homeData, HomeData.class);
            }

            // The full JSON text goes along too, so JumpMethod can read keys not unpacked above.
            JumpMethod.jump(this, viewType, isNeedLogin, ui, url, title, img, goodsType, shopType, fnuoId, startPrice, endPrice, commission, goodsSales,
                    keyword, goodsTypeName, showTypeStr, homeDataModel, jo.toString());
        } catch (Exception ex) {
            // Any parsing or jump failure is only printed, so the call then has no visible effect.
            ex.printStackTrace();
        }
    }

    @Override
    public void openGoodsDetail(Map arguments) {
        String fnuoid = arguments.get("fnuo_id").toString();
        // Only the fnuo_id value, turned to text, is used; the two other detail arguments are
        // null.
        ActivityJump.toGoodsDetail(this, fnuoid, null, null);
    }

    @Override
    public void openNativePage(Map arguments) {
        // A null or empty map is ignored, as is a map without a non-empty method below.
        if (arguments == null || arguments.size() <= 0) {
            return;
        }
        String method = null;
        if (arguments.containsKey("method")) {
            method = (String) arguments.get("method");
        }
        if (TextUtils.isEmpty(method)) {
            return;
        }

        // Method names are matched exactly against the four constants; any other name starts
        // nothing.
        if (OPENSETTINGALIPAY.equals(method)) {//支付宝连接
            startActivity(new Intent(this, BindAlipayActivity.class));
        } else if (OPENVERIFYBYALIPAY.equals(method)) {//验证支付宝
            // The same bind screen is used, with the is_ali_pay extra set to true for the Alipay
            // check.
            startActivity(new Intent(this, BlockBindActivity.class).putExtra("is_ali_pay", true));
        } else if (OPENCONTACTS.equals(method)) {//联系人列表
            startActivity(new Intent(this, ConnectionsHomeActivity.class));
        } else if (OPENMODIFYPAYPASSWORD.equals(method)) {//修改支付密码
            startActivity(new Intent(this, SetPayPwdActivity.class));
        }
    }

    /**
     * Branch order sets priority: an item with integral_goods "1" and pdd "1" opens the integral
     * detail, since that test comes first. When is_start is "0", only a toast is shown and no
     * screen opens.
     */
    private void jump2Detail(HomeData homeData) {
        if (!TextUtils.isEmpty(homeData.getIntegral_goods()) && homeData.getIntegral_goods().equals("1")) {
            ActivityJump.toIntegralGoodsDetail(this, homeData.getFnuo_id());
        } else if (!TextUtils.isEmpty(homeData.getUpdate_goods()) && homeData.getUpdate_goods().equals("1")) {
            ActivityJump.toUpgradeMemberGoodsDetail(this, homeData.getId());
        } else if (homeData.getIs_start() != null && homeData.getIs_start().equals("0")) {
            T.showMessage(this, "商品还未开抢，请稍后再来~");
        } else if (!TextUtils.isEmpty(homeData.getComm_goods()) && homeData.getComm_goods().equals("1")) {
            ActivityJump.toGoodsDetail(this, homeData.getFnuo_id(), homeData.getGetGoodsType(), homeData.getIs_tlj(), homeData);
        } else if (homeData.getPdd().equals("1")) {
            ActivityJump.toPinDuoDuoGoodsDetail(this, homeData.getFnuo_id(), homeData.getGetGoodsType(), homeData);
        } else if (homeData.getJd().equals("1")) {
            ActivityJump.toGoodsDetail(this, homeData.getFnuo_id(), homeData.getGetGoodsType(), "2", homeData.getYhq_url(), homeData.getIs_tlj(), homeData);
        } else if (!EmptyUtil.isEmpty(homeData.getWph()) && homeData.getWph().equals("1")) {
            ActivityJump.toWeiPinHuiGoodsDetail(this, homeData.getFnuo_id(), homeData);
        } else {
            ActivityJump.toGoodsDetail(this, homeData.getFnuo_id(), homeData.getGetGoodsType(), homeData.getIs_tlj(), homeData);
        }
    }

    @Override
    public Map getSetting() {
        Map map = new HashMap();
        // The map is rebuilt on each call, so the domain reflects whatever UrlConstant returns at
        // that moment.
        map.put("version", "48");
        map.put("device_type", "UTDID");
        map.put("device_value", DxConstant.DEVICE_VALUE);
        map.put("domain", UrlConstant.getUrl());
        return map;
    }

    /**
     * Shared by both payment paths and overwritten by each openAlipay and openWechatpay call;
     * results always go to the latest caller's handler.
     */
    private HairuyiFlutterCommHandler mHairuyiFlutterCommHandler;
    /**
     * Marks the messages that carry an Alipay result; other message codes are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * results are handled on the UI thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    mHairuyiFlutterCommHandler.handle(HairuyiFlutterCommNativeResult.success("支付成功"));
                } else {
                    // Any status other than the success code, whether failure, network error or a
                    // real cancel, is reported as a cancel.
                    mHairuyiFlutterCommHandler.handle(HairuyiFlutterCommNativeResult.failed("取消支付"));
                }
            }
            // Returning true marks every message as handled.
            return true;
        }
    });

    @Override
    public void openAlipay(final String code, HairuyiFlutterCommHandler mHairuyiFlutterCommHandler) {
        Logger.wtf("支付宝支付 code = " + code);
        this.mHairuyiFlutterCommHandler = mHairuyiFlutterCommHandler;
        // payV2 blocks until the Alipay flow ends, so it must not run on the UI thread.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(MyBoostFlutterActivity.this);
                    Map<String, String> result = alipay.payV2(code, true);
                    // The result is posted to mHandler instead of calling the Flutter handler from
                    // this worker thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {

                }
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again whenever the activity returns to the foreground, and EventBus rejects
        // a second registration, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Drops any Alipay result still queued, so none is handled after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN mode delivers the event on the UI thread, the same thread where Alipay results are
     * handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(WXPayEvent event) {
        // A zero response code is paid; any other WeChat result is reported as cancelled.
        if (event.getRespCode() == 0) {
            mHairuyiFlutterCommHandler.handle(HairuyiFlutterCommNativeResult.success("支付成功"));
        } else {
            mHairuyiFlutterCommHandler.handle(HairuyiFlutterCommNativeResult.failed("取消支付"));
        }
    }

    @Override
    public void openWechatpay(Map<String, String> code, HairuyiFlutterCommHandler mHairuyiFlutterCommHandler) {
        Logger.wtf("微信支付 = " + code.toString());
        this.mHairuyiFlutterCommHandler = mHairuyiFlutterCommHandler;
        // The API object uses the app id saved in preferences under WeChatAppID, with "" as
        // default; the appid from the request map is used only in the PayReq.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, SPUtils.getPrefString(this, "WeChatAppID", ""));
        // Each field falls back to "" when its key is missing; a map without sign, for example,
        // sends an empty sign instead of a null one.
        String appId = "";
        if (code.containsKey("appid")) {
            appId = code.get("appid");
        }
        String partnerId = "";
        if (code.containsKey("partnerid")) {
            partnerId = code.get("partnerid");
        }
        String prepayId = "";
        if (code.containsKey("prepayid")) {
            prepayId = code.get("prepayid");
        }
        String packageValue = "";
        if (code.containsKey("package")) {
            packageValue = code.get("package");
        }
        String noncestr = "";
        if (code.containsKey("noncestr")) {
            noncestr = code.get("noncestr");
        }
        String timestamp = "";
        if (code.containsKey("timestamp")) {
            timestamp = code.get("timestamp");
        }
        String sign = "";
        if (code.containsKey("sign")) {
            sign = code.get("sign");
        }
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;

        // Only hands the request to WeChat; the payment outcome comes back later through
        // onPayResultEvent.
        iwxapi.sendReq(request);

    }
}
