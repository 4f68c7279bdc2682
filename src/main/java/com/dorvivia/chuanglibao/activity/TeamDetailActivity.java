/*
 * Shows TeamDetailView with a title built from the "title" Intent extra. A search icon on the
 * right calls the view's rightClick; there is no presenter or model.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.TeamDetailView;
import com.dorvivia.chuanglibao.utils.MResource;

/**
 * 我的团队
 */
public class TeamDetailActivity extends BaseActivity {

    private TeamDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setData gives the view this activity before its root layout is attached by
        // setContentView.
        mView.setData(this);
        setContentView(mView.obtainRootView());
        String title = getIntent().getStringExtra("title");
        // An empty or missing title becomes "". Otherwise "会员" is appended unless already present,
        // e.g. "一级" becomes "一级会员" while "一级会员" stays as is.
        if(TextUtils.isEmpty(title)){
            title = "";
        }else {
            if (!title.contains("会员")) {
                title = title + "会员";
            }
        }
        setTitle(title, "", true);
        // mTitle is the base activity's title field, passed to the view after setTitle has run.
        mView.setTitle(mTitle);
        // The icon's drawable is resolved by name through MResource.
        mRightIcon.setImageResource(MResource.getIdByName(this, "drawable", "icon_search_big"));
        mRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.rightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new TeamDetailView(this);
    }
}
