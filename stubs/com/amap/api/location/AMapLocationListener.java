// Stand-in for AMap's location SDK (not served; location is a device).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
