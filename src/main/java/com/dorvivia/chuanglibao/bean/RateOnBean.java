/*
 * Holds a merchant number and a numeric agent id, fixed at construction, with no accessors to read
 * them back.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class RateOnBean implements Serializable {

	private static final long serialVersionUID = -5638907926427923698L;

	private String merchantNo;// 商户编号
	private int agentID;// 代理商编号

	public RateOnBean(String merchantNo, int agentID) {
		this.merchantNo = merchantNo;
		this.agentID = agentID;
	}

}
