/*
 * Holds the device identifier that App.onCreate fills in; it is empty until then.
 */
package com.talvonex.hry.enty;

public class DxConstant {
    public static String DEVICE_VALUE = "";
}
