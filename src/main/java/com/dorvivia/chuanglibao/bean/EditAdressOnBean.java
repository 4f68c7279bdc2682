/*
 * Holds the same eight address fields as AddAdressOnBean plus an ID, all as Strings set once by
 * the constructor.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class EditAdressOnBean implements Serializable {
    private static final long serialVersionUID = 5140971101896753254L;
    private String MerchantNo;
    private String ProviceName;
    private String CityName;
    private String AreaName;
    private String DetailAdress;
    private String PhoneNumber;
    private String Name;
    private String ZipCode;
    private String ID;

    /**
     * ID comes last, after ZipCode. All nine parameters are Strings, so a misplaced argument still
     * compiles, and only the order keeps the values apart.
     */
    public EditAdressOnBean(String MerchantNo, String ProviceName, String CityName, String AreaName,
            String DetailAdress, String PhoneNumber, String Name, String ZipCode, String ID) {
        this.MerchantNo = MerchantNo;
        this.ProviceName = ProviceName;
        this.CityName = CityName;
        this.AreaName = AreaName;
        this.DetailAdress = DetailAdress;
        this.PhoneNumber = PhoneNumber;
        this.Name = Name;
        this.ZipCode = ZipCode;
        this.ID = ID;
    }
}
