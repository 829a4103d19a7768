package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationListener (com.amap.api.location; the location service cannot
 * work here): told each fix, or each failed fix.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
