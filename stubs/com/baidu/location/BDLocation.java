/*
 * Stand-in for the Baidu location SDK (LocSDK), which no registry serves: one position fix.
 * A failed fix carries Double.MIN_VALUE (4.9E-324) as latitude and longitude, as the SDK does.
 */
package com.baidu.location;

public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;

    BDLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
