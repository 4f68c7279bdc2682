/*
 * Builds ListView rows for member levels, each showing a level name, its first-level count and an
 * icon. The icons come from an int array passed to the constructor and are matched to rows by
 * position, so the array's i-th entry is the picture for the list's i-th item. Views are inflated
 * by name through MResource and cached in a ViewHolder kept as the row's tag.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.MemberOutBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.ArrayList;

/**
 * 下级会员等级及人数的Adapter
 */
public class MemberAdapter extends BaseAdapter {

    private ArrayList<MemberOutBean.Item> list;
    private LayoutInflater inflater;
    /**
     * Drawable resource ids indexed by row position. The array needs at least as many entries as
     * the list has items.
     */
    private int[] typeface;
    private Context context;

    public MemberAdapter(Context context, ArrayList<MemberOutBean.Item> list,int[] head_img) {
        this.context = context;
        this.list = list;
        this.typeface = head_img;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(MResource.getIdByName(context, "layout", "item_member"), parent, false);
            holder.customlevel = convertView.findViewById(MResource.getIdByName(context, "id", "customlevel"));
            holder.custom_number = convertView.findViewById(MResource.getIdByName(context, "id", "custom_number"));
            holder.head_img = convertView.findViewById(MResource.getIdByName(context, "id", "head_img"));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MemberOutBean.Item recomMemberLevelBean = list.get(position);

        holder.customlevel.setText(recomMemberLevelBean.getName());
        // Prefixing an empty string makes the count a String, so setText shows the digits instead
        // of reading a number as a string resource id.
        holder.custom_number.setText(""+recomMemberLevelBean.getFirstCount());
        holder.head_img.setImageResource(typeface[position]);

        return convertView;
    }

    class ViewHolder {
        TextView customlevel;
        TextView custom_number;
        ImageView head_img;
    }
}
