/*
 * Hosts XinYongView with a XinYongPresenter and a XinYongModel. The title and the right-hand title
 * text come from the string resources "xinyong_name" and "xinyong_rule", and a tap on the
 * right-hand title goes to the view's rightClick.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.XinYongModel;
import com.dorvivia.chuanglibao.mvp.presenter.XinYongPresenter;
import com.dorvivia.chuanglibao.mvp.view.XinYongView;
import com.dorvivia.chuanglibao.utils.MResource;

public class XinYongActivity extends BaseActivity {
    private XinYongView mView;
    private XinYongPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // Both strings are resolved by name through MResource and then read with getString, so
        // they follow the app's resources rather than literals.
        setTitle(getResources().getString(MResource.getIdByName(this, "string", "xinyong_name")),
                getResources().getString(MResource.getIdByName(this, "string", "xinyong_rule")), true);
        // mRightTitle belongs to the base activity; its click is delegated entirely to the view.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.rightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new XinYongView(this);
        mPresenter = new XinYongPresenter();
        // The presenter gets its context before the view and the new model are attached.
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new XinYongModel());
    }
}
