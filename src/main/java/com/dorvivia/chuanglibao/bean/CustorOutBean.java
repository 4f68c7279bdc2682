package com.dorvivia.chuanglibao.bean;

/**
 * One customer of the manager (a row of TransType 1103's Data.List): the merchant record of
 * TeamItemOutBean.ItemItem (HeadImage, Name, SupportAddTime, PhoneNumber, ...).
 */
public class CustorOutBean extends TeamItemOutBean.ItemItem {

    public CustorOutBean() {
        new TeamItemOutBean().super();
    }
}
