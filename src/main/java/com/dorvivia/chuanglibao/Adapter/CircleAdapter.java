/*
 * Binds posts to list rows and reuses row views through a ViewHolder. Each row shows the post's
 * text and time. When the post has pictures, the row also shows a grid filled by a
 * CircleGridAdapter that is sized with the screen width from WholeConfig. setData replaces the
 * whole list and redraws.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.FriendOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.weight.NoScrollGridView;

import java.util.ArrayList;

/**
 * Moments posts: the text, the pictures in a three-column grid (CircleGridAdapter) and the time.
 * A post without pictures hides the grid.
 */
public class CircleAdapter extends BaseAdapter {

    private ArrayList<FriendOutBean.GraphicSharing2> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * list must not be null, because getCount reads its size with no check.
     */
    public CircleAdapter(ArrayList<FriendOutBean.GraphicSharing2> list, Context context) {
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and redraws at once.
     */
    public void setData(ArrayList<FriendOutBean.GraphicSharing2> list) {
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
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "item_circle"), parent, false);
            holder = new ViewHolder();
            holder.content = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "content"));
            holder.time = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "time"));
            holder.grid = (NoScrollGridView) convertView.findViewById(MResource.getIdByName(mContext, "id", "gridview"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FriendOutBean.GraphicSharing2 item = mList.get(position);

        // Null or empty content and time become empty text, so a recycled row never shows the
        // previous post's values.
        holder.content.setText(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
        holder.time.setText(TextUtils.isEmpty(item.getAddTime()) ? "" : item.getAddTime());
        // A null or zero-length picture array hides the grid with GONE, so the grid takes no space
        // in the row.
        if (item.getImages() != null && item.getImages().length > 0) {
            holder.grid.setVisibility(View.VISIBLE);
            // A new grid adapter is made on each bind, so a recycled row never keeps the previous
            // post's pictures.
            holder.grid.setAdapter(new CircleGridAdapter(mContext, item.getImages(), WholeConfig.mScreenWidth));
        } else {
            holder.grid.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView content;
        TextView time;
        NoScrollGridView grid;
    }
}
