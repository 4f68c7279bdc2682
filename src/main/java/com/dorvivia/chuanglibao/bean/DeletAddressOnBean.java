/*
 * Wraps one String Id in a Serializable object; the constructor fixes its value.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class DeletAddressOnBean implements Serializable {
    private static final long serialVersionUID = 936354041169329375L;
    private String Id;

    public DeletAddressOnBean(String Id) {
        this.Id = Id;
    }
}
