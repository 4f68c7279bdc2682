/*
 * Hosts the add-card screen: initPresenters links an AddCardView, an AddCardPresenter and a new
 * AddCardModel, then onCreate shows the view's root, titles the screen by card type, and later
 * activity results are handed to the view.
 */
package com.dorvivia.chuanglibao.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.AddCardModel;
import com.dorvivia.chuanglibao.mvp.presenter.AddCardPresenter;
import com.dorvivia.chuanglibao.mvp.view.AddCardView;

public class AddCardActivity extends BaseActivity {
    private AddCardPresenter mPresenter;
    private AddCardView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is read right after super.onCreate, so initPresenters must already have run by
        // this point.
        setContentView(mView.obtainRootView());
        // A missing "type" extra defaults to 2, which gives the credit-card title; any other
        // value, such as 1, gives the savings-card title.
        int mType = getIntent().getIntExtra("type",2);
        String title = "";
        if (mType==2){
            title = "添加信用卡";
        }else
        {
            title = "添加储蓄卡";
        }
        setTitle(title, "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new AddCardView(this);
        mPresenter = new AddCardPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new AddCardModel());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view receives every result after the framework handler has run.
        mView.onActivityResult(requestCode,resultCode,data);

    }
}
