/*
 * Presenter with no members of its own; it inherits MoreBillContract.Presenter.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import com.dorvivia.chuanglibao.mvp.contract.MoreBillContract;

public class MoreBillPresenter extends MoreBillContract.Presenter {
}
