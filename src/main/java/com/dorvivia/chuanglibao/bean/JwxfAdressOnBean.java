/*
 * Wraps a single String merchantNo, set by the constructor, in a Serializable object.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class JwxfAdressOnBean implements Serializable {
    private static final long serialVersionUID = 6803810904545084387L;
    private String merchantNo;

    public JwxfAdressOnBean(String merchantNo) {
        this.merchantNo = merchantNo;
    }
}
