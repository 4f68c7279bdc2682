/*
 * Holds an int Enable value and declares an Item type with three string fields.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class ScanTypeOutBean implements Serializable {

	private static final long serialVersionUID = -4970549412624341812L;
	private int Enable;

	/**
	 * Item is an inner class, so each instance needs an enclosing ScanTypeOutBean.
	 */
	public class Item implements Serializable {
		private static final long serialVersionUID = 6077978864124493644L;
		private String ID;// 代码
		private String PayType;// 支付类型,如微信条码（no_credit--表示是否能使用信用卡支付）
		private String Remark;// 解释

	}

}
