/*
 * Drives the native side of a Flutter screen the way Dart would, by calling
 * HairuyiFlutterCommNative methods with argument maps, then checks the answer and which activity
 * was started. A fresh MyBoostFlutterActivity is built before each test and destroyed after it.
 * The payment statuses are then put back to their cancel values, so each test starts from the same
 * state.
 */
package com.talvonex.hry.flutter;

import static org.junit.Assert.*;

import com.alipay.sdk.app.PayTask;
import com.fnuoos.hairuyi_flutter_comm.HairuyiFlutterCommNative;
import com.fnuoos.hairuyi_flutter_comm.HairuyiFlutterCommNativeResult;
import com.talvonex.hry.Phone;
import com.talvonex.hry.enty.DxConstant;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyBoostFlutterActivityTest {
    /**
     * Kept so that close() can destroy the activity that open() set up.
     */
    private ActivityController<MyBoostFlutterActivity> flutter;
    /**
     * The last result delivered to the callback. It is reset to null before every call, so an old
     * answer is not mistaken for a new one.
     */
    private HairuyiFlutterCommNativeResult answer;

    @Before
    public void open() {
        flutter = Robolectric.buildActivity(MyBoostFlutterActivity.class,
                MyBoostFlutterActivity.withNewEngine().url("mine").build(RuntimeEnvironment.getApplication())).setup();
    }

    @After
    public void close() {
        flutter.destroy();
        // "6001" and -2 are the values the payment test below expects to give 取消支付. Resetting them
        // keeps one test's successful payment from carrying over into the next.
        PayTask.resultStatus = "6001";
        WXAPIFactory.errCode = -2;
    }

    // Calls the native side as the Dart side does; gives the screen it opened.
    private String call(String method, Object arguments) {
        answer = null;
        HairuyiFlutterCommNative.getInstance().call(method, arguments, result -> answer = result);
        // opened() takes the next started intent off the queue, so an intent is reported only
        // once.
        return Phone.opened();
    }

    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // Arguments are read in pairs, key then value: e.g. map("a","1","b","2") gives {a=1, b=2}.
        // An odd count fails at the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void givesTheTokenAndTheSettings() {
        Phone.pref("token", "t-1");
        call("getToken", null);
        assertEquals("t-1", answer.data);
        Phone.pref("domain", "http://127.0.0.1:8080");
        call("getSetting", null);
        // getSetting answers with exactly these four keys; device_value is whatever App stored
        // from the Android ID.
        assertEquals(map("version", "48", "device_type", "UTDID", "device_value", DxConstant.DEVICE_VALUE, "domain", "http://127.0.0.1:8080"), answer.data);
    }

    @Test
    public void opensPagesGoodsAndNativePages() {
        assertEquals(".ui.GoodsDetailActivity 5", call("openPage", map("SkipUIIdentifier", "goods_detail", "fnuoId", "5")));
        assertEquals(".ui.WebActivity null", call("openPage", map("SkipUIIdentifier", "web", "url", "http://127.0.0.1/a")));
        // No token is stored in this test, so a page that needs login opens nothing and shows the
        // login toast instead.
        assertNull(call("openPage", map("SkipUIIdentifier", "web", "is_need_login", "1")));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(".ui.GoodsDetailActivity 9", call("openGoodsDetail", map("fnuo_id", "9")));
        // These are matched by index with pages. An unknown method name and a null one both open
        // nothing.
        String[] methods = {"openSettingAlipay", "openVerifyByAlipay", "openContacts", "openModifyPayPassword", "openNothing", null};
        String[] pages = {".ui.setting.BindAlipayActivity", ".ui.blockcoin.v3.BlockBindActivity", ".ui.connections.v2.ConnectionsHomeActivity", ".ui.connections.SetPayPwdActivity", null, null};
        for (int i = 0; i < methods.length; i++) {
            String opened = call("openNativePage", map("method", methods[i]));
            // Native pages carry no fnuo_id, so opened() ends in " null", which is stripped before
            // comparing.
            assertEquals(pages[i], opened == null ? null : opened.replace(" null", ""));
        }
    }

    @Test
    public void payingSucceedsOnlyWhenPaid() throws Exception {
        for (String status : new String[]{"6001", "9000"}) {
            PayTask.resultStatus = status;
            call("openAlipay", "order");
            // The Alipay answer arrives later, so the main looper is pumped until the callback has
            // run.
            Phone.waitFor(() -> answer != null);
            assertEquals(status.equals("9000") ? "支付成功" : "取消支付", answer.data);
        }
        for (int code : new int[]{-2, 0}) {
            WXAPIFactory.errCode = code;
            answer = null;
            HairuyiFlutterCommNative.getInstance().call("openWechatpay", map("appid", "wx", "prepayid", "p-1"), result -> answer = result);
            // The started activity is built and set up, and its intent must carry the prepay ID
            // "p-1" from the arguments. The answer is read only after that.
            assertEquals("p-1", Phone.next().getIntent().getStringExtra("prepayId"));
            // errCode 0 gives 支付成功 and -2 gives 取消支付, matching the statuses "9000" and "6001"
            // above.
            assertEquals(code == 0 ? "支付成功" : "取消支付", answer.data);
        }
    }
}
