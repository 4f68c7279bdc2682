/*
 * Screen titled 朋友圈, built from PyqView, PyqPresenter and PyqModel, which are linked in
 * initPresenters. onCreate also sets the inherited right-hand title icon. It shows the icon only
 * for a merchant with permission and passes its clicks to PyqView.
 */
package com.dorvivia.chuanglibao.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.PyqModel;
import com.dorvivia.chuanglibao.mvp.presenter.PyqPresenter;
import com.dorvivia.chuanglibao.mvp.view.PyqView;
import com.dorvivia.chuanglibao.utils.MResource;

public class PyqActivity extends BaseActivity {
    private PyqView mView;
    private PyqPresenter mPresenter;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("朋友圈", "", true);
        mRightIcon.setImageResource(MResource.getIdByName(PyqActivity.this, "drawable", "icon_myphoto"));
        // The icon is shown only when the user info and its merchant both exist and permissions is
        // exactly 1. A value of 0, any other value, or missing user data hides it with GONE, so it
        // takes no space.
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
            int mPermission = merchant.getPermissions();// 判断是否有朋友圈权限；0：没有权限,1：有
            if (mPermission == 1) {
                mRightIcon.setVisibility(View.VISIBLE);
                // Clicks are handed to the view, which carries out the follow-up action.
                mRightIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mView.rightIconClick();
                    }
                });
            }else {
                mRightIcon.setVisibility(View.GONE);
            }
        }else {
            mRightIcon.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initPresenters() {
        mView = new PyqView(this);
        mPresenter = new PyqPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new PyqModel());
    }
}
