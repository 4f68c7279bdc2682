/*
 * Backs a list of bank entries, showing each item's bank name in a single text view. setData swaps
 * the list and redraws, and rows are recycled through a ViewHolder kept in the view tag.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.ZhOutBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.ArrayList;

public class ZhAdapter extends BaseAdapter {

    /**
     * Held by reference and read directly by getCount, so it must be non-null.
     */
    private ArrayList<ZhOutBean.Item> infoBeanList;
    private Context context;
    private LayoutInflater inflater;

    public ZhAdapter(ArrayList<ZhOutBean.Item> infoBeanList, Context context) {
        this.infoBeanList = infoBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and triggers a redraw, so later positions index the new list.
     */
    public void setData(ArrayList<ZhOutBean.Item> list) {
        this.infoBeanList = list;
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
        // The position is the id, so an id does not follow its item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A new row is inflated and its text view cached in the tag; a recycled row reuses that
        // holder.
        if (view == null) {
            view = inflater.inflate(MResource.getIdByName(context, "layout", "item_zh"), viewGroup, false);
            vh = new ViewHolder();
            vh.fh = (TextView) view.findViewById(MResource.getIdByName(context, "id", "fh_name"));
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        ZhOutBean.Item item = infoBeanList.get(i);

        // A null item or an empty bank name sets empty text, so a reused row never keeps a
        // previous bank's name.
        if (item != null) {
            if (!TextUtils.isEmpty(item.getBANK_NAME())) {
                vh.fh.setText(item.getBANK_NAME());
            } else {
                vh.fh.setText("");
            }
        } else {
            vh.fh.setText("");
        }
        return view;
    }

    class ViewHolder {
        TextView fh;
    }
}
