/*
 * Reads the login token from the "token" preference; it is empty when none is stored.
 */
package com.talvonex.hry.utils;

import android.content.Context;

public class Token {
    public static String getToken(Context context) {
        return SPUtils.getPrefString(context, "token", "");
    }
}
