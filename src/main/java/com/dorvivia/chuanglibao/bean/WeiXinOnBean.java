package com.dorvivia.chuanglibao.bean;

/**
 * A KuaiJieOnBean order that buys membership level {@code level} for {@code rechargeMerNo}.
 */
public class WeiXinOnBean extends KuaiJieOnBean {

    public WeiXinOnBean(String money, String mchtNo, int payType, String type, int mode, int business,
                        String unused, String rechargeMerNo, int level) {
        super(money, mchtNo, payType, type, mode, business, unused, 0, "", "");
        setRechargeMerNo(rechargeMerNo);
        setLevel(level);
    }
}
