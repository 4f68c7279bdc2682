/*
 * Screen for publishing a moments post. initPresenters builds a PushPyqView, a PushPyqPresenter
 * and a PushPyqModel and connects them. onCreate then shows the view, and the activity forwards
 * restarts, key presses, activity results and permission results to that view. onCreate relies on
 * mView already existing when super.onCreate returns, so initPresenters must have run by then.
 */
package com.dorvivia.chuanglibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.PushPyqModel;
import com.dorvivia.chuanglibao.mvp.presenter.PushPyqPresenter;
import com.dorvivia.chuanglibao.mvp.view.PushPyqView;

/**
 * 发布朋友圈
 */
public class PushPyqActivity extends BaseActivity {
    private PushPyqView mView;
    private PushPyqPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("发布朋友圈", "", true);
        // The title-bar back button and the hardware back key both go to returnClick, which asks
        // before discarding a started post.
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.returnClick();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the album or the preview: the grid picks up the changed picture lists.
        mView.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first press acts, so holding the key does not call
        // returnClick again and again. Returning true consumes the press, so the default handling
        // does not finish the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            mView.returnClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initPresenters() {
        // Wiring order: the presenter gets its context, the view gets the presenter, then the
        // presenter gets the view and a new model.
        mView = new PushPyqView(this);
        mPresenter = new PushPyqPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new PushPyqModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the view gets the result to handle picture picks.
        mView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The view receives the permission outcome so it can go on with the album or camera step
        // it asked for.
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
