/*
 * Holds a list of level records with an int result code and a message, each reached through a
 * getter and setter. Each inner Item describes one level: its int value, its standard and type as
 * text, a base Rate and five further double rates, two profit values kept as Strings, and an agent
 * ID. Item is a non-static inner class, so every instance is tied to an enclosing DaliOutBean and
 * is serialized with it.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DaliOutBean implements Serializable {

    private static final long serialVersionUID = 53417518590206779L;
    private int nResul;
    private String sMessage;
    /**
     * Data is null until setData is called, not an empty list, and getData returns this same list
     * rather than a copy.
     */
    private ArrayList<Item> Data;

    public class Item implements Serializable {
        private static final long serialVersionUID = 1051109320486645169L;
        /**
         * LevelValue is the only int in Item, so it can be compared numerically, unlike the
         * String-typed LevelStandard and LevelType; it reads 0 when unset.
         */
        private int LevelValue;
        /**
         * FirstProfit and SecondProfit are Strings rather than numbers, so any arithmetic on them
         * must parse them first.
         */
        private String FirstProfit;
        private String ID;
        private String LevelStandard;
        private String LevelType;
        private String Name;
        /**
         * The rate fields are primitive doubles, so a missing value reads 0.0 and cannot be told
         * apart from a real zero rate. Doubles also carry binary rounding; for example, 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double Rate;
        private double RateZ0;
        private double RateK0;
        private double RateQ0;
        private double RateJ0;
        private double RateY0;
        private String SecondProfit;
        private String AgentID;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getLevelValue() {
            return LevelValue;
        }

        public void setLevelValue(int levelValue) {
            LevelValue = levelValue;
        }

        public String getLevelStandard() {
            return LevelStandard;
        }

        public void setLevelStandard(String levelStandard) {
            LevelStandard = levelStandard;
        }

        public String getLevelType() {
            return LevelType;
        }

        public void setLevelType(String levelType) {
            LevelType = levelType;
        }

        public double getRate() {
            return Rate;
        }

        public void setRate(double rate) {
            Rate = rate;
        }

        public String getFirstProfit() {
            return FirstProfit;
        }

        public void setFirstProfit(String firstProfit) {
            FirstProfit = firstProfit;
        }

        public String getSecondProfit() {
            return SecondProfit;
        }

        public void setSecondProfit(String secondProfit) {
            SecondProfit = secondProfit;
        }

        public double getRateZ0() {
            return RateZ0;
        }

        public void setRateZ0(double rateZ0) {
            RateZ0 = rateZ0;
        }

        public double getRateK0() {
            return RateK0;
        }

        public void setRateK0(double rateK0) {
            RateK0 = rateK0;
        }

        public double getRateQ0() {
            return RateQ0;
        }

        public void setRateQ0(double rateQ0) {
            RateQ0 = rateQ0;
        }

        public double getRateJ0() {
            return RateJ0;
        }

        public void setRateJ0(double rateJ0) {
            RateJ0 = rateJ0;
        }

        public double getRateY0() {
            return RateY0;
        }

        public void setRateY0(double rateY0) {
            RateY0 = rateY0;
        }

        public String getAgentID() {
            return AgentID;
        }

        public void setAgentID(String agentID) {
            AgentID = agentID;
        }
    }

    public int getnResul() {
        return nResul;
    }

    public void setnResul(int nResul) {
        this.nResul = nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public ArrayList<Item> getData() {
        return Data;
    }

    public void setData(ArrayList<Item> data) {
        Data = data;
    }

}
