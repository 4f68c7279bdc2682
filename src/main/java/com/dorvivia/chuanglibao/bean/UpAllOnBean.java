/*
 * Carries a merchant id and a list of image strings fixed at construction; with no accessors they
 * leave the object only through serialization or reflection.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UpAllOnBean implements Serializable {
	private static final long serialVersionUID = 2740987502041958751L;

	private String merchantId;
	private ArrayList<String> images;

	public UpAllOnBean(String merchantId, ArrayList<String> images) {
		this.merchantId = merchantId;
		this.images = images;
	}
	
}
