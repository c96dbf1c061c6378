/*
 * Starts a new AMap location client on the application context with the given listener. Despite
 * the method's name, no distance is worked out here.
 */
package com.talvonex.hry.ui.shop;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.talvonex.hry.App;

public class LocationUtil {
    public static void getDistance(AMapLocationListener listener) {
        AMapLocationClient client = new AMapLocationClient(App.getContext());
        client.setLocationListener(listener);
        client.startLocation();
    }
}
