/*
 * Shows a MerchantPayView with no presenter, titled with the launching intent's "title" extra.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.MerchantPayView;

public class MerchantPayActivity extends BaseActivity {
    MerchantPayView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        String title = getIntent().getStringExtra("title");
        // A null or empty extra becomes "", so setTitle never receives null.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        setTitle(title, "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new MerchantPayView(this);
    }
}
