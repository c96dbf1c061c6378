/*
 * Maps a target name to an Intent: goods detail through ActivityJump, a web page in WebActivity, a
 * Flutter page built by MyBoostFlutterActivity, or the main screen for anything else. It returns
 * the intent without starting it.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.content.Intent;

import com.talvonex.hry.MainActivity;
import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.flutter.MyBoostFlutterActivity;
import com.talvonex.hry.ui.WebActivity;

public class NotificationUtil {

    // The page that SkipUIIdentifier names; anything else, or none, is the main screen.
    public Intent notification(Context context, String title, String url, String view_type, String name, String goodslist_str,
                               String goodslist_img, String SkipUIIdentifier, String show_type_str, String type, String id,
                               String goods_type_name, String check_SkipUIIdentifier, String show_type_str2, String keyword, HomeData homeData) {
        // The comparisons are exact and case-sensitive. "goods_detail".equals(null) is false, so a
        // null identifier falls through to the default.
        if ("goods_detail".equals(SkipUIIdentifier)) {
            // The type argument becomes getGoodsType. E.g. id "5" gives fnuo_id "5" with kind
            // "goods".
            return ActivityJump.goodsDetail(context, id, "goods", homeData).putExtra("getGoodsType", type);
        } else if ("web".equals(SkipUIIdentifier)) {
            return new Intent(context, WebActivity.class).putExtra("url", url).putExtra("title", title);
        } else if ("flutter".equals(SkipUIIdentifier)) {
            return MyBoostFlutterActivity.withNewEngine().url(url).build(context);
        }
        return new Intent(context, MainActivity.class);
    }
}
