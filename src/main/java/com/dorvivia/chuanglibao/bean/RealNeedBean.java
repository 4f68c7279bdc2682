/*
 * Holds data gathered for identity and card checks: image names, images in memory, image files and
 * several text fields. It is filled either through the setters or through the all-fields
 * constructor. Java serialization writes the names, files and text fields but skips the bitmaps,
 * so a copy read back has a null bitmap list. Getters return the stored lists themselves, so
 * changes made through them alter this bean.
 */
package com.dorvivia.chuanglibao.bean;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class RealNeedBean implements Serializable {

	private static final long serialVersionUID = -7948209984459962698L;
	private ArrayList<String> mImagName;
	/**
	 * Bitmap is not Serializable, so without transient, writing this bean with Java serialization
	 * would fail; after reading one back this field is null until setBitmaps is called.
	 */
	private transient ArrayList<Bitmap>bitmaps;
	private ArrayList<File> paths;
	private String idName;
	private String idAdress;
	private String idNo;
	private String idTime;
	private String idBanLiPlace;
	private String cardName;
	private String cardNo;

	
	public ArrayList<Bitmap> getBitmaps() {
		return bitmaps;
	}

	public void setBitmaps(ArrayList<Bitmap> bitmaps) {
		this.bitmaps = bitmaps;
	}

	public ArrayList<File> getPaths() {
		return paths;
	}

	public void setPaths(ArrayList<File> paths) {
		this.paths = paths;
	}

	public ArrayList<String> getmImagName() {
		return mImagName;
	}

	public void setmImagName(ArrayList<String> mImagName) {
		this.mImagName = mImagName;
	}

	public String getIdName() {
		return idName;
	}

	public void setIdName(String idName) {
		this.idName = idName;
	}

	public String getIdAdress() {
		return idAdress;
	}

	public void setIdAdress(String idAdress) {
		this.idAdress = idAdress;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getIdTime() {
		return idTime;
	}

	public void setIdTime(String idTime) {
		this.idTime = idTime;
	}

	public String getIdBanLiPlace() {
		return idBanLiPlace;
	}

	public void setIdBanLiPlace(String idBanLiPlace) {
		this.idBanLiPlace = idBanLiPlace;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	
	/**
	 * Leaves every field null, for filling step by step through the setters.
	 */
	public RealNeedBean() {
		
	}
	
	/**
	 * Stores each list reference as given, without copying.
	 */
	public RealNeedBean(ArrayList<String> mImagName, ArrayList<Bitmap> bitmaps,
			ArrayList<File> paths, String idName, String idAdress, String idNo,
			String idTime, String idBanLiPlace, String cardName, String cardNo) {
		super();
		this.mImagName = mImagName;
		this.bitmaps = bitmaps;
		this.paths = paths;
		this.idName = idName;
		this.idAdress = idAdress;
		this.idNo = idNo;
		this.idTime = idTime;
		this.idBanLiPlace = idBanLiPlace;
		this.cardName = cardName;
		this.cardNo = cardNo;
	}
	
	
}
