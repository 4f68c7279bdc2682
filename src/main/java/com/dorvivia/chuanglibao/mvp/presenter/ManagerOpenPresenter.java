/*
 * Presenter with no members of its own; it inherits ManagerOpenContract.Presenter.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import com.dorvivia.chuanglibao.mvp.contract.ManagerOpenContract;

public class ManagerOpenPresenter extends ManagerOpenContract.Presenter {
}
