/*
 * Lists team members, each row showing a name, an indirect count and a direct count as text. The
 * row's face image comes from an int array of drawable ids indexed by the same position. setData
 * replaces the member list but not the image array. Rows are recycled through a ViewHolder kept in
 * the view tag.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.TeamOutBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.ArrayList;

public class TeamAdapter extends BaseAdapter {


    private ArrayList<TeamOutBean.Item> list;  //被适配的数据
    private Context context;
    private LayoutInflater inflater;
    /**
     * Indexed by list position, so it needs at least as many entries as the member list, including
     * after setData.
     */
    private int[] typeface; //头像资源


    public TeamAdapter(Context context, ArrayList<TeamOutBean.Item> name, int[] face) {
        this.context = context;
        this.list = name;
        this.typeface = face;
        this.inflater = LayoutInflater.from(context);
    }

    //改变列表中的数据
    public void setData(ArrayList<TeamOutBean.Item> name){
        this.list = name;
        //有数据变化需要告诉适配器
        notifyDataSetChanged();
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
            // Passing the parent with false applies its layout params, while the list view handles
            // attaching the row.
            convertView = inflater.inflate(MResource.getIdByName(context, "layout", "item_team"), parent, false);
            holder = new ViewHolder();
            holder.face = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "face"));  //头像
            holder.name = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "name")); //荐人
            holder.jj = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "jj")); //间接
            holder.zj = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "zj")); //直接
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeamOutBean.Item bean = list.get(position);
        holder.name.setText(bean.getName());
        // Example: a secondCount of 5 renders as 间接5户, and a firstCount of 2 renders as 直属2户.
        holder.jj.setText("间接" + bean.getSecondCount() + "户");
        holder.zj.setText("直属" + bean.getFirstCount() + "户");
        // Throws ArrayIndexOutOfBoundsException when the array is shorter than the list.
        holder.face.setImageResource(typeface[position]);
        return convertView;
    }


    class ViewHolder {
        ImageView face;
        TextView name;
        TextView jj;
        TextView zj;
    }
}
