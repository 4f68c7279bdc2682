package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

/**
 * Holds the bill row of BillDetailsOutBean; the row travels to JiaoYiDetailActivity as extra "Trans".
 */
public class MsgBean {

    public static class TransRecordsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String Type;// 支付方式 Z0 A0 K0 Y0 Q0 J0
        private String TypeName;
        private String PayTime;
        private double TransMoney;
        private String OrderNo;
        private String RoutingTYpe;
        private String OrderState;// "00000" 支付成功

        public String getType() {
            return Type;
        }

        public String getTypeName() {
            return TypeName;
        }

        public String getPayTime() {
            return PayTime;
        }

        public double getTransMoney() {
            return TransMoney;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public String getRoutingTYpe() {
            return RoutingTYpe;
        }

        public String getOrderState() {
            return OrderState;
        }
    }
}
