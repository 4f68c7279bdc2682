/*
 * Holds the delivery-address reply: a status in nResul and sMessage, and a list of addresses in
 * Data. Each Data is Serializable so that it can travel between screens as an intent extra. The
 * only field that can change after the reply arrives is IsDefault.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Delivery addresses (TransType 1099); each Data is one address and travels as extra "data".
 */
public class JwxfAdressOutBean {
    private int nResul;
    private String sMessage;
    private List<Data> Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public List<Data> getData() {
        return Data;
    }

    public static class Data implements Serializable {
        /**
         * A fixed value keeps the serialized form readable as long as the fields stay compatible.
         */
        private static final long serialVersionUID = 1L;
        private String ID;
        private String Name;
        private String PhoneNumber;
        private String ProviceName;
        private String CityName;
        private String AreaName;
        private String DetailAdress;
        /**
         * A string, so the default check compares with "1" and not with a number.
         */
        private String IsDefault;// "1" 默认地址

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public String getProviceName() {
            return ProviceName;
        }

        public String getCityName() {
            return CityName;
        }

        public String getAreaName() {
            return AreaName;
        }

        public String getDetailAdress() {
            return DetailAdress;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        /**
         * Changes only this copy's mark. Nothing here sends the change anywhere.
         */
        public void setIsDefault(String isDefault) {
            IsDefault = isDefault;
        }
    }
}
