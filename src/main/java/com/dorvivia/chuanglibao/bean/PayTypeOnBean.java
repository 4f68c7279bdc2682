/*
 * Holds a pay type string plus an int pay class and an int agent id, all fixed at construction.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class PayTypeOnBean implements Serializable{
    private static final long serialVersionUID = -7928017430336718246L;
    private String payType;
    private int payClass;
    private int agentID;
    /**
     * Both ints are stored as given, with no range check.
     */
    public PayTypeOnBean(String payType,int payClass,int agentID){
        this.payType = payType;
        this.payClass = payClass;
        this.agentID = agentID;
    }
}
