package com.dorvivia.chuanglibao.bean;

import java.util.ArrayList;

/**
 * Member-level summary (TransType 1049): the team's merchant count and one row per member level.
 */
public class MemberOutBean {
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
        private int MerchantCount;
        private ArrayList<RecomMemberLevelBean> RecomMemberLevel;

        public int getMerchantCount() {
            return MerchantCount;
        }

        public ArrayList<RecomMemberLevelBean> getRecomMemberLevel() {
            return RecomMemberLevel;
        }

        /**
         * One level: its name, value and how many direct referrals (FirstCount) hold it.
         */
        public static class RecomMemberLevelBean {
            private String Name;
            private int LevelValue;
            private int FirstCount;

            public String getName() {
                return Name;
            }

            public int getLevelValue() {
                return LevelValue;
            }

            public int getFirstCount() {
                return FirstCount;
            }
        }
    }
}
