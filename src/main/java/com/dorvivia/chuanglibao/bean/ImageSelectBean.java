/*
 * Mutable holder for two image URLs, one big and one small, plus a Select flag. Each is exposed
 * through a getter and setter, and the class holds no logic.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class ImageSelectBean implements Serializable {

    private static final long serialVersionUID = 6588911345230391080L;
    private String BigUrl;
    private String SmallUrl;
    /**
     * Select defaults to false, so a newly created bean starts unselected until setSelect(true) is
     * called.
     */
    private boolean Select;

    public String getBigUrl() {
        return BigUrl;
    }

    public void setBigUrl(String bigUrl) {
        BigUrl = bigUrl;
    }

    public String getSmallUrl() {
        return SmallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        SmallUrl = smallUrl;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean select) {
        Select = select;
    }
}
