/*
 * Stand-in for the Baidu location SDK (LocSDK), which no registry serves: one position fix.
 * A failed fix carries Double.MIN_VALUE (4.9E-324) as latitude and longitude, as the SDK does,
 * and a type other than the three fix types.
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;
    static final int TypeCriteriaException = 62;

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

    public int getLocType() {
        return mLatitude == Double.MIN_VALUE || mLongitude == Double.MIN_VALUE ? TypeCriteriaException : TypeNetWorkLocation;
    }
}
