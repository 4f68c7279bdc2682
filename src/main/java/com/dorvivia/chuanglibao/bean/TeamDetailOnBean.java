/*
 * Bundles eight string values, set in one constructor call: a merchant number, level, check state,
 * paging index and size, direct value, merchant name and phone. Numeric-looking values such as the
 * page index stay strings, so callers must format them before construction.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class TeamDetailOnBean implements Serializable {

	private static final long serialVersionUID = -8257681523458377755L;
	private String merchantNo;
	private String level;
	private String checstate;
	private String pageIndex;
	private String pageSize;
	private String direct;
	private String merName;
	private String phoneNumber;

	public TeamDetailOnBean(String merchantNo, String level, String checstate,
			String pageIndex, String pageSize, String direct, String merName,
			String phoneNumber) {
		super();
		this.merchantNo = merchantNo;
		this.level = level;
		this.checstate = checstate;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.direct = direct;
		this.merName = merName;
		this.phoneNumber = phoneNumber;
	}
	
	
}
