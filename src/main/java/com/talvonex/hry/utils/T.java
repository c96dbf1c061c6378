/*
 * Shows a toast with the given message, short or long. It must be called on a thread with a
 * looper, normally the main thread.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.widget.Toast;

public class T {
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
