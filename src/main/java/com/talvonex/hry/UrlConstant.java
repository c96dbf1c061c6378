package com.talvonex.hry;

import com.talvonex.hry.utils.SPUtils;

public class UrlConstant {
    // The API's address is a setting: the "domain" preference, e.g. http://127.0.0.1:8080
    public static String getUrl() {
        return SPUtils.getPrefString(App.getContext(), "domain", "");
    }
}
