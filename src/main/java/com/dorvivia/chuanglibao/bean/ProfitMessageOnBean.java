/*
 * Wraps one merchant number string passed to the constructor; the class offers no getter or setter
 * for it.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;

public class ProfitMessageOnBean  implements Serializable {
    private static final long serialVersionUID = 8180510545646747022L;
    private String merchantNo;
    public ProfitMessageOnBean(String merchantNo){
        this.merchantNo = merchantNo;
    }
}
