/*
 * Lists cash-out records, one row per RecommendPostCashBean, showing the requested amount, the
 * amount paid, the difference as a fee, and a colored settle state with a matching time. setData
 * replaces the list and redraws at once. getView reuses recycled rows through a holder in the view
 * tag and rewrites every text field on each bind.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.EarnRecordOutBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.List;

public class EarnRecordAdapter extends BaseAdapter {

    /**
     * Must be non-null while attached, since getCount and getView read it without a check.
     */
    private List<EarnRecordOutBean.Data.RecommendPostCashBean> earnRecordList;
    private LayoutInflater inflater;
    private Context context;

    public EarnRecordAdapter(List<EarnRecordOutBean.Data.RecommendPostCashBean> earnRecordList, Context context) {
        this.earnRecordList = earnRecordList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<EarnRecordOutBean.Data.RecommendPostCashBean> earnRecordList) {
        this.earnRecordList = earnRecordList;
        // Redraws right away, so callers need no separate notifyDataSetChanged.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return earnRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return earnRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(MResource.getIdByName(context, "layout", "item_earnrecord"), parent, false);

            holder = new ViewHolder();
            holder.realMoney = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "realMoney"));
            holder.tixianSum = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "tixianSum"));
            holder.tixianTime = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "tixianTime"));
            holder.serviceMoney = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "serviceMoney"));
            holder.mState = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "state"));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EarnRecordOutBean.Data.RecommendPostCashBean recommendPostCashBean = earnRecordList.get(position);

        // Amounts are shown with two decimals, so 12.5 becomes "12.50".
        holder.tixianSum.setText("" + String.format("%.2f", recommendPostCashBean.getPostMoney()));

        double js_money = recommendPostCashBean.getPayMoney();
        // A paid amount of exactly 0 is taken as not yet settled, and the row shows a text label
        // instead of a number.
        if (js_money == 0) {
            holder.realMoney.setText("未结算");
        } else {
            holder.realMoney.setText("" + String.format("%.2f", js_money));
        }
        // The fee is the requested amount minus the paid amount: 100.00 requested and 98.50 paid
        // shows 1.50, while an unsettled record with pay 0 shows the full 100.00.
        holder.serviceMoney.setText("" + String.format("%.2f", (recommendPostCashBean.getPostMoney() - recommendPostCashBean.getPayMoney())));

        // States 1, 3 and 4 show the request date and state 2 shows the settle time. Any other
        // value clears the label and the time.
        int state = recommendPostCashBean.getSettleState();
        if (state == 1) {
            holder.mState.setText("未支付");
            // State colors are looked up by name through MResource and resolved against the
            // context's resources.
            holder.mState.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color", "colorGray")));
            holder.tixianTime.setText(recommendPostCashBean.getPostDate());
        } else if (state == 2) {
            holder.mState.setText("支付成功");
            holder.mState.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color", "green")));
            holder.tixianTime.setText(recommendPostCashBean.getSettleTime());
        } else if (state == 3) {
            holder.mState.setText("提现中");
            holder.mState.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color", "red")));
            holder.tixianTime.setText(recommendPostCashBean.getPostDate());
        } else if (state == 4) {
            holder.mState.setText("汇款中");
            holder.mState.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color", "red")));
            holder.tixianTime.setText(recommendPostCashBean.getPostDate());
        } else {
            // The text color is left as it was, which does not show because the label is empty.
            holder.mState.setText("");
            holder.tixianTime.setText("");
        }

        return convertView;
    }

    /**
     * Holds the five row labels found once at inflate time, so later binds of a recycled row skip
     * the findViewById lookups.
     */
    class ViewHolder {
        TextView realMoney;//实际金额
        TextView tixianSum;//提现总额
        TextView tixianTime;
        TextView serviceMoney;//服务费
        TextView mState;//结算状态
    }
}
