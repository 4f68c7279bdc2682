/*
 * Holds a merchant number with a page index and a page size, all as Strings. The constructor takes
 * pageIndex before pageSize, while BillDetailsOnBean and EarnRecordOnBean take size first.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class CustomOnBean implements Serializable {
    private static final long serialVersionUID = 7546203486160948836L;
    private String merchantNo;
    private String pageIndex;
    private String pageSize;

    public CustomOnBean(String merchantNo, String pageIndex, String pageSize) {
        this.merchantNo = merchantNo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
