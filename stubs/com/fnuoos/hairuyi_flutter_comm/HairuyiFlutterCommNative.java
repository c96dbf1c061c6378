// Stand-in for the app's Flutter plugin (not served): hands a call from the Dart side, by method
// name, to the registered native side.
package com.fnuoos.hairuyi_flutter_comm;

import java.util.Map;

public class HairuyiFlutterCommNative {
    private static final HairuyiFlutterCommNative INSTANCE = new HairuyiFlutterCommNative();
    private HairuyiFlutterCommNativable nativable;

    public static HairuyiFlutterCommNative getInstance() {
        return INSTANCE;
    }

    public void regist(HairuyiFlutterCommNativable nativable) {
        this.nativable = nativable;
    }

    @SuppressWarnings("unchecked")
    public void call(String method, Object arguments, HairuyiFlutterCommHandler handler) {
        switch (method) {
            case "getToken":
                handler.handle(HairuyiFlutterCommNativeResult.success(nativable.getToken()));
                break;
            case "getSetting":
                handler.handle(HairuyiFlutterCommNativeResult.success(nativable.getSetting()));
                break;
            case "openPage":
                nativable.openPage((Map) arguments);
                break;
            case "openGoodsDetail":
                nativable.openGoodsDetail((Map) arguments);
                break;
            case "openNativePage":
                nativable.openNativePage((Map) arguments);
                break;
            case "openAlipay":
                nativable.openAlipay((String) arguments, handler);
                break;
            case "openWechatpay":
                nativable.openWechatpay((Map<String, String>) arguments, handler);
                break;
            default:
                handler.handle(HairuyiFlutterCommNativeResult.failed("not implemented: " + method));
        }
    }
}
