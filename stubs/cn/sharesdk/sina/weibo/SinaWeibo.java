/*
 * Stand-in for the ShareSDK platform SinaWeibo, which no registry serves: only its NAME.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
