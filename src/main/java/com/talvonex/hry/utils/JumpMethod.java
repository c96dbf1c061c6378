/*
 * Gates a jump on login and hands the rest to NotificationUtil, whose intent is then started here.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talvonex.hry.enty.HomeData;

public class JumpMethod {

    // Opens the page NotificationUtil names; a page that needs login opens nothing without a token.
    public static void jump(Context context, String viewType, String isNeedLogin, String SkipUIIdentifier, String url, String title,
                            String img, String goodsType, String shopType, String fnuoId, String startPrice, String endPrice,
                            String commission, String goodsSales, String keyword, String goodsTypeName, String showTypeStr,
                            HomeData homeData, String json) {
        // Only "1" requires login. Any other value, null included, skips the token check.
        if ("1".equals(isNeedLogin) && TextUtils.isEmpty(Token.getToken(context))) {
            T.showMessage(context, "请先登录");
            return;
        }
        // Of the arguments passed on, NotificationUtil reads only SkipUIIdentifier, url, title,
        // goodsType (as type), fnuoId (as id) and homeData.
        context.startActivity(new NotificationUtil().notification(context, title, url, viewType, title, goodsType, img, SkipUIIdentifier,
                showTypeStr, goodsType, fnuoId, goodsTypeName, SkipUIIdentifier, showTypeStr, keyword, homeData));
    }
}
