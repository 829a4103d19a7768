package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocation (com.amap.api.location; the location service cannot work
 * here): one fix, with error code 0, or a failed fix with its error code.
 */
public class AMapLocation {

    private final int errorCode;
    private final double latitude;
    private final double longitude;

    AMapLocation(int errorCode, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
