/*
 * Pairs an sms id with a merchant id in a serializable object; both are set only by the
 * constructor.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class SingnReadOnBean implements Serializable {

	private static final long serialVersionUID = -6426762265627994796L;
	private String smsId;
	private String merchantId;

	public SingnReadOnBean(String smsId, String merchantId) {
		super();
		this.smsId = smsId;
		this.merchantId = merchantId;
	}

}
