/*
 * Collects six registration strings, including a password and a phone number, into a serializable
 * object whose fields are set once by the constructor and never read within the class.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class RegisterOnBean implements Serializable {
	private static final long serialVersionUID = 9207732487966525020L;
	private String Password;
	private String PhoneNumber;
	private String RecommendNo;
	private String Type;
	private String ReserveNumber;
	private String AgentID;

	public RegisterOnBean(String password, String phoneNumber,
			String recommendNo, String type, String reserveNumber, String agentID) {
		Password = password;
		PhoneNumber = phoneNumber;
		RecommendNo = recommendNo;
		Type = type;
		ReserveNumber = reserveNumber;
		AgentID = agentID;
	}
}
