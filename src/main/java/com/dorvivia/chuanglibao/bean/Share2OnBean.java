/*
 * Wraps one integer agent id in a serializable object set by the constructor.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class Share2OnBean implements Serializable {

	private static final long serialVersionUID = 830890537334312757L;
	private int agentId;

	public Share2OnBean(int agentId) {
		super();
		this.agentId = agentId;
	}

}
