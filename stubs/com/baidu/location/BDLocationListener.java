/*
 * Stand-in for the Baidu location SDK (LocSDK), which no registry serves: see LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
