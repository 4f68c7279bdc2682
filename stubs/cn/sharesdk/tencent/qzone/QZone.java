/*
 * Stand-in for the ShareSDK platform QZone, which no registry serves: only its NAME.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
