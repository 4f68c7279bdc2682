/*
 * Stand-in for the ShareSDK platform WechatMoments, which no registry serves: only its NAME.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
