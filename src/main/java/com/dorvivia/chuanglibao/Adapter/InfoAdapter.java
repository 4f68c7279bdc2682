/*
 * Binds message items to list rows and reuses row views through a ViewHolder. Each row shows only
 * the message title, and setData replaces the whole list and redraws.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.MessageOutBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.ArrayList;

/**
 * Message centre rows, one message title each, laid out like InfoListAdapter's rows.
 */
public class InfoAdapter extends BaseAdapter {

    private ArrayList<MessageOutBean.Item> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * list must not be null, because getCount reads its size with no check.
     */
    public InfoAdapter(ArrayList<MessageOutBean.Item> list, Context context) {
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and redraws at once.
     */
    public void setData(ArrayList<MessageOutBean.Item> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the message at that position; an out-of-range position throws from the list.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "item_message"), parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "title"));
            // tip_img is kept as a plain View because only its visibility is changed.
            holder.tip_img = convertView.findViewById(MResource.getIdByName(mContext, "id", "tip_img"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageOutBean.Item item = mList.get(position);
        // A null title becomes empty text and other titles lose leading and trailing whitespace,
        // so a recycled row never keeps the previous title.
        holder.title.setText(item.getMessTitle() == null ? "" : item.getMessTitle().trim());
        // The messages carry no read flag, so the unread dot stays hidden.
        holder.tip_img.setVisibility(View.INVISIBLE);
        return convertView;
    }

    class ViewHolder {
        TextView title;
        View tip_img;
    }
}
