/*
 * Album screen titled 相册. initPresenters creates a PictureSelectView with no presenter or model,
 * and onCreate uses its root view as content, so initPresenters must run first.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.PictureSelectView;

public class PictureSelectActivity extends BaseActivity {
    private PictureSelectView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("相册","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new PictureSelectView(this);
    }
}
