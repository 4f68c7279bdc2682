/*
 * Wraps a single merchant number string given to the constructor; no accessor reads it back.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class MemberOnBean implements Serializable{
    private static final long serialVersionUID = -2611228721900921461L;
    private String mercantNo;
    public MemberOnBean(String mercantNo){
        this.mercantNo = mercantNo;
    }
}
