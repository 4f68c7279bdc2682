package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.PhotoView;

/**
 * Shows one picked picture full size. It has only a view, with no presenter or model.
 */
public class PhotoActivity extends BaseActivity {
    private PhotoView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("图片", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new PhotoView(this);
    }
}
