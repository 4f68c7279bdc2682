/*
 * Packs six String values, including page index and page size as text rather than ints as in
 * VideoOnBean, set once by the constructor and exposed by no getter.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class ZHOnBean implements Serializable {
	private static final long serialVersionUID = 9060932426761738236L;
	
	private String bankCode;
	private String cityName;
	private String areaName;
	private String bankName;
	private String pageIndex;
	private String pageSize;
	public ZHOnBean(String bankCode, String cityName, String  areaName,String bankName,
			String pageIndex, String pageSize){
		this.bankCode = bankCode;
		this.cityName = cityName;
		this.areaName = areaName;
		this.bankName = bankName;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	
}
