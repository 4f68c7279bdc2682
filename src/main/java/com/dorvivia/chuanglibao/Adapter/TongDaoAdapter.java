/*
 * Backs a pull-to-refresh list of payment channels. Each row has an icon chosen from the pay type
 * and a title and amount split from the remark, and the row turns grey when the channel's enable
 * flag is not 1. Row height is a fifth of the list's height, so about five rows fill the visible
 * area. Rows are recycled through a ViewHolder kept in the view tag, and setData swaps the list
 * and triggers a redraw.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.percent.PercentRelativeLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.List;

public class TongDaoAdapter extends BaseAdapter {

    private List<TongDaoOutBean.DataBean> infoBeanList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Used only to size a row when it is first inflated.
     */
    private PullToRefreshListView mListView;

    public TongDaoAdapter(List<TongDaoOutBean.DataBean> infoBeanList, Context context, PullToRefreshListView listView) {
        this.infoBeanList = infoBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mListView = listView;
    }

    public void setData(List<TongDaoOutBean.DataBean> infoBeanList) {
        this.infoBeanList = infoBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infoBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return infoBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions, not items.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder vh;
        if (view == null) {
            view = inflater.inflate(MResource.getIdByName(context, "layout", "item_tongdao"), viewGroup, false);
            vh = new ViewHolder();
            // Height is read when the row is inflated, and a recycled row keeps that height. A
            // list 1000 px tall gives 200 px rows; a list not yet laid out has height 0, and so do
            // its rows.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mListView.getHeight() / 5));
            vh.title = (TextView) view.findViewById(MResource.getIdByName(context, "id", "title"));
            vh.monry_size = (TextView) view.findViewById(MResource.getIdByName(context, "id", "money_size"));
            vh.face = (ImageView) view.findViewById(MResource.getIdByName(context, "id", "img"));
            vh.img_yes_no = (ImageView) view.findViewById(MResource.getIdByName(context, "id", "img_yes_no"));
            vh.back = (PercentRelativeLayout) view.findViewById(MResource.getIdByName(context, "id", "background"));
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        TongDaoOutBean.DataBean info = infoBeanList.get(i);

        TongDaoOutBean.MerchantPassBean infoBean = info.getMerchantPass();

        // Any value other than 1, such as 0 or 2, greys the row. Both branches set a colour, so a
        // reused row never keeps the previous one.
        if (info.getEnable() != 1) {
            vh.back.setBackgroundColor(Color.parseColor("#e7e7e7"));
        } else {
            vh.back.setBackgroundColor(context.getResources().getColor(MResource.getIdByName(context, "color", "color_white")));
        }

        // getPayType and getRemark are called on the merchant pass without a null check, so every
        // item bound here must carry one.
        String type = infoBean.getPayType();
        // Pay types are matched against string resources and literal codes. "Y0" reuses the "K0"
        // icon. An unmatched type shows no icon.
        if (context.getResources().getString(MResource.getIdByName(context, "string", "home_wx_Z0")).equals(type)) {//微信二维码
            vh.face.setImageResource(MResource.getIdByName(context, "drawable", "icon_wx_color"));
        } else if (context.getResources().getString(MResource.getIdByName(context, "string", "home_zfb_AO")).equals(type)) {//支付宝
            vh.face.setImageResource(MResource.getIdByName(context, "drawable", "icon_zfb_color"));
        }else if("K0".equals(type)){//快捷
            vh.face.setImageResource(MResource.getIdByName(context, "drawable", "icon_kj_color"));
        }else if("Q0".equals(type)){//QQ扫码
            vh.face.setImageResource(MResource.getIdByName(context, "drawable", "icon_qq"));
        }else if("J0".equals(type)){//京东
            vh.face.setImageResource(MResource.getIdByName(context, "drawable", "icon_jd"));
        }else if("Y0".equals(type)){
            vh.face.setImageResource(MResource.getIdByName(context, "drawable", "icon_kj_color"));
        }else{
            vh.face.setImageDrawable(null);
        }
        String des = infoBean.getRemark();

        // The remark is split at its last '|'. For example, "name|100-5000" gives title "name" and
        // amount "100-5000". A null remark, or one with no '|', throws before either text is set.
        // The exception is caught, the whole remark becomes the title and the amount is cleared.
        try {
            // Only the last '|' splits, so "name|a|b" gives title "name|a" and amount "b". A
            // remark that ends in '|' gives an empty amount.
            vh.title.setText(des.substring(0, des.lastIndexOf("|")));
            vh.monry_size.setText(des.substring(des.lastIndexOf("|") + 1, des.length()));
        } catch (Exception e) {
            e.printStackTrace();
            vh.title.setText(des);
            vh.monry_size.setText("");
        }

        return view;
    }

    /**
     * Child views of one row, found once when the row is inflated and kept in its tag.
     */
    class ViewHolder {
        ImageView face;
        ImageView img_yes_no;
        TextView title;
        TextView monry_size;
        PercentRelativeLayout back;
    }
}
