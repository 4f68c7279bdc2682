/*
 * Holds a merchant number with a page size and a page index as Strings. The constructor takes size
 * before index, the reverse of CustomOnBean.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class EarnRecordOnBean implements Serializable {
    private static final long serialVersionUID = -5277289117390669724L;
    private String merchantNo;
    private String pageSize;
    private String pageIndex;

    public EarnRecordOnBean(String merchantNo, String pageSize, String pageIndex) {
        this.merchantNo = merchantNo;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;

    }
}
