/*
 * Same shape as MemberOnBean: one merchant number string set at construction, with no accessors.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class MercantOnBean implements Serializable {
    private static final long serialVersionUID = 4456746524019324166L;
    private String mercantNo;
    public MercantOnBean(String mercantNo){
        this.mercantNo = mercantNo;
    }
}
