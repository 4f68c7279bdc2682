/*
 * Pairs a phone String with a code String in a Serializable value that the constructor sets once.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class CkeckOnBean implements Serializable {

    private static final long serialVersionUID = -2633212481208046199L;
    private String phone;
    private String code;

    public CkeckOnBean(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
