/*
 * Shows rows that pair a text with an image, both taken from two lists at the same index. The row
 * count comes from the text list, so the image list must be at least as long. Rows are recycled
 * through a ViewHolder kept in the view's tag.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.utils.MResource;

import java.util.List;

public class TiEBaoDianAdapter extends BaseAdapter {

    List<String> mTxts;
    List<Integer> mImgs;
    private Context mContext;

    public TiEBaoDianAdapter(Context mContext,List<String> mTxts,List<Integer> mImgs) {
        this.mContext = mContext;
        this.mTxts = mTxts;
        this.mImgs = mImgs;


    }

    @Override
    public int getCount() {
        // Only the text list sets the count, so a shorter image list throws in getView.
        return mTxts.size();
    }

    @Override
    public Object getItem(int position) {
        return mTxts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new  ViewHolder();
            // Inflates with a null root, so the parent's layout params are not applied to the
            // item's root.
            convertView= LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "item_tebd"), null);
            mHolder.mImag = (ImageView) convertView.findViewById(MResource.getIdByName(mContext, "id", "img"));
            mHolder.mTxt = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "text"));
            convertView.setTag(mHolder);
        } else {
            mHolder= (ViewHolder) convertView.getTag();
        }
        // Each Integer is unboxed to a drawable resource id, so a null entry throws here.
        mHolder.mImag.setImageResource(mImgs.get(position));
        mHolder.mTxt.setText(mTxts.get(position));
        return convertView;
    }

    class ViewHolder {
        private ImageView mImag;
        private TextView mTxt;
    }
}
