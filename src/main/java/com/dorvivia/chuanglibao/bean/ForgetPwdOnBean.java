/*
 * Carries a phone number, a new password, an old password, a type and an operaType as Strings set
 * once at construction. No field is checked or changed afterwards.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class ForgetPwdOnBean implements Serializable {
    private static final long serialVersionUID = -5893327676003699487L;
    private String phone;
    private String newPwd;
    private String oldPwd;
    private String type;
    private String operaType;

    public ForgetPwdOnBean(String phone, String newPwd, String oldPwd, String type, String operaType) {
        this.phone = phone;
        this.newPwd = newPwd;
        this.oldPwd = oldPwd;
        this.type = type;
        this.operaType = operaType;
    }
}
