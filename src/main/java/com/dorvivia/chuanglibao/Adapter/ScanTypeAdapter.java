/*
 * Shows one row per TongDaoOutBean.DataBean, with an icon and a title picked from that item's
 * merchant pass pay type. getView inflates the item_scantype layout only when the list view has no
 * recycled row to offer, and keeps its two views in a ViewHolder stored as the row's tag. It then
 * compares the pay type against a series of string resources, and the matching branch sets the
 * icon and title. setData swaps in a new list and triggers a redraw. The count, the items and the
 * rows all read the current list directly.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.List;

public class ScanTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;


    /**
     * Backs every row, so it must be non-null before the adapter is attached. setData replaces the
     * reference rather than adding to it.
     */
    private List<TongDaoOutBean.DataBean> mList;


    private Context mContext;

    public ScanTypeAdapter(List<TongDaoOutBean.DataBean> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
        // Built once from the context and reused for every inflate in getView.
        this.inflater = LayoutInflater.from(context);
    }

    //改变列表中的数据
    public void setData(List<TongDaoOutBean.DataBean> mList) {
        this.mList = mList;
        // Makes the attached list view call getCount and getView again, so visible rows are
        // rebuilt from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not follow an item when setData reorders or
        // replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse. Any other value was created by
        // this method and already carries a ViewHolder tag.
        if (convertView == null) {
            // Passing the parent with false applies the parent's layout params without attaching
            // the row, which the list view does itself.
            convertView = inflater.inflate(MResource.getIdByName(mContext, "layout", "item_scantype"), parent, false);
            holder = new ViewHolder();
            holder.face = (ImageView) convertView.findViewById(MResource.getIdByName(mContext, "id", "face"));
            holder.title = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "title"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Assumes every item has a non-null merchant pass, since it is dereferenced without a
        // check.
        String paytype = mList.get(position).getMerchantPass().getPayType();
        // The resource string sits on the left, so a null pay type matches no listed type instead of
        // throwing. The first matching branch wins.
        if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_wx_Z0")).equals(paytype)) {
            holder.face.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_wx_show"));
            holder.title.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_wx")));
        } else if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_zfb_AO")).equals(paytype)) {
            holder.face.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_zfb_show"));
            holder.title.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_zfb")));
        } else if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_qq")).equals(paytype)) {
            holder.face.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_qq_show"));
            holder.title.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_QQ")));
        } else if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_jd")).equals(paytype)) {
            holder.face.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_jd_show"));
            holder.title.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_JD")));
        } else if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_yl")).equals(paytype)) {
            holder.face.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_yinlian_1"));
            holder.title.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_YL")));
        } else if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_mt")).equals(paytype)) {
            holder.face.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_meituan_show"));
            holder.title.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_Mt")));
        } else if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_ysf")).equals(paytype)) {
            holder.face.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_ysf_show"));
            holder.title.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_Ysf")));
        } else if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_dzdp")).equals(paytype)) {
            holder.face.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_dzdp_show"));
            holder.title.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_Dzdp")));
        } else {
            // Both views are cleared because a recycled row may still show the previous item's
            // icon and title.
            holder.face.setImageDrawable(null);
            holder.title.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        ImageView face;
        TextView title;
    }
}
