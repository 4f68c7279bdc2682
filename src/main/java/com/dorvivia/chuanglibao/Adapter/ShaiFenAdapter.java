/*
 * Shows up to six fixed small images, with a check marker on the selected one. While that selected
 * row is bound, it also hands the matching large image to ShaiFenView through setImag. Only the
 * length of the smallImges array is used, and it sets the row count. setSelection only stores the
 * position, so the caller must refresh the adapter for the marker to move.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvivia.chuanglibao.mvp.view.ShaiFenView;
import com.dorvivia.chuanglibao.utils.MResource;

public class ShaiFenAdapter extends BaseAdapter {

    private Context mContext;
    private ShaiFenView mView;
    /**
     * Starts at 0, so the first row is selected until setSelection is called.
     */
    private int lastPosition = 0;
    /**
     * Only its length is read; the strings themselves are never used.
     */
    private String[] smallImges = null;

    public ShaiFenAdapter(Context mContext, ShaiFenView view) {
        this.mContext = mContext;
        this.mView = view;
    }

    public void setSmallImges(String[] smallImges) {
        // Does not notify the list view, so call this before attaching the adapter or follow it
        // with notifyDataSetChanged.
        this.smallImges = smallImges;

    }

    public void setSelection(int position) {
        // Only records the index. The marker and the large image change on the next getView for
        // the affected rows.
        this.lastPosition = position;
    }

    @Override
    public int getCount() {
        // Throws if setSmallImges has not supplied a non-null array.
        return smallImges.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is just the boxed position, since rows are told apart only by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflates with a null root, so the parent's layout params are not applied to the
            // item's root view.
            convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "item_shaifen"), null);
            viewHolder.imageView = (ImageView) convertView.findViewById(MResource.getIdByName(mContext, "id", "image"));
            viewHolder.imageCheck = (ImageView) convertView.findViewById(MResource.getIdByName(mContext, "id", "isselected"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The check is reset on every bind, because a recycled row may still be visible from a
        // previously selected position.
        viewHolder.imageCheck.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_yudian_selected"));
        viewHolder.imageCheck.setVisibility(View.INVISIBLE);
        // Maps positions 0 to 5 to fixed small drawables. Higher positions get no background here
        // and keep whatever the reused view had.
        switch (position) {
            case 0:
                viewHolder.imageView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_yd_small_dh"));
                break;
            case 1:
                viewHolder.imageView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_yd_small_sm"));
                break;
            case 2:
                viewHolder.imageView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_yd_small_sl"));
                break;
            case 3:
                viewHolder.imageView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_yd_small_hp"));
                break;
            case 4:
                viewHolder.imageView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_yd_small_cy"));
                break;
            case 5:
                viewHolder.imageView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_yd_small_xk"));
                break;
        }
        // Example: after setSelection(3) and a refresh, row 3 shows its check and the view
        // receives icon_yd_big_hp. setImag runs each time that row is rebound.
        if (lastPosition == position) {
            viewHolder.imageCheck.setVisibility(View.VISIBLE);
            switch (position) {
                case 0:
                    mView.setImag(MResource.getIdByName(mContext, "drawable", "icon_yd_big_dh"));
                    break;
                case 1:
                    mView.setImag(MResource.getIdByName(mContext, "drawable", "icon_yd_big_sm"));
                    break;
                case 2:
                    mView.setImag(MResource.getIdByName(mContext, "drawable", "icon_yd_big_sl"));
                    break;
                case 3:
                    mView.setImag(MResource.getIdByName(mContext, "drawable", "icon_yd_big_hp"));
                    break;
                case 4:
                    mView.setImag(MResource.getIdByName(mContext, "drawable", "icon_yd_big_cy"));
                    break;
                case 5:
                    mView.setImag(MResource.getIdByName(mContext, "drawable", "icon_yd_big_xk"));
                    break;
            }
        }

        return convertView;
    }

    class ViewHolder {
        private ImageView imageView;
        private ImageView imageCheck;
    }

}
