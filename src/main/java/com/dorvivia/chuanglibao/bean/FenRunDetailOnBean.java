/*
 * Carries a merchant number, a source, start and end dates, a page size and page index, a merchant
 * type and a type, all as Strings fixed by the constructor.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class FenRunDetailOnBean implements Serializable {
    private static final long serialVersionUID = -2363102949721455314L;
    private String merchantNo;
    private String source;
    private String startDate;
    private String endDate;
    private String pageSize;
    private String pageIndex;
    private String merchantType;
    private String type;

    /**
     * The eight same-typed parameters follow declaration order. merchantType and type come after
     * the paging values, so inserting an argument shifts every later one.
     */
    public FenRunDetailOnBean(String merchantNo, String source, String startDate, String endDate, String pageSize,
            String pageIndex, String merchantType, String type) {
        this.merchantNo = merchantNo;
        this.source = source;
        this.startDate = startDate;
        this.endDate = endDate;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.merchantType = merchantType;
        this.type = type;
    }
}
