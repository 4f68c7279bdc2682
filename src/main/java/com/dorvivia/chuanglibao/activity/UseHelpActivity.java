/*
 * Shows UseHelpView with a title read from the string resource named "clmj_name". That resource is
 * resolved through MResource.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.UseHelpView;
import com.dorvivia.chuanglibao.utils.MResource;

/**
 * 使用帮助
 */
public class UseHelpActivity extends BaseActivity {
    private UseHelpView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // The title comes from string resources, not a literal, so it follows the app's resource
        // set and locale.
        String title = getResources().getString(MResource.getIdByName(this, "string", "clmj_name"));
        setTitle(title, "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new UseHelpView(this);
    }
}
