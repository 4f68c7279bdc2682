/*
 * Wraps a single int agentId in a Serializable value object; only the constructor sets the field.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class AgendIdOnBean implements Serializable {
    private static final long serialVersionUID = -7950668556823892564L;
    private int agentId;

    public AgendIdOnBean(int agentId) {
        this.agentId = agentId;
    }
}
