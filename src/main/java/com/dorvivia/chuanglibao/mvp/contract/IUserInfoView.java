/*
 * Callbacks for province, city and area data; unlike the contract View interfaces, it does not
 * extend IBaseView.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.AreaBean;
import com.dorvivia.chuanglibao.bean.CityBean;
import com.dorvivia.chuanglibao.bean.ProvinceBean;

public interface IUserInfoView {
    /**
     * Method names here start with a capital I, so implementations must match that spelling
     * exactly.
     */
    void IProvincePlaceView(ProvinceBean mProvinceBean);
    void ICityPlaceView(CityBean mCityBean);
    void IAreaPlaceView(AreaBean mAreaBean);
}
