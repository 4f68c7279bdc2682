/*
 * Mirrors a response holding a result code, a message, a URL version string and a Data object that
 * carries a page count and a list of Item entries. Data is a non-static inner class and must be
 * created through a MessageOutBean, while Item is static and can be built on its own, so the list
 * elements hold no link to any enclosing object. Getters and setters store and return references
 * as they are.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageOutBean implements Serializable {

    /**
     * Fixed stream id: changing it makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -3476970780853559736L;

    private int nResul;
    private String sMessage;
    private String UrlVersion;
    /**
     * The field and the type share the name Data; the accessors write the type as
     * MessageOutBean.Data.
     */
    private Data Data;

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

    public String getUrlVersion() {
        return UrlVersion;
    }

    public void setUrlVersion(String UrlVersion) {
        this.UrlVersion = UrlVersion;
    }

    public MessageOutBean.Data getData() {
        return Data;
    }

    public void setData(MessageOutBean.Data Data) {
        this.Data = Data;
    }

    public class Data implements Serializable {
        private static final long serialVersionUID = 595744468390721626L;

        /**
         * nPageCount defaults to 0 and is not tied to the size of smsPushDetail.
         */
        private int nPageCount;
        /**
         * Elements are of the static Item type, so they can be made without a Data or
         * MessageOutBean instance; the list is held by reference and is null until set.
         */
        private ArrayList<MessageOutBean.Item> smsPushDetail;

        public int getnPageCount() {
            return nPageCount;
        }

        public void setnPageCount(int nPageCount) {
            this.nPageCount = nPageCount;
        }

        public ArrayList<MessageOutBean.Item> getSmsPushDetail() {
            return smsPushDetail;
        }

        public void setSmsPushDetail(ArrayList<MessageOutBean.Item> smsPushDetail) {
            this.smsPushDetail = smsPushDetail;
        }
    }

    /**
     * Static nested, unlike Data: new MessageOutBean.Item() works directly, and serializing an
     * Item writes only its own fields.
     */
    public static class Item implements Serializable {
        private static final long serialVersionUID = 1556874395675974991L;

        private String ID;
        private String MerchantNo;
        private String PhoneNo;
        private String MessTitle;
        private String MessContent;
        private String NotifyTime;
        /**
         * IsNotifyAll is an int defaulting to 0, while every other Item field, ID and NotifyTime
         * included, is a String.
         */
        private int IsNotifyAll;
        private String SMSPushID;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMerchantNo() {
            return MerchantNo;
        }

        public void setMerchantNo(String MerchantNo) {
            this.MerchantNo = MerchantNo;
        }

        public String getPhoneNo() {
            return PhoneNo;
        }

        public void setPhoneNo(String PhoneNo) {
            this.PhoneNo = PhoneNo;
        }

        public String getMessTitle() {
            return MessTitle;
        }

        public void setMessTitle(String MessTitle) {
            this.MessTitle = MessTitle;
        }

        public String getMessContent() {
            return MessContent;
        }

        public void setMessContent(String MessContent) {
            this.MessContent = MessContent;
        }

        public String getNotifyTime() {
            return NotifyTime;
        }

        public void setNotifyTime(String NotifyTime) {
            this.NotifyTime = NotifyTime;
        }

        public int getIsNotifyAll() {
            return IsNotifyAll;
        }

        public void setIsNotifyAll(int IsNotifyAll) {
            this.IsNotifyAll = IsNotifyAll;
        }

        public String getSMSPushID() {
            return SMSPushID;
        }

        public void setSMSPushID(String SMSPushID) {
            this.SMSPushID = SMSPushID;
        }
    }
}
