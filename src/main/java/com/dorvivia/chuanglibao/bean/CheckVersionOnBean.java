/*
 * Carries an int type and an int agentID plus two String version values. The constructor sets all
 * four, and nothing changes them later.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class CheckVersionOnBean implements Serializable {
    private static final long serialVersionUID = 4542308812550232086L;
    private int type;
    private String versionNum;
    private int agentID;
    private String urlVersion;

    public CheckVersionOnBean(int type, String versionNum, int agentID, String urlVersion) {
        this.type = type;
        this.versionNum = versionNum;
        this.agentID = agentID;
        this.urlVersion = urlVersion;
    }
}
