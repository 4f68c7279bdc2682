package com.dorvivia.chuanglibao.mvp.presenter;

import com.dorvivia.chuanglibao.mvp.contract.FenRunContract;

/**
 * TODO 分润
 *
 */

public class FenRunPresenter extends FenRunContract.Presenter {
}
