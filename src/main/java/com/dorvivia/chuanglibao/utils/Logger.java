/*
 * Logging contract offering five method names, each taking a message then a tag, optionally with a
 * throwable, and returning an int.
 */
package com.dorvivia.chuanglibao.utils;

/**
 * 基础Logger接口
 */
public interface Logger {
	public int d(String msg, String tag);

	public int d(String msg, String tag, Throwable throwable);

	public int v(String msg, String tag);

	public int v(String msg, String tag, Throwable throwable);

	public int i(String msg, String tag);

	public int i(String msg, String tag, Throwable throwable);

	public int w(String msg, String tag);

	public int w(String msg, String tag, Throwable throwable);

	public int e(String msg, String tag);

	public int e(String msg, String tag, Throwable throwable);
}
