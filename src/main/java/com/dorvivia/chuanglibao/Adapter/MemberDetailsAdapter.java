/*
 * Shows a list of members, each row holding a masked name, a join time, a review-state badge and
 * an avatar. getView pulls the inner record from each entry with get_m and reads its fields from
 * there. The avatar is loaded with Picasso from UrlConfig.FileUrl plus the image path. A level
 * icon, picked from the level given to the constructor, stands in when there is no path or the
 * load fails. setData swaps the list and triggers a redraw, while the level stays fixed for the
 * adapter's life.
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

import com.dorvivia.chuanglibao.bean.MemberDetailOutBean;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.utils.MResource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 会员列表适配器
 */
public class MemberDetailsAdapter extends BaseAdapter {

    private ArrayList<MemberDetailOutBean.Data.MerchantBean> list;
    /**
     * Level icons in order for levels 1 to 6; levels 5 and 6 share the same drawable.
     */
    private int[] mIcon;
    private LayoutInflater inflater;
    private Context context;
    /**
     * A single level shared by every row; it chooses the fallback avatar, not anything per member.
     */
    private int mLevel;

    public MemberDetailsAdapter(ArrayList<MemberDetailOutBean.Data.MerchantBean> list, Context context, int level) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mLevel = level;

        mIcon = new int[]{
                MResource.getIdByName(context, "drawable", "icon_putong"),
                MResource.getIdByName(context, "drawable", "icon_xian"),
                MResource.getIdByName(context, "drawable", "icon_city"),
                MResource.getIdByName(context, "drawable", "icon_province"),
                MResource.getIdByName(context, "drawable", "icon_company"),
                MResource.getIdByName(context, "drawable", "icon_company")
        };

    }

    public void setData(ArrayList<MemberDetailOutBean.Data.MerchantBean> list){
        this.list = list;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return list.size()>0?list.size():0;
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
        ViedHolder viedHolder;
        if (convertView == null) {
            convertView = inflater.inflate(MResource.getIdByName(context, "layout", "item_member_details"), parent, false);
            viedHolder = new ViedHolder();
            viedHolder.name = convertView.findViewById(MResource.getIdByName(context, "id", "name"));
            viedHolder.time = convertView.findViewById(MResource.getIdByName(context, "id", "time"));
            viedHolder.state = convertView.findViewById(MResource.getIdByName(context, "id", "state"));
            viedHolder.icon = convertView.findViewById(MResource.getIdByName(context, "id", "icon"));
            convertView.setTag(viedHolder);
        } else {
            viedHolder = (ViedHolder) convertView.getTag();
        }

        MemberDetailOutBean.Data.MerchantBean bean = list.get(position);
        MemberDetailOutBean.Data.MerchantBean.Bean mer = bean.get_m();


        String time = mer.getAddTime();
        // A null or empty time clears the text.
        if (time != null && !time.equals("")) {
            viedHolder.time.setText(time);
        } else {
            viedHolder.time.setText("");
        }

        // The fallback avatar is head_default unless mLevel is 1 to 6, in which case it maps to
        // mIcon[mLevel - 1]. For example, level 2 gives icon_xian, while level 0 or 7 keeps
        // head_default.
        int image = MResource.getIdByName(context, "drawable", "head_default");;
        if(mLevel<=mIcon.length && mLevel>0){
            image = mIcon[mLevel - 1];
        }

        // 加载头像，失败或为空时显示等级图标
        if (!TextUtils.isEmpty(bean.get_m().getHeadImage())) {
            // error(image) makes Picasso put the level icon into the view if the download fails.
            Picasso.with(context).load(UrlConfig.FileUrl + bean.get_m().getHeadImage())
                    .error(image)
                    .into(viedHolder.icon);
        } else {
            viedHolder.icon.setImageResource(image);
        }

        // Masks the name so only its edges show. A two-character name keeps the first character
        // plus an asterisk, and a longer one keeps the first and last with a single asterisk
        // between them, so a five-letter name like Alice becomes A*e. A one-character name is
        // shown unchanged, and a null name becomes empty.
        String name = mer.getName();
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
        viedHolder.name.setText(name);

        // Check state 1 shows an under-review badge, 2 a verified badge, and every other value,
        // including 0, an incomplete badge. Each case sets text, text colour and background
        // together, so a recycled row carries nothing over from its previous item.
        if (mer.getCheckState() == 1) {
            viedHolder.state.setText("审核中");
            viedHolder.state.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color",
                    "state3")));
            viedHolder.state.setBackgroundResource(MResource.getIdByName(context, "drawable", "bg_state3"));
        } else if(mer.getCheckState() == 2) {
            viedHolder.state.setText("已认证");
            viedHolder.state.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color",
                    "state1")));
            viedHolder.state.setBackgroundResource(MResource.getIdByName(context, "drawable", "bg_state1"));
        } else{
            viedHolder.state.setText("未完善");
            viedHolder.state.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color",
                    "state2")));
            viedHolder.state.setBackgroundResource(MResource.getIdByName(context, "drawable", "bg_state2"));
        }

        return convertView;
    }

    class ViedHolder {
        TextView name;
        TextView time;
        TextView state;
        ImageView icon;
    }

}
