/*
 * Models a paged team listing. The top object holds a result code, a message, a version string and
 * a Data object; Data holds page and record counts plus a list of Item; each Item pairs a Direct
 * value with one ItemItem merchant record. Item, ItemItem and Data are inner (non-static) classes,
 * so creating one needs an enclosing instance, and Java serialization of one also writes that
 * enclosing object. Getters and setters pass references straight through, with no copying or
 * checks.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamItemOutBean implements Serializable {

	private static final long serialVersionUID = 8439692299974779455L;
	/**
	 * Null until setData is called, so callers must check it before walking down to the merchant
	 * list.
	 */
	private Data Data;
	/**
	 * Defaults to 0 when never set, so an unset result and a returned 0 read the same.
	 */
	private int nResul;// 返回结果编号
	private String sMessage;// 返回消息
	private String UrlVersion;

	public Data getData() {
		return Data;
	}

	/**
	 * Stores the reference as given; passing null clears the page data.
	 */
	public void setData(Data data) {
		Data = data;
	}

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

	/**
	 * One merchant record that only stores values, so each getter returns whatever was last set,
	 * or the Java default.
	 */
	public class ItemItem implements Serializable {
		private static final long serialVersionUID = -3901564519021282448L;

		/**
		 * AddTime and the other time fields are plain strings, so no date parsing or format check
		 * happens here.
		 */
		private String AddTime;// 创建时间
		private int AgentID;// 代理商编号
		private String BarCodeNumber;// 收款二维码编号
		private String BusiLevelValue;// 邀请码
		/**
		 * An unset bean reads 0 here, which the listed codes treat as not reviewed.
		 */
		private int CheckState;// 审核状态：0未审核1审核通过2审核拒绝3待审核4待发送审核资料
		private String City;// 城市名
		private String DetailAddress;// 详细地址
		private String Email;// 邮箱地址
		private String HeadImage;
		/**
		 * ID is an int, so a missing value reads as 0 rather than null.
		 */
		private int ID;// 商户ID
		private String IDCardNo;// 身份证号
		private String IsRecharge;// 是否充会员
		private String IsSupport;// 充值审核状态
		private int LevelValue;// 代理等级值
		private String ManagerName;// 商户负责人名称
		private String MerchantNo;// 商户编号
		private String Name;// 商户名称
		private String OpenID;
		private String Password;// 商户登录密码
		private String PaymentCode;// 支付宝收款码
		private String Permissions;// 代理人权限
		private String PersonMerNo;// 个体商户编号
		private String PhoneNumber;// 手机号
		private String Province;// 省名
		private String RecommendNo;// 推荐人编号
		private String RecommendRate;// 提现手续费
		private String ReserveNumber;// 保留字段
		/**
		 * Held as a double here, while RealInfoOnBean.MerchantInfo keeps its royalty rate as a
		 * String, so moving values between the two needs a conversion.
		 */
		private double RoyaltyRate;// 底料
		private String SupportAddTime;// 提供审核时间
		private String SupportLeaveValue;// 提供审核级别
		private String Token;// 商户令牌
		/**
		 * Type is a String even though its listed codes are digits, so compare it as text, for
		 * example "1" rather than 1.
		 */
		private String Type;// 商户类型；0体验账号1生产账号2留底
		private String licenseNumber;

		public int getID() {
			return ID;
		}

		public void setID(int iD) {
			ID = iD;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getPhoneNumber() {
			return PhoneNumber;
		}

		public void setPhoneNumber(String phoneNumber) {
			PhoneNumber = phoneNumber;
		}

		public int getCheckState() {
			return CheckState;
		}

		public void setCheckState(int checkState) {
			CheckState = checkState;
		}

		/**
		 * AgentID is an int and reads 0 when never set.
		 */
		public int getAgentID() {
			return AgentID;
		}

		public void setAgentID(int agentID) {
			AgentID = agentID;
		}

		/**
		 * Returns 0.0 when never set, which cannot be told apart from a real zero rate.
		 */
		public double getRoyaltyRate() {
			return RoyaltyRate;
		}

		public void setRoyaltyRate(double royaltyRate) {
			RoyaltyRate = royaltyRate;
		}

		public String getAddTime() {
			return AddTime;
		}

		public void setAddTime(String addTime) {
			AddTime = addTime;
		}

		public String getManagerName() {
			return ManagerName;
		}

		public void setManagerName(String managerName) {
			ManagerName = managerName;
		}

		public String getPassword() {
			return Password;
		}

		public void setPassword(String password) {
			Password = password;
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

		public String getDetailAddress() {
			return DetailAddress;
		}

		public void setDetailAddress(String detailAddress) {
			DetailAddress = detailAddress;
		}

		public String getBarCodeNumber() {
			return BarCodeNumber;
		}

		public void setBarCodeNumber(String barCodeNumber) {
			BarCodeNumber = barCodeNumber;
		}

		public String getType() {
			return Type;
		}

		public void setType(String type) {
			Type = type;
		}

		public String getIDCardNo() {
			return IDCardNo;
		}

		public void setIDCardNo(String iDCardNo) {
			IDCardNo = iDCardNo;
		}

		public String getMerchantNo() {
			return MerchantNo;
		}

		public void setMerchantNo(String merchantNo) {
			MerchantNo = merchantNo;
		}

		public String getRecommendNo() {
			return RecommendNo;
		}

		public void setRecommendNo(String recommendNo) {
			RecommendNo = recommendNo;
		}

		/**
		 * LevelValue is an int while BusiLevelValue and SupportLeaveValue are strings, so level
		 * values must be converted before they are compared across these fields.
		 */
		public int getLevelValue() {
			return LevelValue;
		}

		public void setLevelValue(int levelValue) {
			LevelValue = levelValue;
		}

		public String getReserveNumber() {
			return ReserveNumber;
		}

		public void setReserveNumber(String reserveNumber) {
			ReserveNumber = reserveNumber;
		}

		public String getPermissions() {
			return Permissions;
		}

		public void setPermissions(String permissions) {
			Permissions = permissions;
		}

		public String getBusiLevelValue() {
			return BusiLevelValue;
		}

		public void setBusiLevelValue(String busiLevelValue) {
			BusiLevelValue = busiLevelValue;
		}

		public String getIsSupport() {
			return IsSupport;
		}

		public void setIsSupport(String isSupport) {
			IsSupport = isSupport;
		}

		public String getSupportAddTime() {
			return SupportAddTime;
		}

		public void setSupportAddTime(String supportAddTime) {
			SupportAddTime = supportAddTime;
		}

		public String getEmail() {
			return Email;
		}

		public void setEmail(String email) {
			Email = email;
		}

		public String getPaymentCode() {
			return PaymentCode;
		}

		public void setPaymentCode(String paymentCode) {
			PaymentCode = paymentCode;
		}

		public String getOpenID() {
			return OpenID;
		}

		public void setOpenID(String openID) {
			OpenID = openID;
		}

		public String getRecommendRate() {
			return RecommendRate;
		}

		public void setRecommendRate(String recommendRate) {
			RecommendRate = recommendRate;
		}

		public String getHeadImage() {
			return HeadImage;
		}

		public void setHeadImage(String headImage) {
			HeadImage = headImage;
		}

		public String getToken() {
			return Token;
		}

		public void setToken(String token) {
			Token = token;
		}

		public String getLicenseNumber() {
			return licenseNumber;
		}

		public void setLicenseNumber(String licenseNumber) {
			this.licenseNumber = licenseNumber;
		}

		public String getPersonMerNo() {
			return PersonMerNo;
		}

		public void setPersonMerNo(String personMerNo) {
			PersonMerNo = personMerNo;
		}

		public String getIsRecharge() {
			return IsRecharge;
		}

		public void setIsRecharge(String isRecharge) {
			IsRecharge = isRecharge;
		}

		public String getSupportLeaveValue() {
			return SupportLeaveValue;
		}

		public void setSupportLeaveValue(String supportLeaveValue) {
			SupportLeaveValue = supportLeaveValue;
		}
	}

	/**
	 * Wraps one merchant record with its Direct value; _m is null until set_m is called.
	 */
	public class Item implements Serializable {
		private static final long serialVersionUID = -783203621444463480L;
		private int Direct;// 是否直接邀请成功，0不是，1是
		private ItemItem _m;

		public int getDirect() {
			return Direct;
		}

		public void setDirect(int direct) {
			Direct = direct;
		}

		/**
		 * Returns the stored record itself, so edits made through it change this Item.
		 */
		public ItemItem get_m() {
			return _m;
		}

		public void set_m(ItemItem _m) {
			this._m = _m;
		}
	}

	/**
	 * One page of merchant results; PageCount and TotalCount default to 0 and Merchant to null
	 * when never set.
	 */
	public class Data implements Serializable {
		private static final long serialVersionUID = -3469555348328171611L;
		private int PageCount;// 总页数
		private int TotalCount;// 总记录数
		/**
		 * May be null when never set, so iterate only after a null check.
		 */
		private ArrayList<Item> Merchant;

		public int getPageCount() {
			return PageCount;
		}

		public void setPageCount(int pageCount) {
			PageCount = pageCount;
		}

		public int getTotalCount() {
			return TotalCount;
		}

		public void setTotalCount(int totalCount) {
			TotalCount = totalCount;
		}

		/**
		 * Returns the live list, so adding or removing entries through it changes this Data.
		 */
		public ArrayList<Item> getMerchant() {
			return Merchant;
		}

		public void setMerchant(ArrayList<Item> merchant) {
			Merchant = merchant;
		}
	}

}
