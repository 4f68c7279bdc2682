/*
 * Lists transaction records, one row per MsgBean.TransRecordsBean, showing an icon picked by the
 * record's type code, the pay time, the amount, the order number and a status text. setData swaps
 * in a new list and redraws. Rows reuse inflated views through a ViewHolder tag. The amount is
 * parsed as a double and shown with two decimals, so "12.5" is displayed as ￥12.50.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.MsgBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.ArrayList;

/**
 * 描述: 微信支付宝交易流水记录
 */

public class BillDetailsAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced as a whole by setData rather than changed item by item.
     */
    private ArrayList<MsgBean.TransRecordsBean> list;


    public BillDetailsAdapter(Context context, ArrayList<MsgBean.TransRecordsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list by reference and triggers a full redraw.
     */
    public void setData(ArrayList<MsgBean.TransRecordsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set instead of looking up the position.
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row's layout params apply
            // without adding the row to the parent here.
            convertView = inflater.inflate(MResource.getIdByName(context, "layout", "item_billdetails"), parent, false);
            holder = new ViewHolder();
            holder.jyls_img = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "jyls_img"));
            holder.jyls_out_trade_order = (TextView) convertView.findViewById(MResource.getIdByName(context, "id",
                    "jyls_out_trade_order"));
            holder.jyls_pay_time = (TextView) convertView.findViewById(MResource.getIdByName(context, "id",
                    "jyls_pay_time"));
            holder.jyls_money = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "jyls_money"));
            holder.jyls_pay_success = (TextView) convertView.findViewById(MResource.getIdByName(context, "id",
                    "jyls_pay_success"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MsgBean.TransRecordsBean transRecordsBean = list.get(position);

        // Each known type code selects a drawable by name; "K0" and "Y0" share the same icon.
        if ("Z0".equals(transRecordsBean.getType())) {
            holder.jyls_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_wx_color"));
        } else if ("A0".equals(transRecordsBean.getType())) {
            holder.jyls_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_zfb_color"));
        } else if ("K0".equals(transRecordsBean.getType())) {
            holder.jyls_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_yinlian_1"));
        } else if ("Y0".equals(transRecordsBean.getType())) {
            holder.jyls_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_yinlian_1"));
        } else if ("Q0".equals(transRecordsBean.getType())) {
            holder.jyls_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_qq_color"));
        } else if ("J0".equals(transRecordsBean.getType())) {
            holder.jyls_img.setImageResource(MResource.getIdByName(context, "drawable", "icon_jd_color"));
        } else {
            // An unknown type clears the image, so a recycled row does not keep the previous
            // record's icon.
            holder.jyls_img.setImageDrawable(null);
        }

        //支付时间
        String payTime = transRecordsBean.getPayTime();
        // A null or empty pay time is shown as blank text, which also clears any text left from a
        // recycled row.
        if (payTime != null && !payTime.equals("")) {
            holder.jyls_pay_time.setText("" + payTime);
        } else {
            holder.jyls_pay_time.setText("");
        }
        //金额
        holder.jyls_money.setText("￥" + String.format("%.2f", Double.valueOf(transRecordsBean.getTransMoney())));

        holder.jyls_out_trade_order.setText(transRecordsBean.getOrderNo());

        // Only the exact state "00000" shows the success text; every other state shows the
        // in-progress text.
        if (transRecordsBean.getOrderState().equals("00000")) {
            holder.jyls_pay_success.setText("支付成功");
        } else {
            holder.jyls_pay_success.setText("支付中");
        }
        return convertView;
    }

    /**
     * Holds the five row views found once at inflation and reused for each recycled row.
     */
    class ViewHolder {
        //交易流水
        ImageView jyls_img;
        TextView jyls_out_trade_order;
        TextView jyls_pay_time;
        TextView jyls_money;
        TextView jyls_pay_success;
    }
}
