/*
 * Bundles twelve string values, from name, phone and password through province, city, merchant and
 * agent ids, into one serializable object built in a single constructor call; no setters exist to
 * change them later.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class ManagerOnBean implements Serializable{
    private static final long serialVersionUID = 463687119828206041L;
    private String name;
    private String phoneNo;
    private String password;
    private String email;
    private String adressDetail;//详细地址
    //身份证号
    private String idCardNo;
    private String type;
    private String provinceId;
    private String cityId;//所在城市id
    private String thridData;
    private String merchantId;
    private String agentId;




    /**
     * Arguments are stored by position, and because all twelve are String, two swapped arguments
     * still compile without error, so match the order here; the last parameter, agentid, goes into
     * agentId.
     */
    public ManagerOnBean(String name, String phoneNo, String password, String email, String adressDetail,
                         String idCardNo, String type, String provinceId, String cityId, String thridData, String merchantId,
                         String agentid){
        this.name = name;
        this.phoneNo = phoneNo;
        this.password = password;
        this.email = email;
        this.adressDetail = adressDetail;
        this.idCardNo = idCardNo;
        this.type = type;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.thridData = thridData;
        this.merchantId = merchantId;
        this.agentId = agentid;
    }

}
