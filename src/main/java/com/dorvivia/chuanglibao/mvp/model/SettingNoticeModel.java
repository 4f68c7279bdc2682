/*
 * Empty model satisfying SettingNoticeContract.Model; it declares no fields or requests.
 */
package com.dorvivia.chuanglibao.mvp.model;

import com.dorvivia.chuanglibao.mvp.contract.SettingNoticeContract;

public class SettingNoticeModel implements SettingNoticeContract.Model {
}
