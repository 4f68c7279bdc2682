/*
 * Feeds a ListView with message rows, one per MainInfoOutBean.ItemData entry, each showing the
 * entry's trimmed title. Rows are inflated from a layout looked up by name through MResource.
 * Their child views are cached in a ViewHolder stored as the row's tag, so recycled rows skip the
 * lookups. setData swaps in a new list and asks the list view to redraw.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.MainInfoOutBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.ArrayList;

public class InfoListAdapter extends BaseAdapter {

    /**
     * Backing list that getCount, getItem and getView all read directly, so it has to be set
     * before the adapter is attached.
     */
    private ArrayList<MainInfoOutBean.ItemData> mList;
    private Context mContext;

    private LayoutInflater mInflater;

    public InfoListAdapter(ArrayList<MainInfoOutBean.ItemData> list, Context context) {
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only the reference is replaced, so any later changes the caller makes to the passed list
     * appear on the next redraw.
     */
    public void setData(ArrayList<MainInfoOutBean.ItemData> list) {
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
        return position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no row is free for reuse, so a new one is inflated and its
        // holder attached. Otherwise the holder saved earlier is read back from the tag.
        if (convertView == null) {
            convertView = mInflater
                    .inflate(MResource.getIdByName(mContext, "layout", "item_message"), parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView
                    .findViewById(MResource.getIdByName(mContext, "id", "title"));
            viewHolder.tip_img = convertView.findViewById(MResource.getIdByName(mContext, "id", "tip_img"));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MainInfoOutBean.ItemData reportInfoBean = mList.get(position);

        // The title is trimmed before display, so leading and trailing spaces in the data never
        // reach the row.
        viewHolder.title.setText("" + reportInfoBean.getMessTitle().trim());

        // 消息提示小圆点始终隐藏
        viewHolder.tip_img.setVisibility(View.INVISIBLE);
        return convertView;
    }

    class ViewHolder {
        TextView title;
        View tip_img;
    }

}
