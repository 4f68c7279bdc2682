/*
 * Collects five strings, a phone, a new and an old password, a type and an operation type, set
 * once in the constructor.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class PswOnBean implements Serializable {
    private static final long serialVersionUID = 5131851608232613229L;
    private String phone;
    private String newPwd;
    private String oldPwd;
    private String type;
    private String operaType;

    /**
     * newPwd comes before oldPwd, and because both are String, a call that swaps them still
     * compiles.
     */
    public PswOnBean(String phone,String newPwd,String oldPwd,String type,String operaType){
        this.phone = phone;
        this.newPwd = newPwd;
        this.oldPwd = oldPwd;
        this.type = type;
        this.operaType = operaType;
    }

}
