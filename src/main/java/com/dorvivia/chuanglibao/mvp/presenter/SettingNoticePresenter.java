/*
 * Declares the notice-settings presenter, which adds nothing to SettingNoticeContract.Presenter.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import com.dorvivia.chuanglibao.mvp.contract.SettingNoticeContract;

public class SettingNoticePresenter extends SettingNoticeContract.Presenter {
}
