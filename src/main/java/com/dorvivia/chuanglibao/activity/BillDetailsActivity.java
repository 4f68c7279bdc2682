/*
 * Displays bill details through a BillDetails2View wired to a BillDetailsPresenter and a new
 * BillDetailsModel; onCreate sets the view as content and picks the title according to a
 * configuration flag.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.BillDetailsModel;
import com.dorvivia.chuanglibao.mvp.presenter.BillDetailsPresenter;
import com.dorvivia.chuanglibao.mvp.view.BillDetails2View;
import com.dorvivia.chuanglibao.utils.MResource;

public class BillDetailsActivity extends BaseActivity  {
    private BillDetailsPresenter mPresenter;
    private BillDetails2View mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        String title = "";
        // When AppConfig.ISHIDE is set, the title comes from the string resource named "bills",
        // looked up by name through MResource at runtime; otherwise the literal text is used.
        if (AppConfig.ISHIDE){
            title = getResources().getString(MResource.getIdByName(this,"string","bills"));
        }else {
            title = "账单明细";
        }
        setTitle(title, "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new BillDetails2View(this);
        mPresenter = new BillDetailsPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new BillDetailsModel());
    }

}
