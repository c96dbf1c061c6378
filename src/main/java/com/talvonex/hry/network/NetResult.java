/*
 * Turns a NetAccess outcome into a yes or a no, and shows the reason in a toast when the answer is
 * no.
 */
package com.talvonex.hry.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.talvonex.hry.utils.T;

public class NetResult {
    // True when the request went through and the API answered "success" "1"; otherwise says why.
    public static boolean isSuccess(Context context, boolean isSuccess, String result, VolleyError error) {
        if (!isSuccess) {
            T.showMessage(context, "网络错误：" + error);
            return false;
        }
        JSONObject json = JSON.parseObject(result);
        // E.g. {"success":"1"} passes, while {"success":"0","msg":"x"} shows x and returns false.
        // A numeric 1 also passes, because getString gives "1".
        if (json != null && "1".equals(json.getString("success"))) {
            return true;
        }
        // When parsing gives null, the raw response text is shown instead.
        T.showMessage(context, json != null ? json.getString("msg") : result);
        return false;
    }
}
