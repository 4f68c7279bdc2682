/*
 * Backs a list of payment channels. Each row shows an icon for the channel's pay type, and a title
 * and rate taken from the semicolon-separated remark. It also shows a description that joins the
 * amount range with a third remark segment, and an optional strip of labels from a fourth,
 * comma-separated segment. setData replaces the list and triggers a redraw. Rows are recycled
 * through a ViewHolder kept in the view tag, so every branch of getView sets, clears or hides each
 * part of the row; a reused row never shows another channel's content.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.ArrayList;
import java.util.List;

public class TongDao2Adapter extends BaseAdapter {

    /**
     * Held by reference, not copied. getCount and getView read it directly, so it must be
     * non-null.
     */
    private List<TongDaoOutBean.DataBean> infoBeanList;
    private Context context;
    private LayoutInflater inflater;

    public TongDao2Adapter(List<TongDaoOutBean.DataBean> infoBeanList, Context context) {
        this.infoBeanList = infoBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the backing list and asks attached views to redraw, so positions passed to getView
     * afterwards index the new list.
     */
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
        // The position is used as the id, so ids do not stay with an item across setData.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder vh;
        // A null view means no recycled row is available: inflate one, look up its children once
        // and store them in the tag. Otherwise reuse the holder from the tag.
        if (view == null) {
            view = inflater.inflate(MResource.getIdByName(context, "layout", "item_tongdao2"), null);
            vh = new ViewHolder();
            vh.title = (TextView) view.findViewById(MResource.getIdByName(context, "id", "title"));
            vh.rate = (TextView) view.findViewById(MResource.getIdByName(context, "id", "rate"));
            vh.des = (TextView) view.findViewById(MResource.getIdByName(context, "id", "des"));
            vh.labels = (LabelsView) view.findViewById(MResource.getIdByName(context, "id", "labels"));
            vh.bottom_layout = (LinearLayout) view.findViewById(MResource.getIdByName(context, "id", "bottom_layout"));
            vh.type_img = (ImageView) view.findViewById(MResource.getIdByName(context, "id", "type_img"));
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        TongDaoOutBean.DataBean info = infoBeanList.get(i);
        TongDaoOutBean.MerchantPassBean infoBean = info.getMerchantPass();

        // A missing merchant pass gives a null pay type, which equals none of the strings below,
        // so the icon is cleared.
        String paytype = infoBean != null ? infoBean.getPayType() : null;
        // Pay types are matched against string resources. If none matches, the icon is cleared.
        if (context.getResources().getString(MResource.getIdByName(context, "string", "home_wx_Z0")).equals(paytype)) {//微信二维码
            vh.type_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_wx_show"));
        } else if (context.getResources().getString(MResource.getIdByName(context, "string", "home_zfb_AO")).equals(paytype)) {//支付宝
            vh.type_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_zfb_show"));
        } else if (context.getResources().getString(MResource.getIdByName(context, "string", "home_qq")).equals(paytype)) {//QQ扫码
            vh.type_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_qq_show"));
        } else if (context.getResources().getString(MResource.getIdByName(context, "string", "home_jd")).equals(paytype)) {//京东
            vh.type_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_jd_show"));
        } else if (context.getResources().getString(MResource.getIdByName(context, "string", "home_yl")).equals(paytype)) {//银联
            vh.type_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_yinlian_1"));
        } else if (context.getResources().getString(MResource.getIdByName(context, "string", "home_mt")).equals(paytype)) {//美团
            vh.type_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_meituan_show"));
        } else if (context.getResources().getString(MResource.getIdByName(context, "string", "home_ysf")).equals(paytype)) {//云闪付
            vh.type_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_ysf_show"));
        } else if (context.getResources().getString(MResource.getIdByName(context, "string", "home_dzdp")).equals(paytype)) {//大众点评
            vh.type_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_dzdp_show"));
        } else {
            vh.type_img.setImageDrawable(null);
        }

        // A new list is built on each call, so labels are never appended to those of a previously
        // bound item.
        ArrayList<String> l_labels = new ArrayList<>();
        if (infoBean != null) {
            String slzf_des = "";
            // The range text is built only when the maximum exceeds the minimum. Equal limits,
            // such as 100 and 100, or a maximum below the minimum, leave it empty.
            if (infoBean.getSingleMaxMoney() > infoBean.getSingleMinMoney())
                slzf_des = "消费金额：" + infoBean.getSingleMinMoney() + "-" + infoBean.getSingleMaxMoney();
            if (!TextUtils.isEmpty(infoBean.getRemark())) {
                // String.split drops trailing empty segments, so "A;0.38%;;" yields two entries
                // and the label strip is hidden. For example, "A;0.38%;note;x,y" sets title A and
                // rate 0.38%, appends note to the description and shows labels x and y.
                String[] split = infoBean.getRemark().split(";");
                if (split != null) {
                    // An absent or empty title or rate clears that text.
                    if (split.length > 0 && !TextUtils.isEmpty(split[0])) {
                        vh.title.setText(split[0]);
                    } else {
                        vh.title.setText("");
                    }

                    if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                        vh.rate.setText(split[1]);
                    } else {
                        vh.rate.setText("");
                    }

                    if (split.length > 2 && !TextUtils.isEmpty(split[2])) {
                        // Appended directly after the range text with no separator. With no range,
                        // this segment is the whole description.
                        slzf_des += split[2];
                    }

                    if (split.length > 3 && !TextUtils.isEmpty(split[3])) {
                        // Each comma-separated piece becomes one label; empty pieces between two
                        // commas, as in "x,,y", are kept.
                        String[] labels_st = split[3].split(",");
                        for (int j = 0; j < labels_st.length; j++) {
                            l_labels.add(labels_st[j]);
                        }
                        vh.bottom_layout.setVisibility(View.VISIBLE);
                        vh.labels.setLabels(l_labels);
                    } else {
                        vh.bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    vh.title.setText("");
                    vh.rate.setText("");
                    vh.des.setText("");
                    vh.bottom_layout.setVisibility(View.GONE);
                }
            } else {
                vh.title.setText("");
                vh.rate.setText("");
                vh.des.setText("");
                vh.bottom_layout.setVisibility(View.GONE);
            }
            // Runs after every remark branch. The empty description set above is replaced by the
            // range text whenever the amounts form one.
            vh.des.setText(slzf_des);
        } else {
            vh.title.setText("");
            vh.rate.setText("");
            vh.des.setText("");
            vh.bottom_layout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class ViewHolder {
        TextView title;
        TextView rate;
        TextView des;
        LabelsView labels;
        LinearLayout bottom_layout;
        ImageView type_img;
    }
}
