/*
 * Shows the agent screen from a bare AgentView with no presenter or model, titles it in onCreate,
 * and hands permission-request results to that view.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.AgentView;

public class AgentActivity extends BaseActivity {
    private AgentView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("我要代理","",true);

    }

    @Override
    protected void initPresenters() {
        mView = new AgentView(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results reach the view's Call before the framework handler runs, so the view reacts to
        // the grant or denial first.
        mView.Call(requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
