/*
 * Models a team summary reply: a result code, a message, a version string and a Data object. Data
 * holds a merchant count, a transaction amount and a list of Item level entries. Item and Data are
 * inner (non-static) classes, so each needs an enclosing TeamOutBean instance, and Java
 * serialization writes that instance along with them. Accessors store and return references
 * directly, and unset numeric fields read as 0.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamOutBean implements Serializable {
	private static final long serialVersionUID = -1846481412779659573L;
	private int nResul;// 返回结果编号
	private String sMessage;// 返回消息
	private String UrlVersion;
	/**
	 * Null until setData is called; check it before reading the counts or the level list.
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

	public void setUrlVersion(String urlVersion) {
		UrlVersion = urlVersion;
	}

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	/**
	 * Describes one member level with its counts, profits and rates; every number defaults to 0
	 * when never set.
	 */
	public class Item implements Serializable {
		private static final long serialVersionUID = -1439618250070210969L;
		private String Name;// 商户等级名称
		private int FirstCount;// 直接商户个数
		private int SecondCount;// 非直接商户个数
		private int LevelValue;// 等级值
		private int LevelStandard;// 等级标准
		private int LevelType;// 等级类型
		/**
		 * Rate, RateZ0, RateK0 and RateQ0 are doubles, so a value such as 0.1 is stored in binary
		 * floating point and may print with tiny rounding errors.
		 */
		private double Rate;// 用户注册费率
		/**
		 * Profits are ints, so any fractional amount must be rounded or scaled before it is stored
		 * here.
		 */
		private int FirstProfit;// 直接盈利
		private int SecondProfit;// 间接盈利
		private double RateZ0;
		private double RateK0;
		private double RateQ0;

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public int getFirstCount() {
			return FirstCount;
		}

		public void setFirstCount(int firstCount) {
			FirstCount = firstCount;
		}

		public int getSecondCount() {
			return SecondCount;
		}

		public void setSecondCount(int secondCount) {
			SecondCount = secondCount;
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

		public int getFirstProfit() {
			return FirstProfit;
		}

		public void setFirstProfit(int firstProfit) {
			FirstProfit = firstProfit;
		}

		public int getSecondProfit() {
			return SecondProfit;
		}

		public void setSecondProfit(int secondProfit) {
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

	}

	public class Data implements Serializable {
		private static final long serialVersionUID = 8292402067113677673L;
		private ArrayList<Item> RecomMemberLevel;
		private int MerchantCount;
		/**
		 * TransMoney is a double, so sums of many amounts can drift by tiny rounding errors; round
		 * the value when displaying it.
		 */
		private double TransMoney;

		/**
		 * Returns the live list, so changes made through it alter this Data; it is null if never
		 * set.
		 */
		public ArrayList<Item> getRecomMemberLevel() {
			return RecomMemberLevel;
		}

		public void setRecomMemberLevel(ArrayList<Item> recomMemberLevel) {
			RecomMemberLevel = recomMemberLevel;
		}

		public int getMerchantCount() {
			return MerchantCount;
		}

		public void setMerchantCount(int merchantCount) {
			MerchantCount = merchantCount;
		}

		public double getTransMoney() {
			return TransMoney;
		}

		public void setTransMoney(double transMoney) {
			TransMoney = transMoney;
		}
	}
}
