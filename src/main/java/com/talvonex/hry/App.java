/*
 * Keeps the application context in a static field for code that has no context of its own, and at
 * start stores the device's Android ID in DxConstant.DEVICE_VALUE.
 */
package com.talvonex.hry;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.talvonex.hry.enty.DxConstant;

public class App extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        DxConstant.DEVICE_VALUE = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Context getContext() {
        return sContext;
    }
}
