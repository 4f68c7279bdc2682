/*
 * Wraps a single int AgentID, set once by the constructor, in a Serializable object.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class BannerOnBean implements Serializable {
    private static final long serialVersionUID = 6444592290708764859L;
    private int AgentID;

    public BannerOnBean(int agentID) {
        AgentID = agentID;
    }
}
