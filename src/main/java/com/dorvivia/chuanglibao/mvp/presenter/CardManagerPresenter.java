/*
 * Adds nothing to CardManagerContract.Presenter; its behaviour is the contract presenter's.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import com.dorvivia.chuanglibao.mvp.contract.CardManagerContract;

public class CardManagerPresenter extends CardManagerContract.Presenter {
}
