/*
 * Represents a response with a result code, a message, a URL version and, as its Data, a list of
 * RateBean entries, each a flat set of nineteen fields. RateBean is a non-static inner class, so
 * each entry is created through a MyRateOutBean instance and keeps a reference to it; serializing
 * one entry also writes that enclosing object, its whole list included. The accessors pass values
 * and references through without conversion or checks.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyRateOutBean  implements Serializable {
    /**
     * Fixed stream id: changing it makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 386392059501035496L;

    private int nResul;
    private String sMessage;
    private String UrlVersion;
    /**
     * Here Data is the list itself, not an object wrapping a list as in MessageOutBean; it is null
     * until setData is called and is returned by reference.
     */
    private ArrayList<RateBean> Data;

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

    public ArrayList<RateBean> getData() {
        return Data;
    }

    public void setData(ArrayList<RateBean> Data) {
        this.Data = Data;
    }

    /**
     * Inner class: an entry is made as outer.new RateBean(), and entries built from different
     * outer objects can end up in the same list.
     */
    public class RateBean implements Serializable{
        private static final long serialVersionUID = -922833700427911122L;


        private String ID;
        private String Remark;
        private String PayType;
        private String PayClass;
        private String RoutingType;
        private String OrderNumber;
        /**
         * DayMaxMoney is a String, while SingleMaxMoney and SingleMinMoney are doubles, so
         * comparing DayMaxMoney with them needs it parsed first, and Double.parseDouble throws
         * NumberFormatException on text that is not a number.
         */
        private String DayMaxMoney;
        /**
         * Doubles default to 0.0, so an unset SingleMaxMoney reads as zero rather than as absent.
         */
        private double SingleMaxMoney;
        /**
         * StartTime and EndTime are plain text; no parsing and no check that one comes before the
         * other happens here.
         */
        private String StartTime;
        private String EndTime;
        /**
         * Channel_Discount keeps its underscore in the accessor names getChannel_Discount and
         * setChannel_Discount.
         */
        private String Channel_Discount;
        private String AgentID;
        private double SingleMinMoney;
        /**
         * RoutingCost, SinglePayCost and SinglePayMarket are text as well and need parsing before
         * any arithmetic.
         */
        private String RoutingCost;
        private String SinglePayCost;
        /**
         * IsShow and IsAbroad are Strings, not booleans, so callers compare the text themselves.
         */
        private String IsShow;
        private String IsAbroad;
        private String PayUrl;
        private String SinglePayMarket;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String PayType) {
            this.PayType = PayType;
        }

        public String getPayClass() {
            return PayClass;
        }

        public void setPayClass(String PayClass) {
            this.PayClass = PayClass;
        }

        public String getRoutingType() {
            return RoutingType;
        }

        public void setRoutingType(String RoutingType) {
            this.RoutingType = RoutingType;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getDayMaxMoney() {
            return DayMaxMoney;
        }

        public void setDayMaxMoney(String DayMaxMoney) {
            this.DayMaxMoney = DayMaxMoney;
        }

        public double getSingleMaxMoney() {
            return SingleMaxMoney;
        }

        /**
         * Takes a double directly, so a caller holding text converts it before calling.
         */
        public void setSingleMaxMoney(double SingleMaxMoney) {
            this.SingleMaxMoney = SingleMaxMoney;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getChannel_Discount() {
            return Channel_Discount;
        }

        public void setChannel_Discount(String Channel_Discount) {
            this.Channel_Discount = Channel_Discount;
        }

        public String getAgentID() {
            return AgentID;
        }

        public void setAgentID(String AgentID) {
            this.AgentID = AgentID;
        }

        public double getSingleMinMoney() {
            return SingleMinMoney;
        }

        public void setSingleMinMoney(double SingleMinMoney) {
            this.SingleMinMoney = SingleMinMoney;
        }

        public String getRoutingCost() {
            return RoutingCost;
        }

        public void setRoutingCost(String RoutingCost) {
            this.RoutingCost = RoutingCost;
        }

        public String getSinglePayCost() {
            return SinglePayCost;
        }

        public void setSinglePayCost(String SinglePayCost) {
            this.SinglePayCost = SinglePayCost;
        }

        public String getIsShow() {
            return IsShow;
        }

        public void setIsShow(String IsShow) {
            this.IsShow = IsShow;
        }

        public String getIsAbroad() {
            return IsAbroad;
        }

        public void setIsAbroad(String IsAbroad) {
            this.IsAbroad = IsAbroad;
        }

        public String getPayUrl() {
            return PayUrl;
        }

        public void setPayUrl(String PayUrl) {
            this.PayUrl = PayUrl;
        }

        public String getSinglePayMarket() {
            return SinglePayMarket;
        }

        public void setSinglePayMarket(String SinglePayMarket) {
            this.SinglePayMarket = SinglePayMarket;
        }
    }
}
