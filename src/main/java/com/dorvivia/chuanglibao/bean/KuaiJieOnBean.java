/*
 * Carries one checkout order. The ten-argument constructor sets the common fields and leaves
 * adressID empty. The eleven-argument constructor does the same and then sets the address. level
 * and rechargeMerNo are set only through their setters, so an order that never calls them has
 * level 0 and a null rechargeMerNo.
 */
package com.dorvivia.chuanglibao.bean;

/**
 * Order for the checkout form ("0925"). Level 0 orders through the routing channel; a level
 * above 0 (WeiXinOnBean) buys that membership level for RechargeMerNo. WeiXinXiaDanOnBean and
 * ZfbOnBean are the same order under other names.
 */
public class KuaiJieOnBean {
    private String money;
    private String mchtNo;
    private int payType;
    private String type;
    private int mode;
    private int business;
    private int channel;
    private String latitude;
    private String longitude;
    /**
     * Starts as "", so an order built without an address carries an empty id, not null.
     */
    private String adressID = "";
    /**
     * Stays 0 unless setLevel is called, and 0 selects the routing-channel order.
     */
    private int level;
    /**
     * Stays null unless setRechargeMerNo is called.
     */
    private String rechargeMerNo;

    /**
     * The seventh argument (always "") is sent nowhere, so it is not kept.
     */
    public KuaiJieOnBean(String money, String mchtNo, int payType, String type, int mode, int business,
                         String unused, int channel, String latitude, String longitude) {
        this.money = money;
        this.mchtNo = mchtNo;
        this.payType = payType;
        this.type = type;
        this.mode = mode;
        this.business = business;
        this.channel = channel;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public KuaiJieOnBean(String money, String mchtNo, int payType, String type, int mode, int business,
                         String unused, int channel, String latitude, String longitude, String adressID) {
        // All common fields are set through the shorter constructor first, then the address
        // replaces the empty default.
        this(money, mchtNo, payType, type, mode, business, unused, channel, latitude, longitude);
        this.adressID = adressID;
    }

    public String getMoney() {
        return money;
    }

    public String getMchtNo() {
        return mchtNo;
    }

    public int getPayType() {
        return payType;
    }

    public String getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public int getBusiness() {
        return business;
    }

    public int getChannel() {
        return channel;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAdressID() {
        return adressID;
    }

    public int getLevel() {
        return level;
    }

    /**
     * A value above 0 turns the order into a membership purchase for that level.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getRechargeMerNo() {
        return rechargeMerNo;
    }

    public void setRechargeMerNo(String rechargeMerNo) {
        this.rechargeMerNo = rechargeMerNo;
    }
}
