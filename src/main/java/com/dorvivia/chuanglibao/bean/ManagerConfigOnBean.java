/*
 * Carries one int agent id set at construction; the class has no getters or setters.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

/**
 * Fixed stream id: changing it makes earlier serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class ManagerConfigOnBean  implements Serializable {
    private static final long serialVersionUID = -5958242825455679434L;
    private int agentId;


    public ManagerConfigOnBean(int agentID){
        this.agentId = agentID;
    }

}
