/*
 * Uses the same envelope as UserInfoOutBean: nResul, sMessage, UrlVersion and Data. Here Data
 * holds a list of Item rows, each with nine String bank fields, plus an int PageCount. Data and
 * Item are non-static inner classes, so each needs an enclosing ZhOutBean to be created and writes
 * that enclosing instance when serialized.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ZhOutBean implements Serializable {

	private static final long serialVersionUID = -5173748189900096540L;

	/**
	 * The field is named like its type; the unqualified assignment in setData writes the field.
	 */
	private Data Data;
	
	private int nResul;
	
	private String sMessage;
	
	private String UrlVersion;

	public int getnResul() {
		return nResul;
	}

	public void setnResul(int nResul) {
		this.nResul = nResul;
	}

	public String getsMessage() {
		return sMessage;
	}

	public void setsMessage(String sMessage) {
		this.sMessage = sMessage;
	}

	public String getUrlVersion() {
		return UrlVersion;
	}

	public void setUrlVersion(String urlVersion) {
		UrlVersion = urlVersion;
	}

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	public class Data implements Serializable {
		private static final long serialVersionUID = -8851219046411239406L;
		
		/**
		 * The getter returns this list itself and the setter keeps the caller's reference, so
		 * changes through either side are shared; it reads null until set.
		 */
		private ArrayList<Item> bank_stlno;

		/**
		 * An int, so it is 0 until set; nothing checks it against the size of bank_stlno.
		 */
		private int PageCount;

		public ArrayList<Item> getBank_stlno() {
			return bank_stlno;
		}

		public void setBank_stlno(ArrayList<Item> bank_stlno) {
			this.bank_stlno = bank_stlno;
		}

		public int getPageCount() {
			return PageCount;
		}

		public void setPageCount(int pageCount) {
			PageCount = pageCount;
		}
	}

	/**
	 * Each field is a String that reads null until set; Item is a different type from
	 * UserInfoOutBean.Bank_stlno despite the same field names.
	 */
	public class Item implements Serializable {
		
		private static final long serialVersionUID = -1864115213940397124L;
		private String Id;
		private String OPEN_STLNO;
		private String BANK_NAME;
		private String BANK_CODE;
		private String BANK_FLAG;
		private String PROV;
		private String CITY;
		private String BANK;
		private String ZF_CODE;
		
		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getOPEN_STLNO() {
			return OPEN_STLNO;
		}

		public void setOPEN_STLNO(String oPEN_STLNO) {
			OPEN_STLNO = oPEN_STLNO;
		}

		public String getBANK_NAME() {
			return BANK_NAME;
		}

		public void setBANK_NAME(String bANK_NAME) {
			BANK_NAME = bANK_NAME;
		}

		public String getBANK_CODE() {
			return BANK_CODE;
		}

		public void setBANK_CODE(String bANK_CODE) {
			BANK_CODE = bANK_CODE;
		}

		public String getBANK_FLAG() {
			return BANK_FLAG;
		}

		public void setBANK_FLAG(String bANK_FLAG) {
			BANK_FLAG = bANK_FLAG;
		}

		public String getPROV() {
			return PROV;
		}

		public void setPROV(String pROV) {
			PROV = pROV;
		}

		public String getCITY() {
			return CITY;
		}

		public void setCITY(String cITY) {
			CITY = cITY;
		}

		public String getBANK() {
			return BANK;
		}

		public void setBANK(String bANK) {
			BANK = bANK;
		}

		public String getZF_CODE() {
			return ZF_CODE;
		}

		public void setZF_CODE(String zF_CODE) {
			ZF_CODE = zF_CODE;
		}
	}
}
