/*
 * Wraps a single int agentId, fixed by the constructor and exposed through no accessor.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class UpgradeOnBean implements Serializable {

	private static final long serialVersionUID = -3030897046744066668L;

	private int agentId;

	public UpgradeOnBean(int agentId) {
		this.agentId = agentId;
	}

}
