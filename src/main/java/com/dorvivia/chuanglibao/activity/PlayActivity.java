package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.PlayView;

/**
 * 视频播放: plays the "url" extra. It has only a view, with no presenter or model.
 */
public class PlayActivity extends BaseActivity {
    private PlayView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("视频播放", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new PlayView(this);
    }
}
