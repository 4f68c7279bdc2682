/*
 * Empty model fulfilling ShareContract.Model; it holds no state and sends nothing.
 */
package com.dorvivia.chuanglibao.mvp.model;

import com.dorvivia.chuanglibao.mvp.contract.ShareContract;

public class ShareModel implements ShareContract.Model {
}
