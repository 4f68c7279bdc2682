/*
 * Mutable container of fourteen string fields covering agent, level, several rate variants and two
 * profit values, each reached through a plain getter and setter. No field is parsed or checked, so
 * values named as rates and profits stay text until a caller converts them.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class ManagerOutBean  implements Serializable {
    /**
     * Fixed stream id: changing it makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1178778443558696335L;
    private String AgentID;
    private String FirstProfit;
    private String ID;
    private String LevelStandard;
    private String LevelType;
    private String LevelValue;
    private String Name;
    /**
     * Rate and the five suffixed RateX0 fields are separate strings, and setting one leaves the
     * others unchanged.
     */
    private String Rate;
    private String RateJ0;
    private String RateK0;
    private String RateQ0;
    private String RateY0;
    private String RateZ0;
    private String SecondProfit;


    /**
     * Returns whatever was last set, or null before any setter call; every getter in this class
     * behaves the same way.
     */
    public String getAgentID() {
        return AgentID;
    }

    public void setAgentID(String agentID) {
        AgentID = agentID;
    }

    public String getFirstProfit() {
        return FirstProfit;
    }

    public void setFirstProfit(String firstProfit) {
        FirstProfit = firstProfit;
    }

    public String getID() {
        return ID;
    }

    /**
     * Needs this. because the parameter has the field's exact name ID; the other setters avoid
     * that by lower-casing the first letter.
     */
    public void setID(String ID) {
        this.ID = ID;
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

    public String getLevelValue() {
        return LevelValue;
    }

    public void setLevelValue(String levelValue) {
        LevelValue = levelValue;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public String getRateJ0() {
        return RateJ0;
    }

    public void setRateJ0(String rateJ0) {
        RateJ0 = rateJ0;
    }

    public String getRateK0() {
        return RateK0;
    }

    public void setRateK0(String rateK0) {
        RateK0 = rateK0;
    }

    public String getRateQ0() {
        return RateQ0;
    }

    public void setRateQ0(String rateQ0) {
        RateQ0 = rateQ0;
    }

    public String getRateY0() {
        return RateY0;
    }

    public void setRateY0(String rateY0) {
        RateY0 = rateY0;
    }

    public String getRateZ0() {
        return RateZ0;
    }

    public void setRateZ0(String rateZ0) {
        RateZ0 = rateZ0;
    }

    public String getSecondProfit() {
        return SecondProfit;
    }

    public void setSecondProfit(String secondProfit) {
        SecondProfit = secondProfit;
    }
}
