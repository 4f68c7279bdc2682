/*
 * Holds a response with an int nResul, a message string and a list of DataBean entries. Each entry
 * has string ID, Name and AgentID fields, three int Level fields, six double Rate fields and two
 * profit strings. Nothing is computed or checked; values are stored and returned as given.
 * DataBean is an inner class, so Java code must create it through an UpgradeOutBean instance. It
 * is also a different type from TongDaoOutBean.DataBean despite the shared name.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UpgradeOutBean implements Serializable {

	private static final long serialVersionUID = -8454668239986510858L;
	private int nResul;
	private String sMessage;
	/**
	 * Null until setData is called; getData returns this same list, not a copy, so callers share
	 * it with the bean.
	 */
	private ArrayList<DataBean> Data;
	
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
	
	
	public class DataBean implements Serializable{

		private static final long serialVersionUID = 433070196206993326L;

		/**
		 * ID and AgentID are strings here, while TongDaoOutBean.MerchantPassBean keeps ID and
		 * AgentID as int, so moving a value between them needs a conversion.
		 */
		private String ID;
		private String Name;
		private int LevelValue;
		private int LevelStandard;
		private int LevelType;
		private double Rate;
		/**
		 * The profit values stay unparsed strings, unlike the double rate fields below, so any
		 * arithmetic on them needs a parse first.
		 */
		private String FirstProfit;
		private String SecondProfit;
		private double RateZ0;
		private double RateK0;
		private double RateQ0;
		private double RateJ0;
		private double RateY0;
		private String AgentID;
		
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getName() {
			return Name;
		}
		public void setName(String name) {
			Name = name;
		}
		public int getLevelValue() {
			return LevelValue;
		}
		public void setLevelValue(int levelValue) {
			LevelValue = levelValue;
		}
		public int getLevelStandard() {
			return LevelStandard;
		}
		public void setLevelStandard(int levelStandard) {
			LevelStandard = levelStandard;
		}
		public int getLevelType() {
			return LevelType;
		}
		public void setLevelType(int levelType) {
			LevelType = levelType;
		}
		public double getRate() {
			return Rate;
		}
		public void setRate(double rate) {
			Rate = rate;
		}
		public String getFirstProfit() {
			return FirstProfit;
		}
		public void setFirstProfit(String firstProfit) {
			FirstProfit = firstProfit;
		}
		public String getSecondProfit() {
			return SecondProfit;
		}
		public void setSecondProfit(String secondProfit) {
			SecondProfit = secondProfit;
		}
		public double getRateZ0() {
			return RateZ0;
		}
		public void setRateZ0(double rateZ0) {
			RateZ0 = rateZ0;
		}
		public double getRateK0() {
			return RateK0;
		}
		public void setRateK0(double rateK0) {
			RateK0 = rateK0;
		}
		public double getRateQ0() {
			return RateQ0;
		}
		public void setRateQ0(double rateQ0) {
			RateQ0 = rateQ0;
		}
		public double getRateJ0() {
			return RateJ0;
		}
		public void setRateJ0(double rateJ0) {
			RateJ0 = rateJ0;
		}
		public double getRateY0() {
			return RateY0;
		}
		public void setRateY0(double rateY0) {
			RateY0 = rateY0;
		}
		public String getAgentID() {
			return AgentID;
		}
		public void setAgentID(String agentID) {
			AgentID = agentID;
		}
		

	}
}
