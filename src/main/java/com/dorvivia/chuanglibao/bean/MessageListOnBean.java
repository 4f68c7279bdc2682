/*
 * Holds a merchant number, page size and page index as strings set once by the constructor.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class MessageListOnBean implements Serializable {

    private static final long serialVersionUID = -6960901605701851844L;
    private String merchantNo;
    private String pageSize;
    private String pageIndex;

    /**
     * pageSize comes before pageIndex here, the reverse of MemberDetailOnBean's order.
     */
    public MessageListOnBean(String merchantNo, String pageSize, String pageIndex) {
        this.merchantNo = merchantNo;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
