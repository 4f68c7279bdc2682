/*
 * Holds a phone string and an agent id string, both fixed by the constructor; no accessors read
 * them back.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class ManagerFragmentOnBean implements Serializable {
    private static final long serialVersionUID = -1420353721730544467L;

    private String phone;
    private String agentId;

    public ManagerFragmentOnBean(String phone,String agentId){
        this.phone = phone;
        this.agentId = agentId;
    }
}
