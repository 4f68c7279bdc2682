/*
 * Stand-in for the ShareSDK platform QQ, which no registry serves: only its NAME.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
