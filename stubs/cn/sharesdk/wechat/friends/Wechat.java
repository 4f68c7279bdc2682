/*
 * Stand-in for the ShareSDK platform Wechat, which no registry serves: only its NAME.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
