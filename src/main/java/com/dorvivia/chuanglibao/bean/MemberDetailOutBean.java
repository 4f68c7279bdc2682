/*
 * Models a nested response: a top-level result code and message, a Data object with counts and a
 * list of MerchantBean entries, and inside each entry a Bean holding one record of 29 fields.
 * Data, MerchantBean and Bean are non-static inner classes, so each instance is tied to an
 * instance of its enclosing class and must be created through it, as in outer.new Data(). Every
 * type implements Serializable, and the inner ones carry a hidden reference to their enclosing
 * object, so serializing a Bean also writes its MerchantBean, its Data and the top-level object.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberDetailOutBean implements Serializable {
    /**
     * Fixed stream id: changing it makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5800469783084072870L;

    /**
     * nResul and sMessage keep their prefixes in the accessor names, which gives getnResul and
     * getsMessage instead of the usual capitalized forms.
     */
    private int nResul;
    private String sMessage;
    /**
     * The field and the nested type are both named Data; Java keeps type and variable names apart,
     * and the accessors write the type as MemberDetailOutBean.Data.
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

    /**
     * Returns the stored Data reference itself, not a copy, so changes made through it are seen by
     * every holder; null until setData is called.
     */
    public MemberDetailOutBean.Data getData() {
        return Data;
    }

    /**
     * Replaces the stored reference, and null clears it; the Data passed in keeps the enclosing
     * instance it was created with, which need not be this object.
     */
    public void setData(MemberDetailOutBean.Data Data) {
        this.Data = Data;
    }

    /**
     * Inner, not static: a Data can be constructed only with an enclosing MemberDetailOutBean, and
     * it holds a reference to that object for its whole lifetime.
     */
    public class Data implements Serializable {
        private static final long serialVersionUID = 2305070004576098839L;

        /**
         * PageCount and TotalCount are ints defaulting to 0, so an unset count and a real zero
         * look the same.
         */
        private int PageCount;
        private int TotalCount;
        /**
         * nMouthMerchants and nDayMerchants are separate counters with no link to the size of the
         * Merchant list.
         */
        private int nMouthMerchants;
        private int nDayMerchants;
        /**
         * Declared as ArrayList rather than List, so setMerchant accepts only that class; the list
         * is stored and returned by reference and is null until set.
         */
        private ArrayList<MemberDetailOutBean.Data.MerchantBean> Merchant;

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getnMouthMerchants() {
            return nMouthMerchants;
        }

        public void setnMouthMerchants(int nMouthMerchants) {
            this.nMouthMerchants = nMouthMerchants;
        }

        public int getnDayMerchants() {
            return nDayMerchants;
        }

        public void setnDayMerchants(int nDayMerchants) {
            this.nDayMerchants = nDayMerchants;
        }

        public ArrayList<MemberDetailOutBean.Data.MerchantBean> getMerchant() {
            return Merchant;
        }

        /**
         * Stores the given list as is, so later additions to that list show through getMerchant;
         * passing null makes getMerchant return null.
         */
        public void setMerchant(ArrayList<MemberDetailOutBean.Data.MerchantBean> Merchant) {
            this.Merchant = Merchant;
        }

        /**
         * Inner class of Data, so creating one needs a Data instance, which in turn needs a
         * MemberDetailOutBean.
         */
        public class MerchantBean implements Serializable{
            private static final long serialVersionUID = -969304025616130470L;

            /**
             * Direct is an int that defaults to 0, and nothing here limits which values it may
             * take.
             */
            private int Direct;
            /**
             * _m holds the entry's Bean; its accessors get_m and set_m keep the underscore in
             * their names.
             */
            private Bean _m;

            public int getDirect() {
                return Direct;
            }

            public void setDirect(int Direct) {
                this.Direct = Direct;
            }

            public Bean get_m() {
                return _m;
            }

            /**
             * A Bean passed here keeps the MerchantBean it was created from as its enclosing
             * instance, even when that is a different entry.
             */
            public void set_m(Bean _m) {
                this._m = _m;
            }

            /**
             * Third level of inner nesting: a Bean can be built only from a MerchantBean instance,
             * and serializing it pulls in every enclosing object up to the top.
             */
            public class Bean implements Serializable{
                private static final long serialVersionUID = -2379982766884580871L;

                /**
                 * ID, CheckState, AgentID, Type, LevelValue and IsSupport are ints defaulting to
                 * 0, while ID-card, phone and merchant numbers are Strings, so any leading zeros
                 * in those survive.
                 */
                private int ID;
                private String Name;
                private String PhoneNumber;
                private String Email;
                private int CheckState;
                private int AgentID;
                /**
                 * RoyaltyRate is a double, so a value such as 0.1 is held in binary floating point
                 * and may not be exact.
                 */
                private double RoyaltyRate;
                private String PaymentCode;
                /**
                 * AddTime and SupportAddTime are kept as text, and no date parsing happens in this
                 * class.
                 */
                private String AddTime;
                private String ManagerName;
                private String Password;
                private String Province;
                private String City;
                private String DetailAddress;
                private String BarCodeNumber;
                private int Type;
                private String IDCardNo;
                private String MerchantNo;
                /**
                 * OpenID, ReserveNumber, Permissions and Token are typed Object, so any value can
                 * be stored and a reader must check and cast it; if such a value is not
                 * Serializable, serializing the bean fails with NotSerializableException.
                 */
                private Object OpenID;
                private String RecommendNo;
                private int LevelValue;
                private Object ReserveNumber;
                private String HeadImage;
                private Object Permissions;
                private Object Token;
                /**
                 * licenseNumber is the only field in Bean that starts in lower case, yet its
                 * accessors are still getLicenseNumber and setLicenseNumber.
                 */
                private int licenseNumber;
                private int IsSupport;
                private String SupportLeaveValue;
                private String SupportAddTime;

                /**
                 * Every accessor in Bean reads or writes its field directly, with no conversion,
                 * validation or copying.
                 */
                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getPhoneNumber() {
                    return PhoneNumber;
                }

                public void setPhoneNumber(String PhoneNumber) {
                    this.PhoneNumber = PhoneNumber;
                }

                public String getEmail() {
                    return Email;
                }

                public void setEmail(String Email) {
                    this.Email = Email;
                }

                public int getCheckState() {
                    return CheckState;
                }

                public void setCheckState(int CheckState) {
                    this.CheckState = CheckState;
                }

                public int getAgentID() {
                    return AgentID;
                }

                public void setAgentID(int AgentID) {
                    this.AgentID = AgentID;
                }

                public double getRoyaltyRate() {
                    return RoyaltyRate;
                }

                public void setRoyaltyRate(double RoyaltyRate) {
                    this.RoyaltyRate = RoyaltyRate;
                }

                public String getPaymentCode() {
                    return PaymentCode;
                }

                public void setPaymentCode(String PaymentCode) {
                    this.PaymentCode = PaymentCode;
                }

                public String getAddTime() {
                    return AddTime;
                }

                public void setAddTime(String AddTime) {
                    this.AddTime = AddTime;
                }

                public String getManagerName() {
                    return ManagerName;
                }

                public void setManagerName(String ManagerName) {
                    this.ManagerName = ManagerName;
                }

                public String getPassword() {
                    return Password;
                }

                public void setPassword(String Password) {
                    this.Password = Password;
                }

                public String getProvince() {
                    return Province;
                }

                public void setProvince(String Province) {
                    this.Province = Province;
                }

                public String getCity() {
                    return City;
                }

                public void setCity(String City) {
                    this.City = City;
                }

                public String getDetailAddress() {
                    return DetailAddress;
                }

                public void setDetailAddress(String DetailAddress) {
                    this.DetailAddress = DetailAddress;
                }

                public String getBarCodeNumber() {
                    return BarCodeNumber;
                }

                public void setBarCodeNumber(String BarCodeNumber) {
                    this.BarCodeNumber = BarCodeNumber;
                }

                public int getType() {
                    return Type;
                }

                public void setType(int Type) {
                    this.Type = Type;
                }

                public String getIDCardNo() {
                    return IDCardNo;
                }

                public void setIDCardNo(String IDCardNo) {
                    this.IDCardNo = IDCardNo;
                }

                public String getMerchantNo() {
                    return MerchantNo;
                }

                public void setMerchantNo(String MerchantNo) {
                    this.MerchantNo = MerchantNo;
                }

                public Object getOpenID() {
                    return OpenID;
                }

                public void setOpenID(Object OpenID) {
                    this.OpenID = OpenID;
                }

                public String getRecommendNo() {
                    return RecommendNo;
                }

                public void setRecommendNo(String RecommendNo) {
                    this.RecommendNo = RecommendNo;
                }

                public int getLevelValue() {
                    return LevelValue;
                }

                public void setLevelValue(int LevelValue) {
                    this.LevelValue = LevelValue;
                }

                public Object getReserveNumber() {
                    return ReserveNumber;
                }

                public void setReserveNumber(Object ReserveNumber) {
                    this.ReserveNumber = ReserveNumber;
                }

                public String getHeadImage() {
                    return HeadImage;
                }

                public void setHeadImage(String HeadImage) {
                    this.HeadImage = HeadImage;
                }

                public Object getPermissions() {
                    return Permissions;
                }

                public void setPermissions(Object Permissions) {
                    this.Permissions = Permissions;
                }

                public Object getToken() {
                    return Token;
                }

                public void setToken(Object Token) {
                    this.Token = Token;
                }

                public int getLicenseNumber() {
                    return licenseNumber;
                }

                public void setLicenseNumber(int licenseNumber) {
                    this.licenseNumber = licenseNumber;
                }

                public int getIsSupport() {
                    return IsSupport;
                }

                public void setIsSupport(int IsSupport) {
                    this.IsSupport = IsSupport;
                }

                public String getSupportLeaveValue() {
                    return SupportLeaveValue;
                }

                public void setSupportLeaveValue(String SupportLeaveValue) {
                    this.SupportLeaveValue = SupportLeaveValue;
                }

                public String getSupportAddTime() {
                    return SupportAddTime;
                }

                public void setSupportAddTime(String SupportAddTime) {
                    this.SupportAddTime = SupportAddTime;
                }
            }
        }
    }
}
