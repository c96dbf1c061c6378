package com.talvonex.hry.utils;

import android.graphics.Color;

public class ColorUtils {
    // "#RRGGBB" or "RRGGBB" to a colour; an empty or malformed one gives black.
    public static int colorStr2Color(String color) {
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
