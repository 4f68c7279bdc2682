/*
 * Carries an agent id plus a page index and a page size, all kept as strings and set once by the
 * constructor.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class ShareOnBean implements Serializable {
	private static final long serialVersionUID = -2484842767707186794L;
	
	private String agentId;
	private String pageIndex;
	private String pageSize;

	public ShareOnBean(String agentId, String pageIndex, String pageSize) {
		super();
		this.agentId = agentId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}
}
