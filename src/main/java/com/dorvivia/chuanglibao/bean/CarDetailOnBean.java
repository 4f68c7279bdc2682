/*
 * Wraps one String merchantId in a Serializable object; the constructor sets it and nothing
 * changes it afterwards.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class CarDetailOnBean implements Serializable {
    private static final long serialVersionUID = 1591303594182541900L;
    private String merchantId;

    public CarDetailOnBean(String merchantId) {
        this.merchantId = merchantId;
    }
}
