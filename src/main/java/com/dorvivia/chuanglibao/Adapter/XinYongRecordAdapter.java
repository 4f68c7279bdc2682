/*
 * Feeds a ListView with credit records, one row per RainCreditItem. Row views are recycled through
 * a ViewHolder kept in each row's tag, so the three id lookups happen once per row view rather
 * than once per bind. setData swaps in the given list itself, with no copy, and redraws. Null or
 * empty remarks and times show as blank text.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.RainTwoOutBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.ArrayList;

/**
 * Credit score records: what the points were given for, when, and how many ("+5").
 */
public class XinYongRecordAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must not be null, because getCount calls size on it and setData assigns it as given.
     */
    private ArrayList<RainTwoOutBean.RainCreditItem> mList;
    private LayoutInflater mInflater;

    public XinYongRecordAdapter(Context context, ArrayList<RainTwoOutBean.RainCreditItem> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and redraws at once.
     */
    public void setData(ArrayList<RainTwoOutBean.RainCreditItem> list) {
        mList = list;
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
        // The id is just the position, so ids do not stay with an item across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row view is inflated and given a holder. A recycled one carries its holder
        // in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "item_xinyong_record"), parent, false);
            holder = new ViewHolder();
            holder.remark = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "remark"));
            holder.time = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "time"));
            holder.score = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "score"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RainTwoOutBean.RainCreditItem item = mList.get(position);
        // TextUtils.isEmpty is true for both null and "", so either case shows an empty remark.
        holder.remark.setText(TextUtils.isEmpty(item.getRemark()) ? "" : item.getRemark());
        holder.time.setText(TextUtils.isEmpty(item.getComputerTime()) ? "" : item.getComputerTime());
        // The score is always written with a leading plus, so a score of 5 shows as "+5".
        holder.score.setText("+" + item.getScore());
        return convertView;
    }

    /**
     * Caches the three text views of one row so that getView does not search the row again on
     * reuse.
     */
    class ViewHolder {
        TextView remark;
        TextView time;
        TextView score;
    }
}
