/*
 * Bundles a type, a code, a user name, a password and an app type as Strings, with an int AgentID.
 * The constructor stores each value as given, with no validation or encoding.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class LoginOnBean implements Serializable {
    private static final long serialVersionUID = -3082543413252713465L;
    private String Type;
    private String Code;
    private String UserName;
    private String Pwd;
    private String AppType;
    private int AgentID;

    public LoginOnBean(String Type, String Code, String UserName, String Pwd, String AppType, int AgentID) {
        this.Type = Type;
        this.Code = Code;
        this.UserName = UserName;
        this.Pwd = Pwd;
        this.AppType = AppType;
        this.AgentID = AgentID;
    }
}
