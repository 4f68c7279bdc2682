/*
 * Shows the photo album screen from a single ImageGridView, built in initPresenters and set as
 * content with a fixed title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.ImageGridView;

public class ImageGridActivity extends BaseActivity {
    private ImageGridView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("相册","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new ImageGridView(this);
    }
}
