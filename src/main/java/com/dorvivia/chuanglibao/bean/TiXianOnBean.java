/*
 * Pairs a merchant number with an amount held as text, so the caller must format the number before
 * construction.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class TiXianOnBean implements Serializable {

	private static final long serialVersionUID = 1507318264927505105L;
	private String merchantNo;// 商户编号
	private String postMone;// 提现金额

	public TiXianOnBean(String merchantNo, String postMone) {
		super();
		this.merchantNo = merchantNo;
		this.postMone = postMone;
	}

	
}
