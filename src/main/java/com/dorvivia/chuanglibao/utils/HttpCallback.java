package com.dorvivia.chuanglibao.utils;

/**
 * http访问回调
 */
public abstract class HttpCallback {
	/**
	 * 执行成功
	 * 
	 * @param xml
	 *            xml内容
	 */
	public abstract void onSuccess(String xml);

	/**
	 * 执行异常
	 * 
	 * @param message
	 *            错误信息
	 */
	public abstract void onFailure(String message);
}
