/*
 * Pairs a merchant number with an image payload held as a String; the constructor sets both fields
 * once.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class ChangeHeadOnBean implements Serializable {

    private static final long serialVersionUID = 2315347405716430486L;
    private String merchantNo;
    private String imageBuffer;

    public ChangeHeadOnBean(String merchantNo, String imageBuf) {
        this.merchantNo = merchantNo;
        this.imageBuffer = imageBuf;

    }
}
