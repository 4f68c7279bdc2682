/*
 * Pairs an address id and a merchant number with an isDefault flag held as a String; the
 * constructor sets all three once.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class DefaultAdressOnBean implements Serializable {
    private static final long serialVersionUID = -6230469387484866999L;
    private String id;
    private String merchantNo;
    private String isDefault;

    public DefaultAdressOnBean(String id, String merchantNo, String isDefault) {
        this.id = id;
        this.merchantNo = merchantNo;
        this.isDefault = isDefault;
    }
}
