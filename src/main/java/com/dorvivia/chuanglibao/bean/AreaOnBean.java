/*
 * Wraps one String id in a Serializable object whose value is fixed at construction.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class AreaOnBean implements Serializable {
    private static final long serialVersionUID = 3913145606858014969L;
    private String id;

    public AreaOnBean(String id) {
        this.id = id;
    }
}
