/*
 * Collects a merchant name, an ID card number, a card number, a phone, a card type and an agent
 * ID, all as Strings, into one Serializable value with no accessors. All six are fixed at
 * construction and stored without validation.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class CheckBindOnBean implements Serializable {
    private static final long serialVersionUID = 7358636831943594820L;
    private String merchantName;
    private String idCardNo;
    private String cardNo;
    private String phoneNo;
    private String cardType;
    private String agentID;

    public CheckBindOnBean(String merchantName, String idCardNo, String cardNo, String phoneNo, String cardType,
            String agentID) {
        this.merchantName = merchantName;
        this.idCardNo = idCardNo;
        this.cardNo = cardNo;
        this.phoneNo = phoneNo;
        this.cardType = cardType;
        this.agentID = agentID;
    }
}
