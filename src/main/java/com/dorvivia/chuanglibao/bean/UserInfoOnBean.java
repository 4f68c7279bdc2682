/*
 * Wraps one merchantNo string, set only in the constructor, with no getter or setter.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class UserInfoOnBean implements Serializable {

	private static final long serialVersionUID = 3893140140907713785L;
	private String merchantNo;

	public UserInfoOnBean(String merchantNo) {
		this.merchantNo = merchantNo;
	}
	
}
