/*
 * Builds intents for the goods detail screen and starts them. Every public method goes through
 * goodsDetail, which sets "fnuo_id", "kind" and "homeData", and each kind then adds its own
 * extras. The shorter toGoodsDetail overloads pass empty strings for the shop type and the coupon
 * URL, and null for homeData.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.content.Intent;

import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.ui.GoodsDetailActivity;

// Every kind of goods opens the one goods detail page, told apart by "kind".
public class ActivityJump {

    public static void toGoodsDetail(Context context, String fnuoId, String goodsType, String isTlj) {
        toGoodsDetail(context, fnuoId, goodsType, isTlj, null);
    }

    public static void toGoodsDetail(Context context, String fnuoId, String goodsType, String isTlj, HomeData homeData) {
        toGoodsDetail(context, fnuoId, goodsType, "", "", isTlj, homeData);
    }

    public static void toGoodsDetail(Context context, String fnuoId, String goodsType, String shopType, String yhqUrl, String isTlj, HomeData homeData) {
        // The extras set are fnuo_id, kind "goods", homeData, getGoodsType, shop_type, yhq_url and
        // is_tlj. E.g. the four-argument form sends shop_type "" and yhq_url "".
        context.startActivity(goodsDetail(context, fnuoId, "goods", homeData).putExtra("getGoodsType", goodsType)
                .putExtra("shop_type", shopType).putExtra("yhq_url", yhqUrl).putExtra("is_tlj", isTlj));
    }

    public static void toIntegralGoodsDetail(Context context, String fnuoId) {
        context.startActivity(goodsDetail(context, fnuoId, "integral", null));
    }

    public static void toUpgradeMemberGoodsDetail(Context context, String id) {
        context.startActivity(goodsDetail(context, id, "upgrade", null));
    }

    public static void toPinDuoDuoGoodsDetail(Context context, String fnuoId, String goodsType, HomeData homeData) {
        context.startActivity(goodsDetail(context, fnuoId, "pdd", homeData).putExtra("getGoodsType", goodsType));
    }

    public static void toWeiPinHuiGoodsDetail(Context context, String fnuoId, HomeData homeData) {
        context.startActivity(goodsDetail(context, fnuoId, "wph", homeData));
    }

    /**
     * Package-private so that NotificationUtil can build the same intent without starting it.
     * homeData may be null, and because HomeData is Serializable, the Serializable overload of
     * putExtra is used.
     */
    static Intent goodsDetail(Context context, String fnuoId, String kind, HomeData homeData) {
        return new Intent(context, GoodsDetailActivity.class).putExtra("fnuo_id", fnuoId).putExtra("kind", kind).putExtra("homeData", homeData);
    }
}
