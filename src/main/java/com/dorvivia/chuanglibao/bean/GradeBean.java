package com.dorvivia.chuanglibao.bean;

/**
 * One membership level card of the upgrade pager (VpAdapter), built by UpgradeView from
 * UpgradeOutBean.DataBean.
 */
public class GradeBean {
    private String name;
    private int icon;// drawable id
    private boolean free;// level type 1: nothing to buy ("无需升级")
    private String content;// rate text
    private String button;// button text
    private int levelValue;
    private int currentLevel;// the user's own level
    private String standard;// fee text

    /**
     * levelType is not kept: the card shows it through free, and nothing reads it.
     */
    public GradeBean(String name, int icon, boolean free, String content, String button, int levelValue,
                     int currentLevel, int levelType, String standard) {
        this.name = name;
        this.icon = icon;
        this.free = free;
        this.content = content;
        this.button = button;
        this.levelValue = levelValue;
        this.currentLevel = currentLevel;
        this.standard = standard;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isFree() {
        return free;
    }

    public String getContent() {
        return content;
    }

    public String getButton() {
        return button;
    }

    public int getLevelValue() {
        return levelValue;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public String getStandard() {
        return standard;
    }
}
