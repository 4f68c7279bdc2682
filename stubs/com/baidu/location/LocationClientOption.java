/*
 * Stand-in for the Baidu location SDK (LocSDK), which no registry serves: the request settings.
 * Only the scan span changes what LocationClient does.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode mMode;
    String mCoorType;
    int mScanSpan;
    boolean mOpenGps;
    boolean mLocationNotify;

    public void setLocationMode(LocationMode mode) {
        mMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setLocationNotify(boolean notify) {
        mLocationNotify = notify;
    }
}
