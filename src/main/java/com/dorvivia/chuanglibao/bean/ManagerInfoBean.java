/*
 * Mutable record of six string values, each read and written through a plain getter and setter
 * that store what they are given, with no checks or copies.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class ManagerInfoBean implements Serializable {
    /**
     * Fixed stream id: changing it makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7148800973453780064L;
    private String url;
    /**
     * Every field but url starts with a capital letter, while the accessors use the usual get/set
     * names, so no setter needs this. to tell parameter from field.
     */
    private String Name;
    private String MerchnatId;
    private String PhoneNo;
    private String IdCardNo;
    private String AgentId;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMerchnatId() {
        return MerchnatId;
    }

    public void setMerchnatId(String merchnatId) {
        MerchnatId = merchnatId;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getIdCardNo() {
        return IdCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        IdCardNo = idCardNo;
    }

    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }
}
