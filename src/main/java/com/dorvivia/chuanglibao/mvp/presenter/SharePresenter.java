/*
 * Declares the share presenter, which adds nothing to ShareContract.Presenter.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import com.dorvivia.chuanglibao.mvp.contract.ShareContract;

public class SharePresenter extends ShareContract.Presenter {
}
