/*
 * Holds one page of the bill reply. nResul and sMessage carry the status, and Data holds the page
 * count and the bill rows. The bean has getters only, so it is filled from outside and read
 * without change.
 */
package com.dorvivia.chuanglibao.bean;

import java.util.ArrayList;

/**
 * Transaction bills, one page (TransType 1012).
 */
public class BillDetailsOutBean {
    private int nResul;
    private String sMessage;
    /**
     * The field and its nested type share the name Data.
     */
    private Data Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public Data getData() {
        return Data;
    }

    public static class Data {
        /**
         * The total number of pages, which callers can compare with the page they asked for to
         * stop paging.
         */
        private int nPageCount;
        private ArrayList<MsgBean.TransRecordsBean> TransRecords;

        public int getnPageCount() {
            return nPageCount;
        }

        public ArrayList<MsgBean.TransRecordsBean> getTransRecords() {
            return TransRecords;
        }
    }
}
