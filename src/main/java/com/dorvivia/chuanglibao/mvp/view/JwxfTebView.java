/*
 * Menu screen with three click targets: bd_btn opens JwxfTebdInfoActivity, and two info rows open
 * JwxfXfxqActivity with a "type" extra of "0" or "1". initData is empty, so the screen loads no
 * data of its own, and obtainRootView only inflates the layout and wires the clicks.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.chuanglibao.activity.JwxfTebdInfoActivity;
import com.dorvivia.chuanglibao.activity.JwxfXfxqActivity;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class JwxfTebView extends BaseView implements View.OnClickListener{
    @Override
    public View obtainRootView() {
        mView=mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_jwxf_xzsh"),null);
        initView();
        initData();
        return mView;
    }

    private View mView;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    public JwxfTebView(Context context) {
        super(context);
    }

    private void initView() {
        // Each target is wired to this same listener, and onClick tells them apart by view id.
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","bd_btn"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","sh_info_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","sh_info_layout1"),this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        // Ids are resolved by name on every click; an unmatched id does nothing.
        int id = view.getId();
        if (id == MResource.getIdByName(mContext, "id", "bd_btn")){
            //绑定
            mContext.startActivity(new Intent(mContext, JwxfTebdInfoActivity.class));
        }else if(id == MResource.getIdByName(mContext, "id", "sh_info_layout")){
            // The two rows open the same Activity and differ only in the "type" string they pass.
            mContext.startActivity(new Intent(mContext, JwxfXfxqActivity.class).putExtra("type","0"));
        }else if(id == MResource.getIdByName(mContext, "id", "sh_info_layout1")){
            mContext.startActivity(new Intent(mContext, JwxfXfxqActivity.class).putExtra("type","1"));
        }
    }
}
