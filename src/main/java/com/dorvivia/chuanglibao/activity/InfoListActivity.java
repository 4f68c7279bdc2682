/*
 * Shows an info list through InfoListView, InfoListPresenter and a new InfoListModel, titled
 * according to the intent's type extra.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.InfoListModel;
import com.dorvivia.chuanglibao.mvp.presenter.InfoListPresenter;
import com.dorvivia.chuanglibao.mvp.view.InfoListView;

public class InfoListActivity extends BaseActivity {
    private InfoListPresenter mPresenter;
    private InfoListView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // Type 1 gives the title 公告 and type 2 gives 必读; a missing extra defaults to 0, and that
        // or any other value leaves the title empty.
        int type = getIntent().getIntExtra("type",0);
        String str = "";
        if (type==1){
            str = "公告";
        }
        else  if (type==2){
            str = "必读";
        }
        setTitle(str,"",true);
    }

    @Override
    protected void initPresenters() {
        mView = new InfoListView(this);
        mPresenter = new InfoListPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new InfoListModel());
    }
}
