/*
 * Packs four int values, PageSize, pageIndex, Class and agentID, set only by the constructor; with
 * no getters they are reachable only through serialization or reflection.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class VideoOnBean implements Serializable {
	
	private static final long serialVersionUID = -3473078607828579425L;
	private int PageSize;
	private int pageIndex;
	private int Class;
	private int agentID;

	public VideoOnBean(int pageSize, int pageIndex, int aClass, int agentID) {
		PageSize = pageSize;
		this.pageIndex = pageIndex;
		Class = aClass;
		this.agentID = agentID;
	}
}
