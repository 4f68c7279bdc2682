/*
 * Stand-in for the ShareSDK platform TencentWeibo, which no registry serves: only its NAME.
 */
package cn.sharesdk.tencent.weibo;

public class TencentWeibo {
    public static final String NAME = "TencentWeibo";
}
