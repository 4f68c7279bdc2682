package com.dorvivia.chuanglibao.mvp.presenter;

import com.dorvivia.chuanglibao.mvp.contract.KuaiJieContract;

/**
 * TODO 快捷
 *
 */

public class KuaiJiePresenter extends KuaiJieContract.Presenter {
}
