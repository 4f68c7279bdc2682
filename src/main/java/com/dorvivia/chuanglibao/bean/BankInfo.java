package com.dorvivia.chuanglibao.bean;

import java.util.ArrayList;

/**
 * Head-office bank list (TransType 1006): Data is the list of banks.
 */
public class BankInfo {
    private int nResul;
    private String sMessage;
    private ArrayList<Bank> Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public ArrayList<Bank> getData() {
        return Data;
    }

    /**
     * One bank: the same record as UserInfoOutBean.Bank_toal_code (bankcode, bankname, ...).
     */
    public static class Bank extends UserInfoOutBean.Bank_toal_code {
        public Bank() {
            new UserInfoOutBean().super();
        }
    }
}
