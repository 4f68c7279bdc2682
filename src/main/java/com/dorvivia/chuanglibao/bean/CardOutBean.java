/*
 * Holds a list of card records together with an int result code and a message, with a getter and
 * setter for each. Data is an ArrayList of the inner Item type. Each Item carries one card's bank,
 * holder, location, default flag and binding details, plus a local isSelect flag. Item is a
 * non-static inner class, so every Item needs an enclosing CardOutBean instance to be created and
 * keeps a reference to it.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardOutBean implements Serializable {

    private static final long serialVersionUID = -1590175390338092127L;
    /**
     * Until set, nResul is 0 and sMessage is null. Data also stays null rather than empty, so code
     * that iterates it must check for null first.
     */
    private int nResul;
    private String sMessage;
    private ArrayList<Item> Data;

    /**
     * Because Item is non-static, outside code must create it as outerInstance.new Item().
     * Serializing an Item also writes its enclosing CardOutBean, which works because that class is
     * Serializable too.
     */
    public class Item implements Serializable {

        private static final long serialVersionUID = -6598766652804637316L;
        private String MerchantID;
        private String BankName;
        private String BigBankCode;
        private String CardNo;
        private String BranchBankCode;
        private int Id;
        private String PeopleName;
        private String Province;
        private String City;
        private String Type;
        /**
         * CardType and IsDefault are ints here, while AddCardOnBean sends these values as Strings.
         * An unset int reads as 0 and cannot be told apart from a real 0.
         */
        private int CardType;
        private int IsDefault;
        private String QuickToken;
        private String PhoneNumber;
        private String ExpireTime;
        private String SaveCode;
        private String IsBindCard;
        /**
         * The field is not transient, so the selection state is serialized along with the card
         * data; it defaults to false.
         */
        private boolean isSelect;

        /**
         * This is a boolean accessor named isSelect, paired with the setter setSelect, following
         * the bean is/set pattern for a field whose own name already starts with is.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getMerchantID() {
            return MerchantID;
        }

        public void setMerchantID(String merchantID) {
            MerchantID = merchantID;
        }

        public String getCardNo() {
            return CardNo;
        }

        public void setCardNo(String cardNo) {
            CardNo = cardNo;
        }

        public String getBranchBankCode() {
            return BranchBankCode;
        }

        public void setBranchBankCode(String branchBankCode) {
            BranchBankCode = branchBankCode;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public String getBigBankCode() {
            return BigBankCode;
        }

        public void setBigBankCode(String bigBankCode) {
            BigBankCode = bigBankCode;
        }

        public String getPeopleName() {
            return PeopleName;
        }

        public void setPeopleName(String peopleName) {
            PeopleName = peopleName;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public int getCardType() {
            return CardType;
        }

        public void setCardType(int cardType) {
            CardType = cardType;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(int isDefault) {
            IsDefault = isDefault;
        }

        public String getQuickToken() {
            return QuickToken;
        }

        public void setQuickToken(String quickToken) {
            QuickToken = quickToken;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            PhoneNumber = phoneNumber;
        }

        public String getExpireTime() {
            return ExpireTime;
        }

        public void setExpireTime(String expireTime) {
            ExpireTime = expireTime;
        }

        public String getSaveCode() {
            return SaveCode;
        }

        public void setSaveCode(String saveCode) {
            SaveCode = saveCode;
        }

        public String getIsBindCard() {
            return IsBindCard;
        }

        public void setIsBindCard(String isBindCard) {
            IsBindCard = isBindCard;
        }
    }

    /**
     * The accessor names keep the field's lowercase prefix letter, giving getnResul and
     * getsMessage rather than getNResul and getSMessage.
     */
    public int getnResul() {
        return nResul;
    }

    public void setnResul(int nResul) {
        this.nResul = nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list are
     * seen by this object.
     */
    public ArrayList<Item> getData() {
        return Data;
    }

    public void setData(ArrayList<Item> data) {
        Data = data;
    }
}
