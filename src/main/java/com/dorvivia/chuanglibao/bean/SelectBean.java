/*
 * One mutable choice: a label and whether it is picked.
 */
package com.dorvivia.chuanglibao.bean;

/**
 * One choice of the merchant-type filter grid (MyAdapter).
 */
public class SelectBean {
    private String name;
    /**
     * Starts false, as every Java boolean field does, until setSelect changes it.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
