/*
 * Holds link addresses as statics: fixed card-application links per bank, a lending-mall link, and
 * two values filled at run time. Creating an instance with a Context fills that mutable pair.
 * FileUrl is restored from shared preferences once, and the card-rule link is reloaded from
 * resources on each construction.
 */
package com.dorvivia.chuanglibao.config;

import android.content.Context;
import android.text.TextUtils;

import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;

/**
 * 全局配置url地址的类
 */

public class UrlConfig
{
    /**
     * Cached by the first construction that finds it null or empty. If the stored preference is
     * also empty, it stays empty and later constructions retry the lookup.
     */
    public static String FileUrl;

    //版本更新，默认，各代理商一套方案，填各代理商的id
    public static final String checkVersion = "system";

    /**
     * Overwritten on every construction, so it follows the current resources.
     */
    public static String xinyong_rule;

    //光大银行，招商银行，浦发银行
    public static final String GUANGDA_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=10&uid=YOUR_UID";
    public static final String ZHAOSHANG_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=1&uid=YOUR_UID";
    public static final String PUFA_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=6&uid=YOUR_UID";

    //交通
    public static final String JIAOTONG_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=4&uid=YOUR_UID";
    //中信
    public static final String ZHONGXIN_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=7&uid=YOUR_UID";
    //兴业
    public static final String XINGYE_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=1ffe764adcd24aa0b250e41f20ff9787&uid=YOUR_UID";
    //华夏
    public static final String HUAXIA_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=11&uid=YOUR_UID";
    //广州
    public static final String GUANGZHOU_XYK = "https://credit.haodai.com/Mobile/creditlist/bank_id/26/showhead/1/showfilter/0/ref/YOUR_REF_ID";
    //民生
    public static final String MINGSHENG_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=3&uid=YOUR_UID";
    //平安
    public static final String PINGAN_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=8&uid=YOUR_UID";
    //上海
    public static final String SHANGHAI_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=e3c9270094f64be79f5dd4e32e5f01c8&uid=YOUR_UID";
    //浙商
    public static final String ZHESHANG_XYK = "https://credit.haodai.com/Mobile/creditlist/bank_id/56/showhead/1/showfilter/0/ref/YOUR_REF_ID";

    //信贷商城
    public static final String xindaiMart = "http://juhexinyong.com/custom/qmqb/index/?st=p1&sc=YOUR_SC_ID";

    /**
     * The instance itself stores nothing; it exists only to fill the statics, so one must be
     * created before FileUrl or xinyong_rule is read.
     */
    public UrlConfig(Context mContext)
    {

        // TextUtils.isEmpty treats null and "" alike, so either case triggers the preference read.
        if (TextUtils.isEmpty(FileUrl))
        {
            FileUrl = SharedPreferencesUtil.getShare(mContext, "FileUrl");
        }

        //信用卡规则声明
        xinyong_rule = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xinyong_rule_url"));

    }
}
