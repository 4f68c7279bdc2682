/*
 * Implements MoreBillContract.Model with no members, so it sends no requests.
 */
package com.dorvivia.chuanglibao.mvp.model;

import com.dorvivia.chuanglibao.mvp.contract.MoreBillContract;

public class MoreBillModel  implements MoreBillContract.Model {
}
