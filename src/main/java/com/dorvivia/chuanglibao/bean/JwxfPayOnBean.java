/*
 * Holds a String payType together with int payClass, agentID and abroad values. The constructor
 * sets all four once and stores them without range checks.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class JwxfPayOnBean implements Serializable {
    private static final long serialVersionUID = 4826679428071385231L;
    private String payType;
    private int payClass;
    private int agentID;
    private int abroad;

    public JwxfPayOnBean(String payType, int payClass, int agentID, int abroad) {
        this.payType = payType;
        this.payClass = payClass;
        this.agentID = agentID;
        this.abroad = abroad;
    }
}
