// Stand-in for the app's Flutter plugin (not served): what the native side answers.
package com.fnuoos.hairuyi_flutter_comm;

import java.util.Map;

public interface HairuyiFlutterCommNativable {
    String getToken();

    Map getSetting();

    void openPage(Map arguments);

    void openGoodsDetail(Map arguments);

    void openNativePage(Map arguments);

    void openAlipay(String code, HairuyiFlutterCommHandler handler);

    void openWechatpay(Map<String, String> code, HairuyiFlutterCommHandler handler);
}
