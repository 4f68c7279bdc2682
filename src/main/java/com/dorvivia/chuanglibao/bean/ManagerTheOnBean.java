/*
 * Same shape as ManagerFragmentOnBean: a phone string and an agent id string set once in the
 * constructor, with no accessors.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class ManagerTheOnBean implements Serializable{
    private static final long serialVersionUID = 7273411955148970111L;
    private String phone;
    private String agentId;
    public ManagerTheOnBean(String phone,String agentId){
        this.phone = phone;
        this.agentId = agentId;
    }
}
