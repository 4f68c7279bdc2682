/*
 * Holds one page of the profit-detail reply: a status in nResul and sMessage, and in Data a page
 * count, the grouping mode, one amount for the page and the rows. How a row should be read depends
 * on GroupType, which the class comment describes. Every member is read-only.
 */
package com.dorvivia.chuanglibao.bean;

import java.util.ArrayList;

/**
 * Profit (分润) details, one page (TransType 1079). GroupType 1: one row per day; 2: one row per
 * transaction.
 */
public class FenRunDeatilOutBean {
    private int nResul;
    private String sMessage;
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
        private int PageCount;
        private int GroupType;
        /**
         * A single amount on the page, separate from each row's SettleProfit.
         */
        private double TransProfit;
        private ArrayList<RecommendProfitViewBean> RecommendProfitView;

        public int getPageCount() {
            return PageCount;
        }

        public int getGroupType() {
            return GroupType;
        }

        public double getTransProfit() {
            return TransProfit;
        }

        public ArrayList<RecommendProfitViewBean> getRecommendProfitView() {
            return RecommendProfitView;
        }

        public static class RecommendProfitViewBean {
            private String SettleDate;// yyyy-MM-dd ...
            private double SettleProfit;
            private double SettleMoney;
            /**
             * The name of the other merchant in the row, kept as received.
             */
            private String Mer2Name;
            private int ProfitSource;// 1 交易分润 2 充值/升级分润 3, 4 代理
            /**
             * Kept as a string, distinct from the numeric ProfitSource.
             */
            private String Type;

            public String getSettleDate() {
                return SettleDate;
            }

            public double getSettleProfit() {
                return SettleProfit;
            }

            public double getSettleMoney() {
                return SettleMoney;
            }

            public String getMer2Name() {
                return Mer2Name;
            }

            public int getProfitSource() {
                return ProfitSource;
            }

            public String getType() {
                return Type;
            }
        }
    }
}
