/*
 * Holds a merchant number with an int page size and an int page index. The ints are stored as
 * given, so a zero or negative page value is not rejected.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class InfoListOnBean implements Serializable {

    private static final long serialVersionUID = 3606339348693533468L;
    private String merchantNo;
    // 每页条数
    private int pageSize;
    // 页数
    private int pageIndex;

    public InfoListOnBean(String merchantNo, int pageSize, int pageIndex) {
        this.merchantNo = merchantNo;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;

    }
}
