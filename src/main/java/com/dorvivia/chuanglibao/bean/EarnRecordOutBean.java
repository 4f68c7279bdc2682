/*
 * Holds one page of the withdrawal-record reply: a status in nResul, plus a page count and the
 * rows in Data. Unlike the other replies it has no sMessage. Each row keeps the applied amount,
 * the paid amount, a numeric state and two date strings.
 */
package com.dorvivia.chuanglibao.bean;

import java.util.ArrayList;

/**
 * Withdrawal records, one page (TransType 1040).
 */
public class EarnRecordOutBean {
    private int nResul;
    private Data Data;

    public int getnResul() {
        return nResul;
    }

    public Data getData() {
        return Data;
    }

    public static class Data {
        /**
         * Named PageCount here, while the bill reply calls its page count nPageCount.
         */
        private int PageCount;
        private ArrayList<RecommendPostCashBean> RecommendPostCash;

        public int getPageCount() {
            return PageCount;
        }

        public ArrayList<RecommendPostCashBean> getRecommendPostCash() {
            return RecommendPostCash;
        }

        public static class RecommendPostCashBean {
            private double PostMoney;// 申请金额
            private double PayMoney;// 到账金额, 0 未结算
            private int SettleState;// 1 未支付 2 支付成功 3 提现中 4 汇款中
            /**
             * Dates are kept as the strings received and are not parsed here.
             */
            private String PostDate;
            private String SettleTime;

            public double getPostMoney() {
                return PostMoney;
            }

            public double getPayMoney() {
                return PayMoney;
            }

            public int getSettleState() {
                return SettleState;
            }

            public String getPostDate() {
                return PostDate;
            }

            public String getSettleTime() {
                return SettleTime;
            }
        }
    }
}
