package com.dorvivia.chuanglibao.bean;

import java.util.ArrayList;

/**
 * Credit score history (TransType 1082): how many times points were added, and the records.
 */
public class RainTwoOutBean {
    private int nResul;
    private String sMessage;
    private Item Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public Item getData() {
        return Data;
    }

    public static class Item {
        private int Count;
        private ArrayList<RainCreditItem> RainCredit;

        public int getCount() {
            return Count;
        }

        public ArrayList<RainCreditItem> getRainCredit() {
            return RainCredit;
        }
    }

    /**
     * One record: what the points were given for, how many, and when.
     */
    public static class RainCreditItem {
        private String Remark;
        private int Score;
        private String ComputerTime;

        public String getRemark() {
            return Remark;
        }

        public int getScore() {
            return Score;
        }

        public String getComputerTime() {
            return ComputerTime;
        }
    }
}
