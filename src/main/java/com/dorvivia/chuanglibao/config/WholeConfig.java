/*
 * Process-wide state shared through public statics: login and profile flags, a voice-reminder
 * switch that starts on, user and manager records, a URL map, screen size and a saved quick-pay
 * value.
 */
package com.dorvivia.chuanglibao.config;

import com.dorvivia.chuanglibao.bean.ManagerInfoBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;

import java.util.HashMap;

/**
 * 全局配置的类
 */

public class WholeConfig
{
    //判断登录
    public static boolean mIsLogin = false;
    //判断是否有用户资料信息
    public static boolean mHasUserInFo = false;
    //全局通知栏语音提醒开关
    public static boolean mVoiceOpen = true;
    public static UserInfoOutBean.Data mUserInfo;
    public static ManagerInfoBean mManagerInfo;
    /**
     * Null until assigned elsewhere.
     */
    public static HashMap<String, String> mUrlMap;
    //屏幕宽高
    public static int mScreenWidth;
    public static int mScreenHigth;


    public static String mPayNeed;//快捷支付保存耗卡

    public WholeConfig()
    {
    }
}
