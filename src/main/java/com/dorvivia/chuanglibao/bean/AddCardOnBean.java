/*
 * Holds the details of one bank card to be added for a merchant, all as String values set once by
 * the constructor. Because the fields are private and have no accessors, outside code reads them
 * only through reflection or Java serialization.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class AddCardOnBean implements Serializable {
    /**
     * Fixed serialization version; if it changes, previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1822079190093360161L;
    private String MerchantID;
    private String BankName;//银行名称
    private String BigBankCode;
    private String BranchBankCode;
    private String CardNo;
    private String City;
    private String Province;
    private String Type;
    private String PeopleName;
    private String CardType;
    private String IsDefault;
    private String PhoneNumber;
    private String ExpireTime;
    private String SaveCode;
    private String IsBindCard;

    /**
     * The fifteen String arguments map one-to-one onto the fields in declaration order. Because
     * they all share one type, swapping two arguments still compiles, so callers must keep exactly
     * this order.
     */
    public AddCardOnBean(String MerchantID, String BankName, String BigBankCode, String BranchBankCode, String CardNo,
            String City, String Province, String Type, String PeopleName, String CardType, String IsDefault,
            String PhoneNumber, String ExpireTime, String SaveCode, String IsBindCard) {
        this.MerchantID = MerchantID;
        this.BankName = BankName;
        this.BigBankCode = BigBankCode;
        this.BranchBankCode = BranchBankCode;
        this.CardNo = CardNo;
        this.City = City;
        this.Province = Province;
        this.Type = Type;
        this.PeopleName = PeopleName;
        this.CardType = CardType;
        this.IsDefault = IsDefault;
        this.PhoneNumber = PhoneNumber;
        this.ExpireTime = ExpireTime;
        this.SaveCode = SaveCode;
        this.IsBindCard = IsBindCard;

    }
}
