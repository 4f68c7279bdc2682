/*
 * Carries both an int merchantID and a String merchantNo, together with an int agentId; all three
 * are fixed at construction.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class LatestMessageOnBean implements Serializable {
    private static final long serialVersionUID = 7013973976458137493L;
    private int merchantID;
    private int agentId;
    private String merchantNo;

    public LatestMessageOnBean(int merchantID, int agentId, String merchantNo) {
        this.merchantID = merchantID;
        this.agentId = agentId;
        this.merchantNo = merchantNo;
    }
}
