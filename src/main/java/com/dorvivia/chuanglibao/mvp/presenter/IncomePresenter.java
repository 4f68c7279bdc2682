package com.dorvivia.chuanglibao.mvp.presenter;

import com.dorvivia.chuanglibao.mvp.contract.IncomeContract;

/**
 * TODO 交易明细
 *
 */

public class IncomePresenter extends IncomeContract.Presenter {
}
