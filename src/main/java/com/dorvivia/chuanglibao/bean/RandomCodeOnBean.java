/*
 * Bundles four string values (an operation type, a phone, a type and an agent id) into a
 * serializable object, set once through the constructor.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class RandomCodeOnBean implements Serializable {
	private static final long serialVersionUID = 7554693404513835849L;
	private String operaType;
	private String phone;
	private String type;
	private String agentId;

	public RandomCodeOnBean(String operaType, String phone, String type,
			String agentId) {
		super();
		this.operaType = operaType;
		this.phone = phone;
		this.type = type;
		this.agentId = agentId;
	}
}
