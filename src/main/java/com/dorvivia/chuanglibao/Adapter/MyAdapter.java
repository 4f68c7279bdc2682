/*
 * Renders a list of SelectBean choices as toggle-like labels showing each bean's name. Selection
 * state lives in the beans, not the adapter: getView only reads isSelect. A selected row is
 * painted with the shap_fenrun2 background and white text, and an unselected one with shap_fenrun
 * and color_9 text. Callers change the beans and then call setData or notifyDataSetChanged to
 * repaint.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.SelectBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.List;

public class MyAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater  inflater;
    private List<SelectBean> mList;

    public MyAdapter(Context context, List<SelectBean> list) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mList = list;
    }

    /**
     * Keeps the given list reference, so a caller that toggles flags in place and passes the same
     * list back still gets a redraw.
     */
    public void setData(List<SelectBean> list) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(MResource.getIdByName(mContext, "layout", "item_chioce"), parent, false);
            viewHolder = new ViewHolder();
            viewHolder.btn_chioce = convertView.findViewById(MResource.getIdByName(mContext, "id", "btn_chioce"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SelectBean selectBean = mList.get(position);
        // An empty or null name clears the label; without the else branch, a recycled row would
        // keep the previous item's text.
        if (!TextUtils.isEmpty(selectBean.getName())){
            viewHolder.btn_chioce.setText(selectBean.getName());
        }else{
            viewHolder.btn_chioce.setText("");
        }

        // Both branches set background and text colour, which keeps a reused row from showing a
        // stale selected look.
        if (selectBean.isSelect()) {
            viewHolder.btn_chioce.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_fenrun2"));
            viewHolder.btn_chioce.setTextColor(mContext.getResources().getColor(
                    MResource.getIdByName(mContext, "color", "color_white")));
        } else {
            viewHolder.btn_chioce.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_fenrun"));
            viewHolder.btn_chioce.setTextColor(mContext.getResources().getColor(
                    MResource.getIdByName(mContext, "color", "color_9")));
        }

        return convertView;
    }

    class ViewHolder {
        TextView btn_chioce;
    }

}
