/*
 * Carries the reply of the credit-score request as read-only data: a result code, a message and
 * one NewYuDianItem holding the score, its level, a time and a money value.
 */
package com.dorvivia.chuanglibao.bean;

/**
 * Credit score (雨点分, TransType 1081).
 */
public class RainOneOutBean {
    private int nResul;
    private String sMessage;
    private NewYuDianItem Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public NewYuDianItem getData() {
        return Data;
    }

    public static class NewYuDianItem {
        private int CreditSource;// 分数
        private String ComputerTime;
        private String CreditEvaluation;// 等级
        /**
         * Unlike the score, the money value is kept as text, so callers format or parse it
         * themselves.
         */
        private String CreditMoney;

        public int getCreditSource() {
            return CreditSource;
        }

        public String getComputerTime() {
            return ComputerTime;
        }

        public String getCreditEvaluation() {
            return CreditEvaluation;
        }

        public String getCreditMoney() {
            return CreditMoney;
        }
    }
}
