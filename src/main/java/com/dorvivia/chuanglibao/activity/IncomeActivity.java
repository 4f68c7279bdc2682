package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.fragment.IncomeFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.utils.MResource;

/**
 * 快捷支付: hosts IncomeFragment, which brings its own view and title bar.
 */
public class IncomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_income"));
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(MResource.getIdByName(this, "id", "income_layout"), new IncomeFragment())
                    .commit();
        }
    }

    @Override
    protected void initPresenters() {
        // The fragment creates its own view, presenter and model.
    }
}
