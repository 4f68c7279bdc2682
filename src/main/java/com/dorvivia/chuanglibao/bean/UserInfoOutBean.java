/*
 * Holds a result envelope made of an int nResul, a String sMessage, a String UrlVersion and a Data
 * payload, each read and written only through a plain getter and setter pair. Data gathers
 * merchant, shareholder, business-merchant, bank-card, bank-code, settlement-bank and three
 * area-routing records. It also holds loose Strings such as DTotalMoney, AreaCode, ProviceCode and
 * PayUrl, and a list of image URL strings. Every nested type is a non-static inner class marked
 * Serializable, so each instance is tied to an enclosing UserInfoOutBean. No accessor here copies,
 * validates or cross-links the values it stores.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoOutBean implements Serializable {

	/**
	 * Fixed stream version id; changing it makes previously serialized UserInfoOutBean instances
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 333627858201519667L;
	/**
	 * The field shares its name with the inner type Data. In expression context Java resolves the
	 * simple name to the field, so the unqualified assignment in setData writes this field, while
	 * in type positions Data still means the class.
	 */
	private Data Data;
	/**
	 * A primitive int, so it reads 0 until set, and a zero from the source cannot be told apart
	 * from an absent value; the String and object fields read null instead.
	 */
	private int nResul;
	private String sMessage;
	/**
	 * Kept as a plain String beside the result fields; nothing in this class reads or compares it.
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

	public String getUrlVersion() {
		return UrlVersion;
	}

	public void setUrlVersion(String urlVersion) {
		UrlVersion = urlVersion;
	}

	public Data getData() {
		return Data;
	}

	/**
	 * Stores the reference as given. A Data instance keeps the enclosing UserInfoOutBean it was
	 * created with, so one made from another outer object still points there after being set here.
	 */
	public void setData(Data data) {
		Data = data;
	}

	/**
	 * Being a non-static inner class, a Data can only be created with an enclosing instance, for
	 * example outer.new Data(). Serializing it also writes that enclosing UserInfoOutBean through
	 * the hidden outer reference.
	 */
	public class Data implements Serializable {

		
		public BuesinessMerchantInfo getBuesinessMerchantInfo() {
			return BuesinessMerchantInfo;
		}

		public void setBuesinessMerchantInfo(
				BuesinessMerchantInfo buesinessMerchantInfo) {
			// Same field-over-type name resolution as the outer setData: the left side is the
			// field BuesinessMerchantInfo, not the class.
			BuesinessMerchantInfo = buesinessMerchantInfo;
		}

		private static final long serialVersionUID = -7593541585649068596L;
		/**
		 * The money total is kept as a String with no parsing or format check here; callers doing
		 * arithmetic must parse it and handle null or malformed text themselves.
		 */
		private String DTotalMoney;
		
		/**
		 * Reachable only through setBankInfo and getBankInfo; a BankInfo must likewise be created
		 * from an enclosing UserInfoOutBean, since every nested type here is an inner class.
		 */
		private BankInfo BankInfo;
		public BankInfo getBankInfo() {
			return BankInfo;
		}

		public void setBankInfo(BankInfo bankInfo) {
			BankInfo = bankInfo;
		}

		/**
		 * AreaCode and ProviceCode at this level are independent of the codes inside the
		 * AreaRouting_104, _109 and _114 records; no code here keeps them in agreement.
		 */
		private String AreaCode;
		private BuesinessMerchantInfo BuesinessMerchantInfo;
		/**
		 * The three routing records differ in shape: AreaRouting_114 carries province, city and
		 * area codes, AreaRouting_104 adds the three matching names, and AreaRouting_109 carries
		 * only province and city codes.
		 */
		private AreaRouting_114 AreaRouting_114;
		private AreaRouting_104 AreaRouting_104;
		
		public String getPayUrl() {
			return PayUrl;
		}

		public void setPayUrl(String payUrl) {
			PayUrl = payUrl;
		}

		private ShareholderInfo ShareholderInfo;
		public ShareholderInfo getShareholderInfo() {
			return ShareholderInfo;
		}

		public void setShareholderInfo(ShareholderInfo shareholderInfo) {
			ShareholderInfo = shareholderInfo;
		}

		public AreaRouting_104 getAreaRouting_104() {
			return AreaRouting_104;
		}

		public void setAreaRouting_104(AreaRouting_104 areaRouting_104) {
			AreaRouting_104 = areaRouting_104;
		}

		public AreaRouting_109 getAreaRouting_109() {
			return AreaRouting_109;
		}

		public void setAreaRouting_109(AreaRouting_109 areaRouting_109) {
			AreaRouting_109 = areaRouting_109;
		}

		/**
		 * Declared after its accessors; field order in Java does not affect access, so the getter
		 * above reads this field, and the same holds for PayUrl.
		 */
		private AreaRouting_109 AreaRouting_109;
		private String ProviceCode;
		private String MerchantPass;
		/**
		 * Reads null when never set, which is distinct from an empty list, so callers iterating it
		 * need a null check.
		 */
		private ArrayList<String> ImagelistUrl;
		private Merchant Merchant;
		/**
		 * Bank_toal_code and Bank_stlno are separate records with their own Id fields; nothing
		 * here ties one to the other or to BankInfo.
		 */
		private Bank_toal_code Bank_toal_code;
		private Bank_stlno Bank_stlno;
		private String PayUrl;
		
		
		public String getProviceCode() {
			return ProviceCode;
		}

		public void setProviceCode(String proviceCode) {
			ProviceCode = proviceCode;
		}

		public String getMerchantPass() {
			return MerchantPass;
		}

		public void setMerchantPass(String merchantPass) {
			MerchantPass = merchantPass;
		}

		
		public Bank_stlno getBank_stlno() {
			return Bank_stlno;
		}

		public void setBank_stlno(Bank_stlno bank_stlno) {
			Bank_stlno = bank_stlno;
		}

		public Bank_toal_code getBank_toal_code() {
			return Bank_toal_code;
		}

		public void setBank_toal_code(Bank_toal_code bank_toal_code) {
			Bank_toal_code = bank_toal_code;
		}

		public String getDTotalMoney() {
			return DTotalMoney;
		}

		public void setDTotalMoney(String dTotalMoney) {
			DTotalMoney = dTotalMoney;
		}

		

		public AreaRouting_114 getAreaRouting_114() {
			return AreaRouting_114;
		}

		public void setAreaRouting_114(AreaRouting_114 areaRouting_114) {
			AreaRouting_114 = areaRouting_114;
		}

		public String getAreaCode() {
			return AreaCode;
		}

		public void setAreaCode(String areaCode) {
			AreaCode = areaCode;
		}

		public Merchant getMerchant() {
			return Merchant;
		}

		public void setMerchant(Merchant merchant) {
			Merchant = merchant;
		}

		/**
		 * Returns the stored list itself, so adding or removing items through the result changes
		 * this Data.
		 */
		public ArrayList<String> getImagelistUrl() {
			return ImagelistUrl;
		}

		/**
		 * Keeps the caller's list reference, so later changes the caller makes to that list show
		 * through getImagelistUrl.
		 */
		public void setImagelistUrl(ArrayList<String> imagelistUrl) {
			ImagelistUrl = imagelistUrl;
		}

	}

	/**
	 * Mixes int fields (ID, CheckState, LevelValue, Permissions, IsSupport, SupportLeaveValue),
	 * which default to 0, with String fields that default to null. The time values AddTime and
	 * SupportAddTime are among the String fields and are kept as text.
	 */
	public class Merchant implements Serializable {

		private static final long serialVersionUID = 1516703460435652946L;
		private int ID;
		private String AddTime;
		private String AgentID;
		private String BarCodeNumber;
		/**
		 * An int here, while BuesinessMerchantInfo holds its CheckSate and LevelValue as Strings,
		 * so comparing the two needs a conversion.
		 */
		private int CheckState;
		private String City;
		private String DetailAddress;
		private String Email;
		private String IDCardNo;
		private String ManagerName;
		private String MerchantNo;
		private String Name;
		private String Password;
		private String PaymentCode;
		private String PhoneNumber;
		private String Province;
		/**
		 * The rate is kept as a String; any numeric use requires parsing by the caller.
		 */
		private String RoyaltyRate;
		private String Type;
		private String RecommendNo;
		private int LevelValue;
		private String ReserveNumber;
		private String HeadImage;
		private int Permissions;
		public int getPermissions() {
			return Permissions;
		}

		public void setPermissions(int permissions) {
			Permissions = permissions;
		}

		private String Token;
		/**
		 * The only field here starting in lower case. Its setter parameter has the same name, so
		 * setLicenseNumber needs this. to reach the field, unlike the other setters, whose
		 * capitalized fields differ from their parameters.
		 */
		private String licenseNumber;
		/**
		 * Held as an int, not a boolean; the class attaches no meaning to its values and accepts
		 * any int.
		 */
		private int IsSupport;
		private int SupportLeaveValue;
		private String SupportAddTime;
		
		
		
		
		public int getID() {
			return ID;
		}

		public void setID(int iD) {
			ID = iD;
		}

		public String getAddTime() {
			return AddTime;
		}

		public void setAddTime(String addTime) {
			AddTime = addTime;
		}

		public String getAgentID() {
			return AgentID;
		}

		public void setAgentID(String agentID) {
			AgentID = agentID;
		}

		public String getBarCodeNumber() {
			return BarCodeNumber;
		}

		public void setBarCodeNumber(String barCodeNumber) {
			BarCodeNumber = barCodeNumber;
		}

		public int getCheckState() {
			return CheckState;
		}

		public void setCheckState(int checkState) {
			CheckState = checkState;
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

		public String getEmail() {
			return Email;
		}

		public void setEmail(String email) {
			Email = email;
		}

		public String getIDCardNo() {
			return IDCardNo;
		}

		public void setIDCardNo(String iDCardNo) {
			IDCardNo = iDCardNo;
		}

		public String getManagerName() {
			return ManagerName;
		}

		public void setManagerName(String managerName) {
			ManagerName = managerName;
		}

		public String getMerchantNo() {
			return MerchantNo;
		}

		public void setMerchantNo(String merchantNo) {
			MerchantNo = merchantNo;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getPassword() {
			return Password;
		}

		public void setPassword(String password) {
			Password = password;
		}

		public String getPaymentCode() {
			return PaymentCode;
		}

		public void setPaymentCode(String paymentCode) {
			PaymentCode = paymentCode;
		}

		public String getPhoneNumber() {
			return PhoneNumber;
		}

		public void setPhoneNumber(String phoneNumber) {
			PhoneNumber = phoneNumber;
		}

		public String getProvince() {
			return Province;
		}

		public void setProvince(String province) {
			Province = province;
		}

		public String getRoyaltyRate() {
			return RoyaltyRate;
		}

		public void setRoyaltyRate(String royaltyRate) {
			RoyaltyRate = royaltyRate;
		}

		public String getType() {
			return Type;
		}

		public void setType(String type) {
			Type = type;
		}

		public String getRecommendNo() {
			return RecommendNo;
		}

		public void setRecommendNo(String recommendNo) {
			RecommendNo = recommendNo;
		}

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

		public int getIsSupport() {
			return IsSupport;
		}

		public void setIsSupport(int isSupport) {
			IsSupport = isSupport;
		}

		public int getSupportLeaveValue() {
			return SupportLeaveValue;
		}

		public void setSupportLeaveValue(int supportLeaveValue) {
			SupportLeaveValue = supportLeaveValue;
		}

		public String getSupportAddTime() {
			return SupportAddTime;
		}

		public void setSupportAddTime(String supportAddTime) {
			SupportAddTime = supportAddTime;
		}

		
	}
	
	/**
	 * Holds a merchant number, phone number and name as Strings. It shares the MerchantNo field
	 * name with Merchant and BuesinessMerchantInfo but is an unrelated type, so values move
	 * between them only by copying field by field.
	 */
	public class ShareholderInfo implements Serializable {
		private static final long serialVersionUID = 7917879936255049568L;
		private String MerchantNo;
		
		private String PhoneNumber;
		private String Name;
		public String getMerchantNo() {
			return MerchantNo;
		}
		public void setMerchantNo(String merchantNo) {
			MerchantNo = merchantNo;
		}

		public String getPhoneNumber() {
			return PhoneNumber;
		}
		public void setPhoneNumber(String phoneNumber) {
			PhoneNumber = phoneNumber;
		}
		public String getName() {
			return Name;
		}
		public void setName(String name) {
			Name = name;
		}

	}
	/**
	 * Every field is a String, including the state, level and recharge values, so unlike Merchant
	 * no default of 0 applies and unset values read null.
	 */
	public class BuesinessMerchantInfo implements Serializable{
		private static final long serialVersionUID = -1674487420728287427L;
		private String MerchantNo;
		private String CheckSate;
		private String IsRecharge;
		private String PaymentCode;
		private String LevelValue ;
		
		public String getMerchantNo() {
			return MerchantNo;
		}
		public void setMerchantNo(String merchantNo) {
			MerchantNo = merchantNo;
		}
		public String getCheckSate() {
			return CheckSate;
		}
		public void setCheckSate(String checkSate) {
			CheckSate = checkSate;
		}
		public String getIsRecharge() {
			return IsRecharge;
		}
		public void setIsRecharge(String isRecharge) {
			IsRecharge = isRecharge;
		}
		public String getPaymentCode() {
			return PaymentCode;
		}
		public void setPaymentCode(String paymentCode) {
			PaymentCode = paymentCode;
		}
		public String getLevelValue() {
			return LevelValue;
		}
		public void setLevelValue(String levelValue) {
			LevelValue = levelValue;
		}
		
	}
	
	/**
	 * All seventeen instance fields are Strings, including IsDefault, IsBindCard and ExpireTime,
	 * so each reads null until set and no type check or parsing is applied.
	 */
	public class BankInfo implements Serializable {

		private static final long serialVersionUID = 7921148504471210613L;
		private String BankName;
		private String BigBankCode;
		private String BranchBankCode;
		private String CardNo;
		private String Id;
		private String MerchantID;
		private String PeopleName;
		private String Province;
		private String City;
		private String Type;
		private String CardType;
		private String IsDefault;
		private String QuickToken;
		private String PhoneNumber ;
		private String ExpireTime;
		private String SaveCode;
		private String IsBindCard;
		
		public String getId() {
			return Id;
		}
		public void setId(String id) {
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
		public String getCardType() {
			return CardType;
		}
		public void setCardType(String cardType) {
			CardType = cardType;
		}
		public String getIsDefault() {
			return IsDefault;
		}
		public void setIsDefault(String isDefault) {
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
	 * Four separate bank code strings plus a name and a short name; each is set independently and
	 * none is derived from another.
	 */
	public class Bank_toal_code implements Serializable {

		private static final long serialVersionUID = 760045293707803468L;
		private String Id;
		private String bankcode;
		private String bankcode2;
		private String bankcode3;
		private String bankcode4;
		private String bankname;
		private String ShortName;
		
		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getBankcode() {
			return bankcode;
		}

		public void setBankcode(String bankcode) {
			this.bankcode = bankcode;
		}

		public String getBankname() {
			return bankname;
		}

		public void setBankname(String bankname) {
			this.bankname = bankname;
		}

		public String getBankcode2() {
			return bankcode2;
		}

		public void setBankcode2(String bankcode2) {
			this.bankcode2 = bankcode2;
		}

		public String getBankcode3() {
			return bankcode3;
		}

		public void setBankcode3(String bankcode3) {
			this.bankcode3 = bankcode3;
		}

		public String getBankcode4() {
			return bankcode4;
		}

		public void setBankcode4(String bankcode4) {
			this.bankcode4 = bankcode4;
		}

		public String getShortName() {
			return ShortName;
		}

		public void setShortName(String shortName) {
			ShortName = shortName;
		}
	}

	/**
	 * Carries the same nine String field names as ZhOutBean.Item, but the two are distinct types,
	 * so an Item cannot be passed to setBank_stlno without copying each field.
	 */
	public class Bank_stlno implements Serializable {

		private static final long serialVersionUID = -5206695855220450811L;
		private String Id;
		private String OPEN_STLNO;
		private String BANK_NAME;
		private String BANK_CODE;
		private String BANK_FLAG;
		private String ZF_CODE;
		private String PROV;
		private String CITY;
		private String BANK;
		
		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getOPEN_STLNO() {
			return OPEN_STLNO;
		}

		public void setOPEN_STLNO(String oPEN_STLNO) {
			OPEN_STLNO = oPEN_STLNO;
		}

		public String getBANK_NAME() {
			return BANK_NAME;
		}

		public void setBANK_NAME(String bANK_NAME) {
			BANK_NAME = bANK_NAME;
		}

		public String getBANK_CODE() {
			return BANK_CODE;
		}

		public void setBANK_CODE(String bANK_CODE) {
			BANK_CODE = bANK_CODE;
		}

		public String getBANK_FLAG() {
			return BANK_FLAG;
		}

		public void setBANK_FLAG(String bANK_FLAG) {
			BANK_FLAG = bANK_FLAG;
		}

		public String getZF_CODE() {
			return ZF_CODE;
		}

		public void setZF_CODE(String zF_CODE) {
			ZF_CODE = zF_CODE;
		}

		public String getPROV() {
			return PROV;
		}

		public void setPROV(String pROV) {
			PROV = pROV;
		}

		public String getCITY() {
			return CITY;
		}

		public void setCITY(String cITY) {
			CITY = cITY;
		}

		public String getBANK() {
			return BANK;
		}

		public void setBANK(String bANK) {
			BANK = bANK;
		}

	}

	/**
	 * Holds codes and matching names for province, city and area; the names are stored apart from
	 * the codes and are not looked up or checked against them.
	 */
	public class AreaRouting_104 implements Serializable {

		private static final long serialVersionUID = -4844383649258698646L;
		private String ProviceCode;
		private String CityCode;
		private String AreaCode;
		private String ProviceName;
		private String CityName;
		private String AreaName;
		
		public String getProviceName() {
			return ProviceName;
		}

		public void setProviceName(String proviceName) {
			ProviceName = proviceName;
		}

		public String getCityName() {
			return CityName;
		}

		public void setCityName(String cityName) {
			CityName = cityName;
		}

		public String getAreaName() {
			return AreaName;
		}

		public void setAreaName(String areaName) {
			AreaName = areaName;
		}

		public String getProviceCode() {
			return ProviceCode;
		}

		public void setProviceCode(String proviceCode) {
			ProviceCode = proviceCode;
		}

		public String getCityCode() {
			return CityCode;
		}

		public void setCityCode(String cityCode) {
			CityCode = cityCode;
		}

		public String getAreaCode() {
			return AreaCode;
		}

		public void setAreaCode(String areaCode) {
			AreaCode = areaCode;
		}
	}
	
	/**
	 * The smallest routing record, with only province and city codes and no area level.
	 */
	public class AreaRouting_109 implements Serializable {

		private static final long serialVersionUID = 6437448949051348842L;
		private String ProviceCode;
		private String CityCode;

		public String getProviceCode() {
			return ProviceCode;
		}

		public void setProviceCode(String proviceCode) {
			ProviceCode = proviceCode;
		}

		public String getCityCode() {
			return CityCode;
		}

		public void setCityCode(String cityCode) {
			CityCode = cityCode;
		}

	}
	/**
	 * Holds province, city and area codes without names; compared with AreaRouting_104 it lacks
	 * the three name fields.
	 */
	public class AreaRouting_114 implements Serializable {

		private static final long serialVersionUID = -1776681814668920024L;
		private String ProviceCode;
		private String CityCode;
		private String AreaCode;
		
		public String getProviceCode() {
			return ProviceCode;
		}

		public void setProviceCode(String proviceCode) {
			ProviceCode = proviceCode;
		}

		public String getCityCode() {
			return CityCode;
		}

		public void setCityCode(String cityCode) {
			CityCode = cityCode;
		}

		public String getAreaCode() {
			return AreaCode;
		}

		public void setAreaCode(String areaCode) {
			AreaCode = areaCode;
		}
	}
}
