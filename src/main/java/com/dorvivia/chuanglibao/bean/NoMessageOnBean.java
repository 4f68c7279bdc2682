/*
 * Carries one int merchant id set by the constructor; no setter exists to change it.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class NoMessageOnBean implements Serializable {
    private static final long serialVersionUID = -1901921662780555733L;
    private int merchantId;
    public NoMessageOnBean(int merchantId){
        this.merchantId = merchantId;
    }
}
