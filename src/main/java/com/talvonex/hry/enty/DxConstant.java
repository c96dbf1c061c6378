package com.talvonex.hry.enty;

public class DxConstant {
    // The device id, set at the app's start.
    public static String DEVICE_VALUE = "";
}
