/*
 * Reads a string from the default shared preferences, returning defaultValue when the key is
 * absent.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class SPUtils {
    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
