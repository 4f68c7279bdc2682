/*
 * Packs a string held in imageBuffer together with a number and a merchant number into a
 * serializable object set at construction.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class RealUpOnBean implements Serializable {

	private static final long serialVersionUID = 786810597692541491L;
	private String imageBuffer;
	private String num;
	private String merchantNo;
	public RealUpOnBean(String imageBuf, String num, String merchantNo) {
		super();
		this.imageBuffer = imageBuf;
		this.num = num;
		this.merchantNo = merchantNo;
	}
	
	
}
