/*
 * Passes all ten order values unchanged to the KuaiJieOnBean constructor and adds no fields or
 * behavior of its own.
 */
package com.dorvivia.chuanglibao.bean;

/**
 * WeChat order: a KuaiJieOnBean under this name.
 */
public class WeiXinXiaDanOnBean extends KuaiJieOnBean {

    public WeiXinXiaDanOnBean(String money, String mchtNo, int payType, String type, int mode, int business,
                              String unused, int channel, String latitude, String longitude) {
        super(money, mchtNo, payType, type, mode, business, unused, channel, latitude, longitude);
    }
}
