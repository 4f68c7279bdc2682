/*
 * Carries a single merchant number in a serializable object; no method reads it back.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class RainOnBean implements Serializable {
	private static final long serialVersionUID = 122740976700309361L;
	private String merchantNo;

	public RainOnBean(String merchantNo) {
		super();
		this.merchantNo = merchantNo;
	}
}
