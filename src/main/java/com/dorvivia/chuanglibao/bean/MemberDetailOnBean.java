/*
 * Eight string values, page index and page size among them, captured once by the constructor with
 * no accessors to read them back.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class MemberDetailOnBean implements Serializable {
    private static final long serialVersionUID = -5964445527826478551L;
    private String merchantNo;
    private String level;
    private String checstate;
    private String pageIndex;
    private String pageSize;
    private String direct;
    private String merName;
    private String phoneNumber;


    /**
     * pageIndex comes before pageSize, and because every parameter is String, a call that swaps
     * them still compiles and goes unnoticed.
     */
    public MemberDetailOnBean(String merchantNo,String level,String checstate,String pageIndex,String pageSize,
                              String direct,String merName,String phoneNumber){
        this.merchantNo = merchantNo;
        this.level = level;
        this.checstate = checstate;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.direct = direct;
        this.merName = merName;
        this.phoneNumber = phoneNumber;
    }
}
