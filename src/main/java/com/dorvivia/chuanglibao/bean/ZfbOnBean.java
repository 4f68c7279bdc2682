package com.dorvivia.chuanglibao.bean;

/**
 * Alipay (and other scan channels) order: a KuaiJieOnBean under this name.
 */
public class ZfbOnBean extends KuaiJieOnBean {

    public ZfbOnBean(String money, String mchtNo, int payType, String type, int mode, int business,
                     String unused, int channel, String latitude, String longitude) {
        super(money, mchtNo, payType, type, mode, business, unused, channel, latitude, longitude);
    }
}
