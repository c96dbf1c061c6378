/*
 * Lets an activity draw under a transparent status bar, and pushes a chosen view down by the bar's
 * height so its content is not covered.
 */
package com.talvonex.hry.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class StatusBarUtils {
    public static void setStateBarTransparent(Activity activity) {
        // LAYOUT_FULLSCREEN extends the layout under the bar, and LAYOUT_STABLE keeps the insets
        // steady as the bars show or hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    // Adds the status bar's height to the view's top padding, so it sits below the bar.
    public static void setViewPaddingStateBarHeight(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        int height = activity.getResources().getDimensionPixelSize(activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // The height is added to the padding rather than set, so a second call on the same view
        // shifts it down by twice the height.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
