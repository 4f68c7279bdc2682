/*
 * Holds a payType string and two ints, payClass and agentID, all fixed at construction and never
 * read back inside the class.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class TongDaoOnBean implements Serializable {

	private static final long serialVersionUID = 806862292205962437L;

	private String payType;// 是否开通
	private int payClass;// 开通等级值
	private int agentID;// 代理商编号

	public TongDaoOnBean(String payType, int payClass, int agentID) {
		super();
		this.payType = payType;
		this.payClass = payClass;
		this.agentID = agentID;
	}
}
