/*
 * Bundles a date range, a merchant number, a type and paging values into one Serializable request
 * value. Every field, including the page size and page index, is a String set once by the
 * constructor.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class BillDetailsOnBean implements Serializable {
    private static final long serialVersionUID = 6998699335916953330L;
    private String startDate;
    private String endDate;
    private String merchantNo;
    private String type;
    private String pageSize;
    private String pageIndex;

    public BillDetailsOnBean(String startDate, String endDate, String merchantNo, String type, String pageSize,
            String pageIndex) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.merchantNo = merchantNo;
        this.type = type;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;

    }
}
