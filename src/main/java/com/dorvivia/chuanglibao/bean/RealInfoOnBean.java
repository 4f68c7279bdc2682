/*
 * Groups bank-account details, merchant details and a list of image strings into one serializable
 * object built in a single constructor call. The two nested classes are static, so each can be
 * created on its own and passed in before the outer object exists. Every field is private with no
 * getter, so nothing in these classes reads the values back once stored.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RealInfoOnBean implements Serializable{

	private static final long serialVersionUID = -4395580597713198184L;
	private BankInfo bankInfo;
	private MerchantInfo merchant;
	/**
	 * The list reference is stored as given, so later changes to the caller's list show up in this
	 * object.
	 */
	private ArrayList<String> images;
	
	public RealInfoOnBean(BankInfo bankInfo, MerchantInfo merchant,
			ArrayList<String> images) {
		super();
		this.bankInfo = bankInfo;
		this.merchant = merchant;
		this.images = images;
	}

	public static class MerchantInfo implements Serializable{

		private static final long serialVersionUID = -1510964484713080573L;
		private String City;
		private String DetailAddress;
		private String Email;
		private String IDCardNo;
		private String ManagerName;
		private String Name;
		private String ReserveNumber;
		private String PaymentCode;
		private String Province;
		/**
		 * The rate is kept as a String here, unlike the double royalty rate in
		 * TeamItemOutBean.ItemItem.
		 */
		private String RoyaltyRate;
		private String ID;
		public MerchantInfo(String city, String detailAddress, String email,
				String iDCardNo, String managerName, String name,
				String reserveNumber, String paymentCode, String province,
				String royaltyRate, String iD) {
			super();
			City = city;
			DetailAddress = detailAddress;
			Email = email;
			IDCardNo = iDCardNo;
			ManagerName = managerName;
			Name = name;
			ReserveNumber = reserveNumber;
			PaymentCode = paymentCode;
			Province = province;
			RoyaltyRate = royaltyRate;
			ID = iD;
		}
		
	}
	
	public static class BankInfo implements Serializable{

		private static final long serialVersionUID = -8831156644126922003L;
		private String BankName;
		private String BigBankCode;
		private String BranchBankCode;
		private String CardNo;
		private String City;
		private String PeopleName;
		private String Province;
		private String Type;
		public BankInfo(String bankName, String bigBankCode,
				String branchBankCode, String cardNo, String city,
				String peopleName, String province, String type) {
			super();
			BankName = bankName;
			BigBankCode = bigBankCode;
			BranchBankCode = branchBankCode;
			CardNo = cardNo;
			City = city;
			PeopleName = peopleName;
			Province = province;
			Type = type;
		}
	}
}
