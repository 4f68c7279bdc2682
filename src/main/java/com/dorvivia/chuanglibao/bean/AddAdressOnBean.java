/*
 * Carries one postal address with its merchant number, contact phone, name and zip code as a
 * single Serializable value. The constructor sets all eight fields, and the class has no getters
 * or setters.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class AddAdressOnBean implements Serializable {
    private static final long serialVersionUID = -2769646881366081191L;
    private String MerchantNo;
    private String ProviceName;
    private String CityName;
    private String AreaName;
    private String DetailAdress;
    private String PhoneNumber;
    private String Name;
    private String ZipCode;

    /**
     * Each argument is stored as given, in declaration order, with no null or format check, so
     * blank input stays blank in the fields.
     */
    public AddAdressOnBean(String MerchantNo, String ProviceName, String CityName, String AreaName, String DetailAdress,
            String PhoneNumber, String Name, String ZipCode) {
        this.MerchantNo = MerchantNo;
        this.ProviceName = ProviceName;
        this.CityName = CityName;
        this.AreaName = AreaName;
        this.DetailAdress = DetailAdress;
        this.PhoneNumber = PhoneNumber;
        this.Name = Name;
        this.ZipCode = ZipCode;
    }
}
