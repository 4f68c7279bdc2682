/*
 * Hosts WebViewView and makes the back key step back through the history of the WebView with id
 * "webView" before leaving the screen.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.WebViewView;
import com.dorvivia.chuanglibao.utils.MResource;

public class WebViewActivity extends BaseActivity{

    WebViewView mView;
    private WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // Looked up only after setContentView, because the WebView is part of the view's root
        // layout.
        mWebView = (WebView) findViewById(MResource.getIdByName(this, "id", "webView"));
    }

    @Override
    protected void initPresenters() {
        mView = new WebViewView(this);
    }

    @Override
    public void onBackPressed() {
        // While there is history, back shows the previous page. The default back handling runs
        // only when canGoBack is false.
        if(mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }

    }
}
