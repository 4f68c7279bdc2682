/*
 * Holds a response with an int nResul, a message string, a UrlVersion string and a list of
 * DataBean entries. Each DataBean pairs an int Enable value with one MerchantPassBean, which holds
 * ids, pay type and routing strings, money limits as doubles, start and end times, cost strings,
 * int display flags and a pay URL. All three classes are plain Serializable holders: setters store
 * values unchecked and getters return them unchanged, so any range or null rules belong to the
 * code that fills or reads them. MerchantPassBean and DataBean are inner, not static, classes, so
 * Java code can only create them through an existing TongDaoOutBean instance, and each keeps a
 * reference to it.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TongDaoOutBean implements Serializable {

	/**
	 * The fixed serialVersionUID lets Java serialization read streams written with the same value;
	 * changing it makes earlier serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1454260457580444794L;
	private int nResul;
    private String sMessage;
    /**
     * Null until setData is called; getData returns this same list rather than a copy, so a
     * caller's changes to it show up in the bean.
     */
    private ArrayList<DataBean> Data;
    /**
     * UrlVersion is the one field that UpgradeOutBean lacks; the other three fields and their
     * accessor names match between the two classes.
     */
    private String UrlVersion;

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

	public ArrayList<DataBean> getData() {
		return Data;
	}

	public void setData(ArrayList<DataBean> data) {
		Data = data;
	}
	public String getUrlVersion() {
		return UrlVersion;
	}

	public void setUrlVersion(String urlVersion) {
		UrlVersion = urlVersion;
	}

    
    /**
     * Values are kept exactly as set: money amounts as double, times and cost figures as unparsed
     * strings. No relation between SingleMinMoney and SingleMaxMoney, or between StartTime and
     * EndTime, is enforced here.
     */
    public class MerchantPassBean implements Serializable{
		private static final long serialVersionUID = 2549545925109352684L;
		private int ID;
		private String Remark;
		private String PayType;
		private String PayClass;
		private String RoutingType;
		private int OrderNumber;
		private double DayMaxMoney;
		private double SingleMaxMoney;
		private String StartTime;
		private String EndTime;
		private String Channel_Discount;
		private int AgentID;
		private double SingleMinMoney;
		private String RoutingCost;
		private String SinglePayCost;
		private int IsShow;
		private String SinglePayMarket;
		private int IsAbroad;
		private String PayUrl;
		
		public int getID() {
			return ID;
		}
		public void setID(int iD) {
			ID = iD;
		}
		public String getRemark() {
			return Remark;
		}
		public void setRemark(String remark) {
			Remark = remark;
		}
		public String getPayType() {
			return PayType;
		}
		public void setPayType(String payType) {
			PayType = payType;
		}
		public String getPayClass() {
			return PayClass;
		}
		public void setPayClass(String payClass) {
			PayClass = payClass;
		}
		public String getRoutingType() {
			return RoutingType;
		}
		public void setRoutingType(String routingType) {
			RoutingType = routingType;
		}
		public int getOrderNumber() {
			return OrderNumber;
		}
		public void setOrderNumber(int orderNumber) {
			OrderNumber = orderNumber;
		}
		public double getDayMaxMoney() {
			return DayMaxMoney;
		}
		public void setDayMaxMoney(double dayMaxMoney) {
			DayMaxMoney = dayMaxMoney;
		}
		public double getSingleMaxMoney() {
			return SingleMaxMoney;
		}
		public void setSingleMaxMoney(double singleMaxMoney) {
			SingleMaxMoney = singleMaxMoney;
		}
		public String getStartTime() {
			return StartTime;
		}
		public void setStartTime(String startTime) {
			StartTime = startTime;
		}
		public String getEndTime() {
			return EndTime;
		}
		public void setEndTime(String endTime) {
			EndTime = endTime;
		}
		public String getChannel_Discount() {
			return Channel_Discount;
		}
		public void setChannel_Discount(String channel_Discount) {
			Channel_Discount = channel_Discount;
		}
		public int getAgentID() {
			return AgentID;
		}
		public void setAgentID(int agentID) {
			AgentID = agentID;
		}
		public double getSingleMinMoney() {
			return SingleMinMoney;
		}
		public void setSingleMinMoney(double singleMinMoney) {
			SingleMinMoney = singleMinMoney;
		}
		public String getRoutingCost() {
			return RoutingCost;
		}
		public void setRoutingCost(String routingCost) {
			RoutingCost = routingCost;
		}
		public String getSinglePayCost() {
			return SinglePayCost;
		}
		public void setSinglePayCost(String singlePayCost) {
			SinglePayCost = singlePayCost;
		}
		public int getIsShow() {
			return IsShow;
		}
		public void setIsShow(int isShow) {
			IsShow = isShow;
		}
		public String getSinglePayMarket() {
			return SinglePayMarket;
		}
		public void setSinglePayMarket(String singlePayMarket) {
			SinglePayMarket = singlePayMarket;
		}
		public int getIsAbroad() {
			return IsAbroad;
		}
		public void setIsAbroad(int isAbroad) {
			IsAbroad = isAbroad;
		}
		public String getPayUrl() {
			return PayUrl;
		}
		public void setPayUrl(String payUrl) {
			PayUrl = payUrl;
		}
		
		
	}
    
    /**
     * merchantPass stays null until setMerchantPass is called, so code reading getMerchantPass
     * must allow for null.
     */
    public class DataBean implements Serializable{
		private static final long serialVersionUID = 6582206249608137452L;
		private int Enable;
		private MerchantPassBean merchantPass;
		public int getEnable() {
			return Enable;
		}
		public void setEnable(int enable) {
			Enable = enable;
		}
		public MerchantPassBean getMerchantPass() {
			return merchantPass;
		}
		public void setMerchantPass(MerchantPassBean merchantPass) {
			this.merchantPass = merchantPass;
		}
	}
}
