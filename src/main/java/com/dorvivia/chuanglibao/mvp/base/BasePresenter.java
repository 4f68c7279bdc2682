/*
 * Holds the context, view and model a presenter works with; subclasses read the protected fields,
 * which stay null until setContext and setViewAndModel have run.
 */
package com.dorvivia.chuanglibao.mvp.base;

import android.content.Context;

/**
 * Presenter基类：持有Context、View和Model
 */
public abstract class BasePresenter<V extends IBaseView, M extends BaseModel> {
    protected Context mContext;
    protected V mView;
    protected M mModel;

    /**
     * Called by initPresenters before setViewAndModel.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    public void setViewAndModel(V view, M model) {
        mView = view;
        mModel = model;
    }
}
