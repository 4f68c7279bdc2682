/*
 * Binds team members to list rows and reuses row views through a ViewHolder, with the same row
 * layout as the member details list. Each row reads everything from the member's _m object: join
 * time, head image, masked name and check-state badge. Picasso loads the head image from
 * UrlConfig.FileUrl plus the stored path. The level icons are resolved once in the constructor and
 * picked by level value.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.TeamItemOutBean;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.utils.MResource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Team member rows (service 1054), drawn like MemberDetailsAdapter's: head image (or the
 * member's level icon), masked name, join time and check state.
 */
public class TeamDetailAdapter extends BaseAdapter {

    private ArrayList<TeamItemOutBean.Item> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Level icons by index; levels 5 and 6 share the same icon.
     */
    private int[] mIcon;

    /**
     * list must not be null, because getCount reads its size with no check.
     */
    public TeamDetailAdapter(ArrayList<TeamItemOutBean.Item> list, Context context) {
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Indexed by level value minus one, as in MemberDetailsAdapter.
        mIcon = new int[]{
                MResource.getIdByName(context, "drawable", "icon_putong"),
                MResource.getIdByName(context, "drawable", "icon_xian"),
                MResource.getIdByName(context, "drawable", "icon_city"),
                MResource.getIdByName(context, "drawable", "icon_province"),
                MResource.getIdByName(context, "drawable", "icon_company"),
                MResource.getIdByName(context, "drawable", "icon_company")
        };
    }

    /**
     * Replaces the list and redraws at once.
     */
    public void setData(ArrayList<TeamItemOutBean.Item> list) {
        // The new list must not be null either.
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
            convertView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "item_member_details"), parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "name"));
            holder.time = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "time"));
            holder.state = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "state"));
            holder.icon = (ImageView) convertView.findViewById(MResource.getIdByName(mContext, "id", "icon"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every row needs a non-null _m, which holds all the shown fields.
        TeamItemOutBean.ItemItem mer = mList.get(position).get_m();

        holder.time.setText(TextUtils.isEmpty(mer.getAddTime()) ? "" : mer.getAddTime());

        // Level 3 gives mIcon[2]; a level of 0, below 0 or above 6 keeps the default head image.
        int image = MResource.getIdByName(mContext, "drawable", "head_default");
        if (mer.getLevelValue() > 0 && mer.getLevelValue() <= mIcon.length) {
            image = mIcon[mer.getLevelValue() - 1];
        }
        if (!TextUtils.isEmpty(mer.getHeadImage())) {
            // With a head image path, the level icon is only the error image, shown if the
            // download fails; without a path it is shown directly.
            Picasso.with(mContext).load(UrlConfig.FileUrl + mer.getHeadImage()).error(image).into(holder.icon);
        } else {
            holder.icon.setImageResource(image);
        }

        // "AB" shows as "A*" and "ABCDE" as "A*E".
        String name = mer.getName();
        // A one-character name is shown unmasked, and null or empty names become empty text.
        if (name != null && name.length() > 0) {
            int length = name.length();
            if (length == 2) {
                name = name.substring(0, 1) + "*";
            } else if (length > 2) {
                name = name.substring(0, 1) + "*" + name.substring(length - 1, length);
            }
        } else {
            name = "";
        }
        holder.name.setText(name);

        // Every check state other than 1 and 2, including 0 and unknown values, gets the third
        // label and the state2 style.
        if (mer.getCheckState() == 1) {
            holder.state.setText("审核中");
            // Each branch sets text, text color and background together, so a recycled row never
            // mixes the style of two states.
            holder.state.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "state3")));
            holder.state.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "bg_state3"));
        } else if (mer.getCheckState() == 2) {
            holder.state.setText("已认证");
            holder.state.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "state1")));
            holder.state.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "bg_state1"));
        } else {
            holder.state.setText("未完善");
            holder.state.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "state2")));
            holder.state.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "bg_state2"));
        }
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView time;
        TextView state;
        ImageView icon;
    }
}
