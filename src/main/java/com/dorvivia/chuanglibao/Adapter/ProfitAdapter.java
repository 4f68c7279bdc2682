/*
 * Lists profit-share records in one of two shapes chosen by GroupType. Type 1 shows one line per
 * day with the date and that day's total. Type 2 shows each settlement with a source icon, time,
 * amounts and a sentence naming a masked payer. GroupType is set for the whole list by the
 * constructor or setData, and getItemViewType reports it to the ListView so rows are only recycled
 * into views built for the same shape. getView branches on GroupType three times: to inflate or
 * reuse, to pick the holder, and to fill it.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.FenRunDeatilOutBean;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.ArrayList;

/**
 * 分润列表适配器
 */

public class ProfitAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<FenRunDeatilOutBean.Data.RecommendProfitViewBean> list;
    private Context context;
    /**
     * Layout selector for every row, either 1 or 2; getView handles only these two values.
     */
    private int GroupType;

    public ProfitAdapter(Context context, ArrayList<FenRunDeatilOutBean.Data.RecommendProfitViewBean> list, int GroupType) {
        this.context = context;
        this.list = list;
        this.GroupType = GroupType;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Changing the list and GroupType together keeps the rows and their shape consistent within
     * the same redraw.
     */
    public void setData(ArrayList<FenRunDeatilOutBean.Data.RecommendProfitViewBean> list, int GroupType) {
        this.list = list;
        this.GroupType = GroupType;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps GroupType 1 and 2 to view types 0 and 1, inside the range 0 to getViewTypeCount() -
        // 1 that the ListView expects. When setData switches the type, the reused views handed
        // back match the new holder class, so the tag casts below hold.
        return GroupType - 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ViewHolder2 groupViewHolder = null;
        if (convertView == null) {
            switch (GroupType) {
                case 1:
                    groupViewHolder = new ViewHolder2();
                    convertView = inflater.inflate(MResource.getIdByName(context, "layout", "activity_info_centre_item"), parent, false);
                    groupViewHolder.title = convertView.findViewById(MResource.getIdByName(context, "id", "title"));
                    groupViewHolder.iv = convertView.findViewById(MResource.getIdByName(context, "id", "iv"));
                    convertView.setTag(groupViewHolder);
                    break;
                case 2:
                    holder = new ViewHolder();
                    convertView = inflater.inflate(MResource.getIdByName(context, "layout", "fen_list_item"), parent, false);
                    holder.type = convertView.findViewById(MResource.getIdByName(context,"id","type"));
                    holder.name = convertView.findViewById(MResource.getIdByName(context, "id", "name"));
                    holder.time = convertView.findViewById(MResource.getIdByName(context, "id", "time"));
                    holder.js_money = convertView.findViewById(MResource.getIdByName(context, "id", "js_money"));
                    holder.js_profit = convertView.findViewById(MResource.getIdByName(context, "id", "js_profit"));
                    holder.js_and_sj = convertView.findViewById(MResource.getIdByName(context, "id", "js_and_sj"));
                    convertView.setTag(holder);
                    break;
            }
        } else {
            switch (GroupType) {
                case 1:
                    groupViewHolder = (ViewHolder2) convertView.getTag();
                    break;
                case 2:
                    holder = (ViewHolder) convertView.getTag();
                    break;
            }
        }
        FenRunDeatilOutBean.Data.RecommendProfitViewBean mData = list.get(position);

        switch (GroupType) {
            case 1:
                // Takes the first ten characters of the settle date, so the date needs at least
                // ten characters. Profit is formatted to two decimals in the default locale, so
                // 12.5 prints as 12.50 where the locale uses a dot.
                groupViewHolder.title.setText(mData.getSettleDate().substring(0, 10) + "\t\t当日累计分润:\t\t" + String.format("%.2f", mData.getSettleProfit()) + "元");
                break;
            case 2:
                String name = mData.getMer2Name();
                double money = mData.getSettleMoney();
                // Source 2 picks between two icons by amount. Anything below 1000 that is not
                // exactly 100 gives icon_dl, so 500 shows icon_dl while 100 or 1500 show icon_hhr.
                if (mData.getProfitSource() == 2) {
                    if (money < 1000 && money != 100) {
                        holder.type.setImageResource(MResource.getIdByName(context, "drawable", "icon_dl"));
                    } else{
                        holder.type.setImageResource(MResource.getIdByName(context, "drawable", "icon_hhr"));
                    }
                } else if (mData.getProfitSource() == 1){
                    // Source 1 compares the record's type with four string resources in turn. It
                    // falls back to icon_yinlian_1 when none match, including a null type, since
                    // equals on the resource string returns false for null.
                    if (context.getResources().getString(MResource.getIdByName(context, "string", "home_wx_Z0")).equals(mData.getType())) {
                        holder.type.setImageResource(MResource.getIdByName(context, "drawable", "icon_wx_color"));
                    } else if(context.getResources().getString(MResource.getIdByName(context, "string", "home_zfb_AO")).equals(mData.getType())){
                        holder.type.setImageResource(MResource.getIdByName(context, "drawable", "icon_zfb_color"));
                    }else if(context.getResources().getString(MResource.getIdByName(context, "string", "home_qq")).equals(mData.getType())){
                        holder.type.setImageResource(MResource.getIdByName(context, "drawable", "icon_qq_color"));
                    }else if(context.getResources().getString(MResource.getIdByName(context, "string", "home_jd")).equals(mData.getType())){
                        holder.type.setImageResource(MResource.getIdByName(context, "drawable", "icon_jd_color"));
                    }else{
                        holder.type.setImageResource(MResource.getIdByName(context, "drawable", "icon_yinlian_1"));
                    }
                }else if(mData.getProfitSource() == 3 || mData.getProfitSource() == 4){
                    holder.type.setImageResource(MResource.getIdByName(context, "drawable", "icon_dl"));
                } else {
                    // Sources other than 1 to 4 show no icon.
                    holder.type.setImageDrawable(null);
                }
                String time = mData.getSettleDate();
                // An empty or missing settle date clears the text, so a reused row does not show
                // an old time.
                if (time != null && !time.equals("")) {
                    holder.time.setText(time + "");
                } else {
                    holder.time.setText("");
                }
                holder.js_money.setText("￥" + String.format("%.2f", money));
                holder.js_profit.setText("￥" + String.format("%.2f", mData.getSettleProfit()));
                // A two-character name becomes its first character plus an asterisk; a null or
                // empty name becomes empty.
                if (name != null && name.length() > 0) {
                    int length = name.length();
                    if (length == 2) {
                        name = name.substring(0, 1) + "*";
                    } else if (length > 2) {
                        // Keeps the first and last characters and puts the result of
                        // CommonUtils.getXing(length - 2) between them. For example, a
                        // five-character name passes 3.
                        name = name.substring(0, 1) + CommonUtils.getXing(length - 2) + name.substring(length - 1, length);
                    }
                } else {
                    name = "";
                }
                // The first %s takes the masked name and the second the two-decimal profit,
                // forming a sentence saying that member produced this profit and it has arrived.
                String content = "%s为你产生了一笔%s元分润已到账。";
                holder.name.setText(String.format(content, name, String.format("%.2f", mData.getSettleProfit())));

                break;
        }

        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView time;
        TextView js_and_sj;
        TextView js_money;
        TextView js_profit;
        ImageView type;
    }

    class ViewHolder2 {
        TextView title;
        ImageView iv;
        View tip_img;
    }

}
