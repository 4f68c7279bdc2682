/*
 * Adds nothing to FenRunFragmentContract.Presenter; its behaviour is the contract presenter's.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import com.dorvivia.chuanglibao.mvp.contract.FenRunFragmentContract;

public class FenRunFragmentPresenter extends FenRunFragmentContract.Presenter {
}
