/*
 * Carries the same merchant number and int page size and page index as InfoListOnBean, plus an int
 * type that is passed as the last constructor argument.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class InfoList2OnBean implements Serializable {
    private static final long serialVersionUID = -6606459604583008941L;
    private String merchantNo;
    // 每页条数
    private int pageSize;
    // 页数
    private int pageIndex;
    private int type;

    public InfoList2OnBean(String merchantNo, int pageSize, int pageIndex, int type) {
        this.merchantNo = merchantNo;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.type = type;
    }
}
