/*
 * Holds app-wide constants: short payment-channel codes, storage-key names for login data and
 * membership level, a type value, a folder path and a query-parameter prefix. It also holds
 * mutable static agent IDs and a hide flag that are shared across the process.
 */
package com.dorvivia.chuanglibao.config;

public class AppConfig
{

    //微信
    public final static String WX = "Z0";
    //支付宝
    public final static String ZFB = "A0";
    //银联
    public final static String YL = "Y0";
    //快捷
    public final static String KJ = "K0";
    //QQ扫码
    public final static String QQ = "Q0";
    //京东扫码
    public final static String JD = "J0";

    //判断会员等级常量
    public final static String LEVEL = "Level";
    //会员登陆 token 简称 accessToken
    public static final String LOGIN_INFO = "loginInfo";
    //登陆时的账号
    public static final String LOGIN_MACHNO = "LOGIN_machNo";
    //昨日收益 今日收益
    public static final String TITLE = "title";

    //狂乐付 type
    public static final String TYPE = "1";

    public final static String FILE_NAME = "/WEIHUAN/";
    //判断是否需要更改链接的后缀
    public final static String AgentIDParas = "?AgentID=";
    /**
     * Mutable statics that stay 0 until some code assigns them.
     */
    public static int AgentID;
    public static int BusinessAgentID;

    public static boolean ISHIDE = false;
}
