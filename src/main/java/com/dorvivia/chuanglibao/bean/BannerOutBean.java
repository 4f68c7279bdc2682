/*
 * Mutable holder for one banner record, with a getter and setter for each of six String fields and
 * no logic beyond plain assignment.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class BannerOutBean implements Serializable {
    private static final long serialVersionUID = -5827221184749001302L;
    /**
     * AgentID is a String here, while BannerOnBean carries it as an int, so comparing the two
     * needs a conversion.
     */
    private String AgentID;
    private String BannerUrl;
    private String ID;
    private String PonitUrl;
    private String State;
    private String Type;

    public String getAgentID() {
        return AgentID;
    }

    public void setAgentID(String agentID) {
        AgentID = agentID;
    }

    public String getBannerUrl() {
        return BannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        BannerUrl = bannerUrl;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is required; without it
     * the field would stay unset.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPonitUrl() {
        return PonitUrl;
    }

    public void setPonitUrl(String ponitUrl) {
        PonitUrl = ponitUrl;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

}
