/*
 * Shows a fixed list of nine entries in a ListView, each pairing a text resource with a drawable.
 * obtainRootView inflates the layout, then initView finds the list, then initData builds two
 * parallel lists and hands both to TiEBaoDianAdapter. The three steps must run in that order,
 * because each one reads the field the step before it set.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.dorvivia.chuanglibao.Adapter.TiEBaoDianAdapter;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class JwxfTebdInfoView extends BaseView {

    private LayoutInflater mInflater;

    private ListView mListView;

    private View mView;

    public JwxfTebdInfoView(Context context) {
        super(context);

        // The inflater is created once and reused by obtainRootView. It relies on mContext having
        // been set by the BaseView constructor.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // The layout is inflated with a null parent, so the returned root stays detached until
        // whoever calls obtainRootView attaches it.
        mView = mInflater.inflate(MResource.getIdByName(
                mContext, "layout", "activity_jwxf_tebd"), null);

        initView();

        initData();

        return mView;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mListView = ViewHelper.findView(
                mView, MResource.getIdByName(mContext, "id", "listview"));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both lists receive nine entries in the same order, so entry i of the text list and entry
        // i of the image list belong to the same row. Adding, removing or reordering an entry in
        // one list without the other shifts every later row.
        List<String> mStrs = new ArrayList<>();
        mStrs.add(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "bd_ms")));
        mStrs.add(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "bd_zs")));
        mStrs.add(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "bd_zx")));
        mStrs.add(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "bd_js")));
        mStrs.add(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "bd_pf")));
        mStrs.add(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "bd_pa")));
        mStrs.add(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "bd_jt")));
        mStrs.add(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "bd_gf")));
        mStrs.add(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "bd_gs")));

        List<Integer> mImgs = new ArrayList<>();
        mImgs.add(MResource.getIdByName(mContext, "drawable", "yh_ms"));
        mImgs.add(MResource.getIdByName(mContext, "drawable", "yh_zs"));
        mImgs.add(MResource.getIdByName(mContext, "drawable", "yh_zx"));
        mImgs.add(MResource.getIdByName(mContext, "drawable", "js_yh"));
        mImgs.add(MResource.getIdByName(mContext, "drawable", "pf_yh"));
        mImgs.add(MResource.getIdByName(mContext, "drawable", "pa_yh"));
        mImgs.add(MResource.getIdByName(mContext, "drawable", "jt_yh"));
        mImgs.add(MResource.getIdByName(mContext, "drawable", "gf_yh"));
        mImgs.add(MResource.getIdByName(mContext, "drawable", "gs_yh"));

        TiEBaoDianAdapter mAdapter = new TiEBaoDianAdapter(mContext, mStrs, mImgs);
        mListView.setAdapter(mAdapter);
    }
}
